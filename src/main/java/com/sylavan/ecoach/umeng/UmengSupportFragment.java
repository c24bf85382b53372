package com.sylavan.ecoach.umeng;

import android.support.v4.app.Fragment;

public class UmengSupportFragment extends Fragment {
    /**
     * Not set by default, so the page string ends in ".null" unless a subclass assigns it.
     */
    protected String pageName;

    @Override
    public void i() {
        super.i();
        new StringBuilder(String.valueOf(b().getLocalClassName())).append(".").append(pageName).toString();
        com.umeng.a.b.a(b().getLocalClassName() + "." + pageName);
    }

    @Override
    public void j() {
        super.j();
        com.umeng.a.b.b(b().getLocalClassName() + "." + pageName);
    }
}
