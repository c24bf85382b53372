/*
 * Review screen for the coach, with a rating summary, a pull-to-refresh list of student comments
 * and a reply box. onResume loads comments through queryCohCommit, and EvaluateLoadCallback,
 * EvaluateAdapter and the listeners share this activity's comments, position and page fields.
 * submitReview sends a reply to the comment at position, along with the current coach's id and
 * name. colorSuffix and highlightLabels build the coloured text shown in the views.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师评价
 */
public class EvaluateActivity extends PortraitSlideActivity {
	RatingBar ratingBar;
	TextView scoreView;
	TextView peopleView;
	PullToRefreshListView listView;
	BaseAdapter adapter;
	List comments;

	LinearLayout replyLayout;
	EditText replyEdit;
	Button replyButton;

	InputMethodManager inputManager;
	/**
	 * Index into comments of the comment being replied to; buildReviewParams reads it, but it is
	 * not set here.
	 */
	int position;

	int page = 1;
	/**
	 * Page size; resetPaging keeps it at 15, and nothing in this class changes it.
	 */
	int rows = 15;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, EvaluateActivity.class);
		return intent;
	}

	/**
	 * Colours the text from index 0 up to its length minus suffixLength orange and leaves the last
	 * suffixLength characters plain. For example, "42 people" with suffixLength 7 colours only "42
	 * ". suffixLength must be from 0 to the text length, or setSpan throws.
	 */
	final SpannableString colorSuffix(String prefix, int suffixLength) {
		SpannableString ss = new SpannableString(prefix);
		ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.color_theme_orange));
		ss.setSpan(orangeSpan, 0, prefix.length() - suffixLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	final SpannableString highlightLabels(String content, boolean hasComment,
			boolean hasReply) {
		SpannableString ss = new SpannableString(content);

		ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.color_theme_orange));
		ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.common_green));
		int index;
		if (hasComment) {
			// Adding 2 skips the two newlines, so the green span covers just the three-character
			// label. content must contain this label whenever hasComment is true.
			index = content.indexOf("\n\n" + "追评：") + 2;
			ss.setSpan(greenSpan, index, index + 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (hasReply) {
			// Same offset rule as above: the orange span covers the three-character reply label,
			// which content must contain whenever hasReply is true.
			index = content.indexOf("\n\n" + "回复：") + 2;
			ss.setSpan(orangeSpan, index, index + 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	private void resetPaging() {
		this.page = 1;
		this.rows = 15;
	}

	/**
	 * page goes up by one unless listView.isShownHeader() returns true, when it goes back to 1, and that
	 * happens before the params are built.
	 */
	final void loadComments() {
		if (!listView.isShownHeader()) {
			page++;
		} else {
			page = 1;
		}
		Map params = new HashMap();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(rows));
		// Each call asks for rows comments from the page chosen above; EvaluateLoadCallback
		// handles the response.
		ApiClient.post("/cohMobile/queryCohCommit", params,
				new EvaluateLoadCallback(this));
	}

	private void bindViews() {
		this.ratingBar = ((RatingBar) findViewById(R.id.list_ji_ratingbar));
		this.scoreView = (TextView) findViewById(R.id.list_ji_score);
		this.peopleView = (TextView) findViewById(R.id.list_ji_people_number);
		this.listView = (PullToRefreshListView) findViewById(R.id.evaluate_list);
		this.replyLayout = (LinearLayout) findViewById(R.id.ll_reply);
		this.replyEdit = (EditText) findViewById(R.id.edit_reply);
		this.replyButton = (Button) findViewById(R.id.button_reply);

		replyEdit.addTextChangedListener(new ReplyTextWatcher(this));
		replyButton.setOnClickListener(new EvaluateSubmitListener(this));

		comments = new ArrayList();
		adapter = new EvaluateAdapter(this);
		listView.setOnRefreshListener(new EvaluateRefreshListener(this));
		listView.setOnItemClickListener(new EvaluateItemClickListener(this));
		((ListView) listView.getRefreshableView())
				.setOnTouchListener(new EvaluateTouchListener(this));
		listView.setAdapter(adapter);

	}

	final void submitReview() {
		// Sends the trimmed reply text with the ids from buildReviewParams; ReplySubmitCallback
		// handles the response.
		ApiClient.post("/cohMobile/saveCommentReview", buildReviewParams(),
				new ReplySubmitCallback(this));
	}

	private Map buildReviewParams() {
		Map params = new HashMap();
		params.put("content", replyEdit.getText().toString().trim());
		// comments.get throws if position is not a valid index, so position must point at a loaded
		// comment before a reply is sent.
		params.put("commentId", String
				.valueOf(((EvaluateInfo) comments.get(position)).getId()));
		params.put("reviewPersonId",
				String.valueOf(MainApp.getInstance().getCoach().getId()));
		params.put("reviewPersonName", MainApp.getInstance().getCoach().getName());
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(240);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_evaluate);
		// resetPaging starts again at page 1, then bindViews creates comments and the adapter. Both must
		// finish before onResume calls loadComments.
		resetPaging();
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so comments are requested again each time.
		loadComments();
	}

}
