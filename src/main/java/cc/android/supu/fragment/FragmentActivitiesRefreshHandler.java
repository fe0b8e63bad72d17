/*
 * Pull-to-refresh handler for the activities message list. A pull is allowed only at the top of
 * the content, and a refresh restarts from the first page.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FragmentActivitiesRefreshHandler
    implements PtrHandler
{

    final FragmentActivities activities;

    FragmentActivitiesRefreshHandler(FragmentActivities fragmentactivities)
    {
        activities = fragmentactivities;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout)
    {
        // currentPage is reset before loadMessages, so a refresh after several pages starts over
        // at page 1. The argument passed is 1.
        activities.currentPage = 1;
        activities.loadMessages(1);
    }
}
