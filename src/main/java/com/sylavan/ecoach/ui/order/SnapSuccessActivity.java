/*
 * Shown after a successful snap. It displays the student and coach addresses and the phone number
 * from the order, plus the address and price passed as extras, and offers buttons to call the
 * student or file a complaint. It also sets up the offline map manager with OfflineMapListener and
 * at once shows a dialog offering an offline map download. DownloadConfirmListener and
 * DialogDismissListener handle the choice, and a prepared progress dialog with a 0 to 100 range is
 * available for the download.
 */
package com.sylavan.ecoach.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

/**
 * 抢单成功
 */
public class SnapSuccessActivity extends PortraitSlideActivity implements View.OnClickListener {
    MKOfflineMap offlineMap;
    /**
     * Copied from the order so the offline-map listeners can read it from the activity.
     */
    int cityId;
    ProgressDialog progressDialog;
    Dialog confirmDialog;
    private NewOrderPushData order;

    public static Intent createIntent(Context context, NewOrderPushData order, String address, double price) {
        Intent intent = new Intent(context, SnapSuccessActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("address", address);
        intent.putExtra("price", price);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.snap_success_imgbtn_makecall:
                // ACTION_CALL dials at once, without showing the dialer first, and Android
                // requires the CALL_PHONE permission for it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.phone)));
                break;
            case R.id.snap_success_btn_complaint:
                startActivity(ComplaintActivity.createIntent(this, order.id));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_success);
        order = (NewOrderPushData) getIntent().getSerializableExtra("order");
        cityId = order.cityId;

        ((TextView) findViewById(R.id.snap_success_tv_stu_postiion)).setText(order.stuAddr);
        ((TextView) findViewById(R.id.snap_success_tv_coach_postiion)).setText(order.cohAddr);
        ((TextView) findViewById(R.id.snap_success_tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.snap_success_tv_price)).setText(getIntent().getDoubleExtra("price", 0) + "元");
        ((TextView) findViewById(R.id.snap_success_tv_phone)).setText(order.phone);
        findViewById(R.id.snap_success_imgbtn_makecall).setOnClickListener(this);
        findViewById(R.id.snap_success_btn_complaint).setOnClickListener(this);

        offlineMap = new MKOfflineMap();
        // Set up before the dialogs are built so their listeners can use offlineMap.
        offlineMap.init(new OfflineMapListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 lets progress be set directly as a percentage.
        progressDialog.setMax(100);
        progressDialog.setMessage(getString(R.string.str_snapsuccess_offline_map_progress));
        confirmDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.str_snapsuccess_offline_map)
                .setPositiveButton(R.string.str_snapsuccess_offline_map_download, new DownloadConfirmListener(this))
                .setNegativeButton(R.string.str_snapsuccess_offline_map_cancel, new DialogDismissListener(this))
                .create();
        confirmDialog.show();
    }
}
