/*
 * Supplies the base list helper with its PullToRefreshListView, looked up by the shared id from
 * the activity when no root view is given, otherwise from that root view.
 */
package com.telvolio.master.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;

public class CommonListViewHelper extends com.github.chuanchic.helper.CommonListViewHelper {

    //传递Activity
    public CommonListViewHelper(Activity activity, View rootView, MyScrollListener myScrollListener) {
        super(activity, rootView, myScrollListener);
    }

    //传递Fragment
    public CommonListViewHelper(Fragment fragment, View rootView, MyScrollListener myScrollListener) {
        super(fragment, rootView, myScrollListener);
    }

    @Override
    public PullToRefreshListView createPullToRefreshListView() {
        // A null rootView means the helper was built for an activity, so the activity's own view
        // tree is searched.
        if (rootView == null) {
            return (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        } else {
            return (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        }
    }


}
