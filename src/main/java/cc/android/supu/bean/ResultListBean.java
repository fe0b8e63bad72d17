package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class ResultListBean extends ResultBean {

    private List<BaseBean> listBean = new ArrayList<BaseBean>();

    /**
     * Raw list: callers read it as List<BaseBean> or cast it to the list of their element bean.
     */
    public List getListBean() {
        return listBean;
    }

    public void setListBean(List<BaseBean> listBean) {
        this.listBean = listBean;
    }
}
