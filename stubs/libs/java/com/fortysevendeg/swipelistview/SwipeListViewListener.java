// Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview): callbacks for rows swiped open and closed.
package com.fortysevendeg.swipelistview;

public interface SwipeListViewListener {
    void onOpened(int position, boolean toRight);

    void onClosed(int position, boolean fromRight);

    void onClickFrontView(int position);
}
