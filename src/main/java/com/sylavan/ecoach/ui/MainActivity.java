package com.sylavan.ecoach.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.broadcast.AlarmBroadcast;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;
import com.sylavan.ecoach.ui.msg.MessageActivity;
import com.sylavan.ecoach.ui.order.OrderListActivity;
import com.sylavan.ecoach.ui.pcenter.SettingActivity;
import com.sylavan.ecoach.ui.pcenter.UserGuideActivity;
import com.sylavan.ecoach.ui.pcenter.ViewProfileActivity;
import com.sylavan.ecoach.ui.recruit.RecruitActivity;
import com.sylavan.ecoach.ui.recruit.StudentInfoActivity;
import com.sylavan.ecoach.ui.share.ShareActivity;
import com.sylavan.ecoach.umeng.UmengActivity;
import com.sylavan.ecoach.umeng.UmengServiceProxy;
import com.sylavan.ecoach.util.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 主界面。
 */
public class MainActivity extends UmengActivity {

    boolean isListening;
    ImageView listenImage;
    Animation listenAnimation;
    TextView listenText;
    TextView myOrderCountText;
    Handler handler;
    TextView myOrderNumberText;
    TextView historyOrderNumberText;
    TextView systemOrderNumberText;
    View historyOrderBar;
    View systemOrderBar;
    View messageIndicator;
    private MsgBroadcastReceiver msgReceiver;
    private AppOutReceiver appOutReceiver;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new OrderCountHandler(this);
        listenImage = (ImageView) findViewById(R.id.main_iv_listen);
        listenText = (TextView) findViewById(R.id.main_tv_listen);
        listenAnimation = AnimationUtils.loadAnimation(this, R.anim.listen_rotate);
        myOrderCountText = (TextView) findViewById(R.id.main_tv_order_count);
        myOrderNumberText = (TextView) findViewById(R.id.main_tv_week_order);
        historyOrderNumberText = (TextView) findViewById(R.id.main_tv_history_order);
        systemOrderNumberText = (TextView) findViewById(R.id.main_tv_system_order);
        historyOrderBar = findViewById(R.id.main_bar_history);
        systemOrderBar = findViewById(R.id.main_bar_system);
        messageIndicator = findViewById(R.id.main_iv_msg_dot);
        ((CompoundButton) findViewById(R.id.main_cb_switch))
                .setOnCheckedChangeListener(new MainCheckedChangeListener(this));
        msgReceiver = new MsgBroadcastReceiver(this);
        registerReceiver(msgReceiver, new IntentFilter("com.sylavan.ecoach.MSG"));
        appOutReceiver = new AppOutReceiver(this);
        registerReceiver(appOutReceiver, new IntentFilter("android.intent.action.APP_OUT"));
        ApiClient.post("/cohMobile/queryOrderCount", new HashMap(), new OrderCountCallback(this));
        ApiClient.post("/cohMobile/queryListenStatus", new HashMap(), new ListenStatusCallback(this));
        scheduleAlarm();
        UmengServiceProxy.uploadDeviceToken(this);
        int status = MainApp.getInstance().getCoach().getAuditStatus();
        if (status == 0 || status == 2) {
            showCompleteDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        messageIndicator.setVisibility("1".equals(PrefUtil.getString(this, "newMsg")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgReceiver);
        unregisterReceiver(appOutReceiver);
        super.onDestroy();
    }

    public void onListenClicked(View v) {
        HashMap params = new HashMap();
        params.put("status", isListening ? "0" : "1");
        ApiClient.post("/cohMobile/updateListenStatus", params, new ListenSwitchCallback(this, !isListening));
    }

    public void onMenuClicked(View v) {
        switch (v.getId()) {
        case R.id.main_menu_order:
            startActivity(OrderListActivity.newIntent(this));
            break;
        case R.id.main_menu_appoint:
            Calendar date = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String startDay = dateFormat.format(date.getTime());
            date.add(Calendar.DATE, getResources().getInteger(R.integer.calendar_appoint_datelimit) - 1);
            startActivity(CalendarActivity.newIntent(this, startDay, dateFormat.format(date.getTime()), 1));
            break;
        case R.id.main_menu_recruit:
            startActivity(RecruitActivity.createIntent(this));
            break;
        case R.id.main_menu_student:
            startActivity(StudentInfoActivity.createIntent(this));
            break;
        case R.id.main_menu_message:
            startActivity(MessageActivity.createIntent(this));
            break;
        case R.id.main_menu_share:
            startActivity(ShareActivity.createIntent(this));
            break;
        case R.id.main_menu_profile:
            startActivity(ViewProfileActivity.newIntent(this));
            break;
        case R.id.main_menu_setting:
            startActivity(SettingActivity.newIntent(this));
            break;
        case R.id.main_menu_guide:
            startActivity(UserGuideActivity.newIntent(this));
            break;
        }
    }

    private void scheduleAlarm() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 20);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        if (time.getTimeInMillis() < System.currentTimeMillis()) {
            time.add(Calendar.DATE, 1);
        }
        Intent alarm = new Intent(this, AlarmBroadcast.class).setAction("android.intent.action.ALARM_RECEIVER");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void showCompleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_complete_profile, null);
        AlertDialog dialog = builder.setView(view).create();
        view.findViewById(R.id.complete_btn_now).setOnClickListener(new CompleteClickListener(this, dialog));
        view.findViewById(R.id.complete_btn_later).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

}
