/*
 * Wraps one PagerBean of search results, replaceable through its setter.
 */
package cc.android.supu.bean;

public class GoodsSearchBean extends BaseBean {

    /**
     * Raw PagerBean type, so list elements come back as Object and need a cast.
     */
    private PagerBean pagerInfo;

    public PagerBean getPagerInfo() {
        return pagerInfo;
    }

    public void setPagerInfo(PagerBean pagerInfo) {
        this.pagerInfo = pagerInfo;
    }
}
