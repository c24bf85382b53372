/*
 * Flips voice reminders from the settings toggle. The in-memory flag is inverted and the toggle
 * follows it. The stored "voiceremind" preference is inverted from its own stored value, which
 * defaults to true when absent, not from the field.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.view.View;

import com.sylavan.ecoach.util.PrefUtil;

class VoiceToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    VoiceToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voiceRemind = !this.activity.voiceRemind;
        activity.voiceToggle.setChecked(activity.voiceRemind);
        boolean voiceRemind = PrefUtil.getBoolean(this.activity,
                "voiceremind", true);
        if (voiceRemind) {
            PrefUtil.putBoolean(this.activity, "voiceremind", false);
        } else {
            PrefUtil.putBoolean(this.activity, "voiceremind", true);
        }
    }
}
