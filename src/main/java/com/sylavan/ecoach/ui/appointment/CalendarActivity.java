package com.sylavan.ecoach.ui.appointment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.SlideBackActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CalendarActivity extends SlideBackActivity implements ResultCallback {
	ProgressDialog progressDialog;
	ViewPager calendarPager;
	TextView monthTitleText;
	TextView toggleListText;
	ExpandableListView appointListView;
	String selectedDate;
	private TextView dayInfoText;

	public static Intent newIntent(Context context, String startDay, String endDay, int mode) {
		Intent intent = new Intent(context, CalendarActivity.class);
		intent.putExtra("startDay", startDay);
		intent.putExtra("endDay", endDay);
		intent.putExtra("mode", mode);
		return intent;
	}

	static void showDayInfo(CalendarActivity activity, JSONObject data) {
		activity.dayInfoText.setText(data.optString("lessonDate") + " 共" + data.optInt("total") + "人预约");
	}

	static ArrayList buildSubjects(CalendarActivity activity, String date, JSONArray info) throws JSONException {
		ArrayList subjects = new ArrayList();
		for (int i = 0; i < info.length(); i++) {
			JSONObject subject = info.getJSONObject(i);
			JSONArray slots = subject.getJSONArray("slots");
			ArrayList days = new ArrayList();
			for (int j = 0; j < slots.length(); j++) {
				JSONObject slot = slots.getJSONObject(j);
				JSONArray students = slot.getJSONArray("students");
				ArrayList items = new ArrayList();
				for (int k = 0; k < students.length(); k++) {
					JSONObject student = students.getJSONObject(k);
					items.add(new AppointStudent(activity, student.optString("name"), student.optString("phone")));
				}
				days.add(new DayInfo(activity, slot.optString("title"), slot.optInt("count"), items));
			}
			subjects.add(new CalendarPageData(activity, subject.optString("subject"),
					"共" + subject.optInt("total") + "人", days));
		}
		return subjects;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		String startDay = getIntent().getStringExtra("startDay");
		String endDay = getIntent().getStringExtra("endDay");
		int mode = getIntent().getIntExtra("mode", 0);

		calendarPager = (ViewPager) findViewById(R.id.calendar_pager);
		monthTitleText = (TextView) findViewById(R.id.calendar_tv_month);
		toggleListText = (TextView) findViewById(R.id.calendar_tv_toggle);
		appointListView = (ExpandableListView) findViewById(R.id.calendar_list_appoint);
		dayInfoText = (TextView) findViewById(R.id.calendar_tv_dayinfo);
		findViewById(R.id.calendar_btn_prev).setOnClickListener(new PrevPageListener(this));
		findViewById(R.id.calendar_btn_next).setOnClickListener(new NextPageListener(this));
		findViewById(R.id.calendar_btn_setting).setOnClickListener(new ShowOptionDialogListener(this));
		toggleListText.setOnClickListener(new ToggleListListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		CalendarPagerAdapter adapter = new CalendarPagerAdapter(getSupportFragmentManager(), this, mode);
		adapter.setFilter(startDay, endDay);
		calendarPager.setAdapter(adapter);
		calendarPager.setOnPageChangeListener(new PageChangeListener(this));
		calendarPager.setCurrentItem(CalendarUtil.parseMonthIndex(startDay));

		Calendar day = Calendar.getInstance();
		if (mode == 1) {
			day.add(Calendar.DATE, 1);
		}
		onResult(new SimpleDateFormat("yyyy/MM/d", Locale.US).format(day.getTime()));
	}

	@Override
	public void onResult(String date) {
		selectedDate = date;
		progressDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("date", date);
		ApiClient.request("/cohMobile/queryDayAppoint", params, new DateSelectHandler(this, date));
	}
}
