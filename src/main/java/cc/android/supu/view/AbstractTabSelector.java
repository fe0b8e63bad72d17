/*
 * Base for tab selectors: it holds the current index and a list of drawer menu items, and each
 * subclass decides what select does with a position.
 */
package cc.android.supu.view;

import java.util.ArrayList;

public abstract class AbstractTabSelector {

    protected int index;
    protected ArrayList<DrawerMenuItem> items;

    public AbstractTabSelector() {
        items = new ArrayList<DrawerMenuItem>();
    }

    public abstract void select(int position);

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void addItem(DrawerMenuItem item) {
        items.add(item);
    }

}
