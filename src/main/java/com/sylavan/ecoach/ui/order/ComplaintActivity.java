/*
 * Complaint form for an order. The user picks a preset reason from a list or types free text, and
 * submitting posts it with the order id to the complaint endpoint. A chosen list reason always
 * replaces the typed text. ComplaintResponseHandler reports the result.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;

/**
 * 投诉
 */
public class ComplaintActivity extends PortraitSlideActivity implements View.OnClickListener {
    ListView reasonListView;
    EditText contentEditText;
    /**
     * Shared with the list; a selectedPosition of -1 means no reason is chosen.
     */
    ReasonItemClickListener reasonItemClickListener;
    private String[] reasons;

    public static Intent createIntent(Context context, long orderId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    public void onClick(View v) {
        String content = contentEditText.getText().toString();
        // For example, selected position 1 sends reasons[1] and drops the typed text.
        if (reasonItemClickListener.selectedPosition != -1) {
            content = reasons[reasonItemClickListener.selectedPosition];
        }
        // Only an empty string is rejected; text made of spaces is sent.
        if (content.equals("")) {
            ToastUtil.showToast(this, R.string.str_err_requiredinfo_not_completed);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // A missing orderId extra sends "-1".
            params.put("tempBillId", getIntent().getLongExtra("orderId", -1) + "");
            params.put("content", content);
            ApiClient.post("/cohMobile/saveComplaint", params, new ComplaintResponseHandler(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // The adapter and the lookup in onClick use the same array, so list positions match
        // indices.
        reasons = getResources().getStringArray(R.array.str_complaint_reasons);
        reasonListView = (ListView) findViewById(R.id.complaint_lv_reason);
        contentEditText = (EditText) findViewById(R.id.complaint_edit_content);
        reasonItemClickListener = new ReasonItemClickListener(this);
        reasonListView.setAdapter(new ReasonListAdapter(this, reasons));
        reasonListView.setOnItemClickListener(reasonItemClickListener);
        contentEditText.setOnFocusChangeListener(new ComplaintFocusListener(this));
        findViewById(R.id.complaint_btn_submit).setOnClickListener(this);
    }
}
