/*
 * Tabbed message screen built on IndicatorFragmentActivity. It supplies the layout and three tabs
 * backed by BindingMessageFragment, SystemMessageFragment and ArrangMessageFragment, and it resets
 * the newMsg preference every time it is created.
 */
package com.sylavan.ecoach.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.fragment.ArrangMessageFragment;
import com.sylavan.ecoach.fragment.BindingMessageFragment;
import com.sylavan.ecoach.fragment.SystemMessageFragment;
import com.sylavan.ecoach.widget.IndicatorFragmentActivity;
import com.sylavan.ecoach.widget.IndicatorFragmentActivity.TabInfo;

import java.util.List;

public class MessageActivity extends IndicatorFragmentActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, MessageActivity.class);
	}

	@Override
	protected int addTabs(List<TabInfo> tabs) {
		tabs.add(new TabInfo(2, "\u7ed1\u5b9a\u6d88\u606f",
				BindingMessageFragment.class));
		tabs.add(new TabInfo(0, "\u5e73\u53f0\u6d88\u606f",
				SystemMessageFragment.class));
		tabs.add(new TabInfo(1, "\u7ea6\u8bfe\u63d0\u9192",
				ArrangMessageFragment.class));
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored as the string 0, not an int, so anything reading newMsg has to read a string.
		PrefUtil.save(this, "newMsg", "0");

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_message);

	}
}
