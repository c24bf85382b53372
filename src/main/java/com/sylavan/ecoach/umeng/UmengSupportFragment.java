/*
 * Support-library fragment that reports the same page start and end events as the framework
 * version. Because pageName has no default, an unset name shows up as "null" in the page key.
 */
package com.sylavan.ecoach.umeng;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class UmengSupportFragment extends Fragment {
    protected String pageName;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getLocalClassName() + "." + pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getLocalClassName() + "." + pageName);
    }
}
