package com.sylavan.ecoach.ui.order;

import com.a.a.aa;
import com.a.a.u;

/**
 * 解绑请求失败处理
 */
class UnBindErrorListener implements u {
    final UnBindCoachActivity activity;

    UnBindErrorListener(UnBindCoachActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request error closes the screen without a message.
     */
    @Override
    public void a(aa error) {
        activity.finish();
    }

}
