/*
 * Adds a nested list of BaseBean lists to ResultBean.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class ResultListsBean extends ResultBean {

    private List<List<BaseBean>> listBean;

    /**
     * Stores a new empty list when none is set, so the result is never null and items added to it
     * persist.
     */
    public List<List<BaseBean>> getListBean() {
        if(listBean==null){
            listBean=new ArrayList<List<BaseBean>>();
        }
        return listBean;
    }

    public void setListBean(List<List<BaseBean>> listBean) {
        this.listBean = listBean;
    }
}
