/*
 * Shows the state of one order. newIntent packs an OrderInfo as the "order" extra, and onCreate
 * reads it back. onCreate then fills the address and time views from it, asks the server for the
 * full order by its id, and wires the call button. The response handler and the click listener
 * both receive this activity. The order must be loaded before initViews and queryOrderInfo, since
 * both dereference it.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: OrderStateActivity.java
 * @Description: 订单状态
 */

public class OrderStateActivity extends PortraitSlideActivity {
    TextView stuPositionView;
    TextView coachPositionView;
    TextView timeView;
    TextView contentView;
    TextView audioView;

    private LinearLayout audioLayout;
    private Button callButton;
    private OrderInfo order;
    File audioFile, localAudioFile;
    String stuPhone, audioUrl;

    /**
     * The extra key "order" must match the one read in onCreate, where the value is cast back to
     * OrderInfo.
     */
    public static final Intent newIntent(Context context, OrderInfo order) {
        Intent intent = new Intent(context, OrderStateActivity.class);
        intent.putExtra("order", order);
        return intent;
    }


    private void queryOrderInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // The numeric id is turned into a string by concatenation, so id 42 is sent as "42" under
        // tempBillId.
        params.put("tempBillId", order.getId() + "");
        ApiClient.request("/cohMobile/queryCohOrderInfo", params, new OrderStateResponseHandler(this));
    }


    private void setCallListener() {
        // The listener gets this activity so it can act on its state when the button is tapped.
        callButton.setOnClickListener(new CallCoachClickListener(this));
    }

    private void initViews() {
        stuPositionView = (TextView) findViewById(R.id.snap_success_tv_stu_postiion);
        coachPositionView = (TextView) findViewById(R.id.snap_success_tv_coach_postiion);
        timeView = (TextView) findViewById(R.id.order_detail_time);
        audioView = (TextView) findViewById(R.id.order_detail_audio);
        contentView = (TextView) findViewById(R.id.order_detail_content);
        audioLayout = (LinearLayout) findViewById(R.id.order_detail_audio_layout);
        callButton = (Button) findViewById(R.id.snap_success_imgbtn_makecall);
        // 需要加载数据
        stuPositionView.setText(order.getStuAddr());
        coachPositionView.setText(order.getCohAddr());
        // These three views show data from the passed order only; the response to queryOrderInfo
        // is handled by OrderStateResponseHandler.
        timeView.setText(order.getCheckTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        try {
            order = (OrderInfo) getIntent().getSerializableExtra("order");
        } catch (NullPointerException e) {
            throw new RuntimeException("No order found.");
        }
        // Must follow the order lookup, since initViews reads order fields right away.
        initViews();
        queryOrderInfo();
        setCallListener();
    }

}
