package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Network failure on the enroll request; it only shows a toast.
 */
class EnrollErrorListener implements com.a.a.u {
    final EnrollClickListener owner;

    EnrollErrorListener(EnrollClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.aa obj) {
        ToastUtil.show(owner.adapter.activity, "网络错误，请稍后再试");
    }
}
