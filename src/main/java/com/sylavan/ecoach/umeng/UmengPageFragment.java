/*
 * Base framework fragment that reports page start and end to the analytics agent. It names the
 * page as the host activity's local class name, a dot, then pageName.
 */
package com.sylavan.ecoach.umeng;

import android.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class UmengPageFragment extends Fragment {
    protected String pageName="";
    @Override
    public void onPause() {
        super.onPause();
        // 获取到当前fragment的activity的类名
        MobclickAgent.onPageEnd(getActivity().getLocalClassName() + "." + pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getLocalClassName() + "." + pageName);
    }
}
