/*
 * Hosts a tabbed screen through the indicator base class: it supplies two fragment tabs and the
 * layout that holds them, and callers start it with the intent from the static factory.
 */
package com.sylavan.ecoach.ui.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.fragment.ShareFragment;
import com.sylavan.ecoach.fragment.StuShareFragment;
import com.sylavan.ecoach.widget.IndicatorFragmentActivity;

import java.util.List;

public class ShareActivity extends IndicatorFragmentActivity {

    /**
     * Builds an explicit intent with no extras or flags; callers start it themselves.
     */
    public static final Intent createIntent(Context context) {
        return new Intent(context, ShareActivity.class);
    }

    @Override
    protected int addTabs(List<TabInfo> tabs) {
        tabs.add(new TabInfo(1, "推荐学员", StuShareFragment.class));
        tabs.add(new TabInfo(0, "推荐教练", ShareFragment.class));
        return 0;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.share_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
