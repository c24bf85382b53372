package com.sylavan.ecoach.umeng;

import android.support.v4.app.Fragment;

public class UmengSupportFragment extends Fragment {
    /**
     * Not set by default, so the page string ends in ".null" unless a subclass assigns it.
     */
    protected String pageName;

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder(String.valueOf(getActivity().getLocalClassName())).append(".").append(pageName).toString();
        com.umeng.a.b.a(getActivity().getLocalClassName() + "." + pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.b.b(getActivity().getLocalClassName() + "." + pageName);
    }
}
