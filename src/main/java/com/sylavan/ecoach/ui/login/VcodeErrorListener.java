package com.sylavan.ecoach.ui.login;

import com.a.a.aa;
import com.a.a.u;
import com.sylavan.ecoach.util.ToastUtil;

class VcodeErrorListener implements u {

    final RegisterSubmitListener submitListener;

    VcodeErrorListener(RegisterSubmitListener registersubmitlistener) {
        super();

        submitListener = registersubmitlistener;
    }

    @Override
    public void a(aa error) {
        submitListener.activity.registerButton.setEnabled(true);
        ToastUtil.showText(submitListener.activity, "验证码错误");
    }
}
