/*
 * Shown when a new-order push arrives. It parses the push body, vibrates, shows the price, and
 * starts a reverse geocode of the order's coordinates whose result goes to GeoCoderResultListener.
 * Tapping the snap button posts the order id, and SnapupResponseHandler receives the order price.
 * If voice reminders are on and the push has an audio URL, the audio is downloaded and a play
 * button is shown.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;

import org.json.JSONException;

import java.io.File;
import java.util.HashMap;

/**
 * 实时抢单
 */
public class RealtimeSnapupActivity extends PortraitSlideActivity implements View.OnClickListener {
    TextView locationView;
    TextView addressView;
    String address;
    NewOrderPushData order;

    public static Intent createIntent(Context context, String pushBody) {
        Intent intent = new Intent(context, RealtimeSnapupActivity.class);
        intent.putExtra("neworder", pushBody);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the request, so repeated taps send only one snap request.
        v.setEnabled(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tempBillId", order.id + "");
        ApiClient.post("/cohMobile/snapOrder", params, new SnapupResponseHandler(this, order.price));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_snapup);
        try {
            // Bad JSON closes the screen, and the return skips the setup below that needs order.
            order = new NewOrderPushData(getIntent().getStringExtra("neworder"));
        } catch (JSONException e) {
            LogUtil.d("RealtimeSnapupActivity", "bad new order push body.");
            finish();
            return;
        }

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(getResources().getInteger(R.integer.viborator_time_neworder));
        }
        locationView = (TextView) findViewById(R.id.snapup_tv_location);
        addressView = (TextView) findViewById(R.id.snapup_tv_address);
        ((TextView) findViewById(R.id.snapup_tv_price)).setText(order.price + "元");
        findViewById(R.id.snapup_btn_snap).setOnClickListener(this);

        GeoCoder geoCoder = GeoCoder.newInstance();
        // The listener gets the same GeoCoder instance that runs the query.
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener(this, geoCoder));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(order.lat, order.lng)));

        // The preference counts as on when it was never set.
        if (PrefUtil.getBoolean(this, "voiceremind", true) && !TextUtils.isEmpty(order.audio)) {
            Button playButton = (Button) findViewById(R.id.snapup_btn_play);
            playButton.setVisibility(View.VISIBLE);
            // The local file is named after the last path segment of the audio URL; for example,
            // ".../a/x.mp3" is saved as x.mp3 in the image directory.
            File audioFile = new File(ImageDirUtil.getDirPath() + File.separator
                    + new File(order.audio).getName());
            ApiClient.download(order.audio, audioFile, new SnapupDownloadCallback(this, playButton, audioFile));
        }
    }
}
