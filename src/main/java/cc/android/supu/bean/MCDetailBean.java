package cc.android.supu.bean;

public class MCDetailBean extends BaseBean {
}
