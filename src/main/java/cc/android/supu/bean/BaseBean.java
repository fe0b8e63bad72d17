package cc.android.supu.bean;

import java.io.Serializable;

/**
 * 实体对象的父类
 *
 */
public class BaseBean implements Serializable {
}
