package com.sylavan.ecoach.ui.pcenter;

import com.a.a.aa;
import com.a.a.u;

class UpdateErrorListener implements u {
    final SettingActivity activity;

    UpdateErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
        error.printStackTrace();
    }
}
