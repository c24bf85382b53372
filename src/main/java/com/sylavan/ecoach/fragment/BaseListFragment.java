/*
 * Common base for the list fragments. It holds the pull-to-refresh list that each subclass assigns
 * and the application context captured in onAttach.
 */
package com.sylavan.ecoach.fragment;

import android.app.Activity;
import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.umeng.UmengSupportFragment;

public class BaseListFragment extends UmengSupportFragment{
    protected Context context;
    protected PullToRefreshListView listView;

    public BaseListFragment(){
    }

    @Override
    public void onAttach(Activity activity){
        context = activity.getApplicationContext();
        super.onAttach(activity);
    }
}
