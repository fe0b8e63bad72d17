package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list result: the total count and the items of this page. addPager appends the
 * items of a following page.
 */
public class PagerBean<T> extends BaseBean {

    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        if (list == null) {
            list = new ArrayList<T>();
        }
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void addPager(PagerBean<T> pager) {
        if (pager != null) {
            getList().addAll(pager.getList());
        }
    }
}
