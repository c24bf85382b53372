/*
 * Shows the order list as two tabs on an indicator screen, one for all orders and one for orders
 * in progress. addTabs registers each tab with a fragment class, and initLayout supplies the
 * screen's layout.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.fragment.OrderFragment;
import com.sylavan.ecoach.fragment.ProceedOrderFragment;
import com.sylavan.ecoach.widget.IndicatorFragmentActivity;

import java.util.List;

/**
 * @Description: 订单
 */

public class OrderListActivity extends IndicatorFragmentActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    protected int addTabs(List<TabInfo> tabs) {
        // Tab ids 0 and 1 match their positions in the list.
        tabs.add(new TabInfo(0, "全部订单", OrderFragment.class));
        tabs.add(new TabInfo(1, "进行中", ProceedOrderFragment.class));
        return 0;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class; tab and layout setup come from the overridden hooks.
        super.onCreate(savedInstanceState);
    }

}
