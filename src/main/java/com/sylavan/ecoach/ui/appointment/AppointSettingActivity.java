/*
 * Edits per-period lesson limits (morning, afternoon, evening) for two subjects, km2 and km3. It
 * loads the current values from the server on start and sends them back on submit. The mode from
 * the launching intent picks the endpoints: mode 1 uses the general config calls, and mode 2 uses
 * the course-arrangement calls keyed by a date also taken from the intent. In mode 1,
 * SettingQueryHandler fills the views, calls updateTotals and dismisses the shared progress
 * dialog. Totals are also recomputed whenever a limit field loses focus.
 */
package com.sylavan.ecoach.ui.appointment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.util.HashMap;
import java.util.Map;

public class AppointSettingActivity extends PortraitSlideActivity
	implements View.OnFocusChangeListener {
	private String logTag = "AppointSettingActivity";

	/**
	 * Created in onCreate and dismissed by the response callbacks; submitSettings only re-shows
	 * it, so it needs onCreate to have run first.
	 */
	ProgressDialog progressDialog;

	private Button submitBtn;
	private TextView sub2TotalView;
	private TextView sub3TotalView;
	
	/**
	 * Package-visible so SettingQueryHandler can write the class times and limits straight into
	 * these views.
	 */
	TextView sub2AmTimeView;
	TextView sub2PmTimeView;
	TextView sub2NightTimeView;
	
	TextView sub3AmTimeView;
	TextView sub3PmTimeView;
	TextView sub3NightTimeView;
	
	EditText sub2AmLimitEdit;
	EditText sub2PmLimitEdit;
	EditText sub2NightLimitEdit;
	
	EditText sub3AmLimitEdit;
	EditText sub3PmLimitEdit;
	EditText sub3NightLimitEdit;

	private int mode;					/* 1 普通设置 2 日历设置*/
	private String date;
	
	/**
	 * Empty text counts as 0, so a cleared field adds nothing to a total; for example "" gives 0
	 * and "12" gives 12. Any other non-numeric text makes parseInt throw.
	 */
	private int parseCount(String text) {
		LogUtil.debug(logTag, text);
		return text.equals("") ? 0 : Integer.parseInt(text);
	}

	/**
	 * Stores the mode under "tag", which onCreate reads with a default of 1. For mode 2 the caller
	 * must also add a "date" extra, because onCreate reads and rewrites it unconditionally in that
	 * mode.
	 */
	protected final static Intent createIntent(Context context, int mode) {
		Intent intent = new Intent(context, AppointSettingActivity.class);
		intent.putExtra("tag", mode);
		return intent;
	}

	private void initViews() {
		submitBtn = (Button) findViewById(R.id.booksetting_btn_submit);

		sub2TotalView = (TextView) findViewById(R.id.booksetting_limit_sub2);
		sub3TotalView = (TextView) findViewById(R.id.booksetting_limit_sub3);
		
		sub2AmTimeView = (TextView) findViewById(R.id.booksetting_tv_amtime_sub2);
		sub2PmTimeView = (TextView) findViewById(R.id.booksetting_tv_pmtime_sub2);
		sub2NightTimeView = (TextView) findViewById(R.id.booksetting_tv_nighttime_sub2);
		
		sub3AmTimeView = (TextView) findViewById(R.id.booksetting_tv_amtime_sub3);
		sub3PmTimeView = (TextView) findViewById(R.id.booksetting_tv_pmtime_sub3);
		sub3NightTimeView = (TextView) findViewById(R.id.booksetting_tv_nighttime_sub3);
				
		sub2AmLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub2_amnum);
		sub2PmLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub2_pmnum);
		sub2NightLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub2_nightnum);
		
		sub3AmLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub3_amnum);
		sub3PmLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub3_pmnum);
		sub3NightLimitEdit = (EditText) findViewById(R.id.booksetting_edit_sub3_nightnum);

		submitBtn.setOnClickListener(new AppointSettingClickListener(this));
		
		sub2AmLimitEdit.setOnFocusChangeListener(this);
		sub2PmLimitEdit.setOnFocusChangeListener(this);
		sub2NightLimitEdit.setOnFocusChangeListener(this);
		sub3AmLimitEdit.setOnFocusChangeListener(this);
		sub3PmLimitEdit.setOnFocusChangeListener(this);
		sub3NightLimitEdit.setOnFocusChangeListener(this);
	}
	
	/**
	 * Sends the six limits as raw field text rather than parsed numbers, so an empty field goes
	 * out as an empty string. Mode 1 posts them to the config endpoint. Any other mode adds the
	 * selected date as "time" and posts to the course-arrangement endpoint with a separate result
	 * callback and dismiss callback.
	 */
	final void submitSettings() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("km2MorningLessonLimit", sub2AmLimitEdit.getText().toString());
		params.put("km2AfternoonLessonLimit", sub2PmLimitEdit.getText().toString());
		params.put("km2EveningLessonLimit", sub2NightLimitEdit.getText().toString());

		params.put("km3MorningLessonLimit", sub3AmLimitEdit.getText().toString());
		params.put("km3AfternoonLessonLimit", sub3PmLimitEdit.getText().toString());
		params.put("km3EveningLessonLimit", sub3NightLimitEdit.getText().toString());

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		if (mode == 1) { // 普通设置
			ApiClient.request("/cohMobile/orderConfig", params, new SaveResultHandler(this));
		} else {		 // 日历设置
			params.put("time", date);	

			ApiClient.request("/cohMobile/updateCourseArrangementInfo", params, new SaveStatusCallback(this),
					new ProgressDismissCallback(this));
		}

	}

	/**
	 * Rebuilds each total as "共", then the sum in bold main colour, then "人". For example, limits
	 * 3, 4 and an empty field give 3+4+0 = 7, shown as 共7人. The sum string is never empty, so
	 * buildTotalText never returns null here.
	 */
	final void updateTotals() {
		sub2TotalView.setText("共");
		// 科目二预约人数初始化
		int subAmount = parseCount(sub2AmLimitEdit.getText().toString())
						+ parseCount(sub2PmLimitEdit.getText().toString())
						+ parseCount(sub2NightLimitEdit.getText().toString());
		sub2TotalView.append(buildTotalText(this, subAmount+"", 1.0f));
		sub2TotalView.append("人");
		
		sub3TotalView.setText("共");
		// 科目三预约人数初始化
		subAmount = parseCount(sub3AmLimitEdit.getText().toString())
					+ parseCount(sub3PmLimitEdit.getText().toString())
					+ parseCount(sub3NightLimitEdit.getText().toString());
		sub3TotalView.append(buildTotalText(this, subAmount+"", 1.0f));
		sub3TotalView.append("人");
	}

	/**
	 * 在textview绘制总数，主题色加粗文字
	 */
	public SpannableString buildTotalText(Context context,String text, float relValue) {
		SpannableString mSpannableString = null;
		// An empty string yields null rather than an empty span; callers that pass a number string
		// never reach this branch.
		if (text.equals("")) {
			return null;
		} else {
			mSpannableString = new SpannableString(text);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			int colorValue = context.getResources().getColor(
					R.color.main_color);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorValue);
			mSpannableString.setSpan(bold,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSpannableString.setSpan(colorSpan,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(relValue);
			mSpannableString.setSpan(sizeSpan, 0, text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			return mSpannableString;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_setting);
		// A missing "tag" falls back to mode 1. In mode 2, slashes in the date are turned into
		// dashes before it is sent as "time".
		mode = getIntent().getIntExtra("tag", 1);
		if (mode == 2) {
			date = getIntent().getStringExtra("date").replaceAll("/", "-");
		}
		SettingQueryHandler queryHandler = new SettingQueryHandler(this);

		// Views must be bound before any request starts, since the response handlers write into
		// them.
		initViews();
		progressDialog = ProgressDialog.show(this, "提示", " 加载中... ", true);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		// Only mode 1 uses queryHandler; mode 2 loads through SettingLoadCallback instead.
		if (mode == 1) {		/* 普通设置 */
			ApiClient.request("/cohMobile/queryConfig", queryHandler);
		} else {				/* 日历设置 */
			Map<String, String> params = new HashMap<String, String>();
			params.put("time", date);

			ApiClient.request("/cohMobile/queryCourseArrangementInfo", params,
				new SettingLoadCallback(this));
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			updateTotals();
		}
	}

}
