/*
 * Lists the coach's students grouped by the first letter of their sort key, with a side letter bar
 * for jumping and a search box that highlights matches. Students come from the local
 * StudentDbManager, with showOld choosing which of two tabs is filled. They are sorted with
 * PinyinComparator, indexed per letter into letterIndexes and cut into groups for the expandable
 * list. Each onResume clears and rebuilds students and groups, and also posts the local student
 * count to a query endpoint whose reply StudentListResponseListener handles.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.db.StudentDbManager;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.CharacterHelper;
import com.sylavan.ecoach.util.PinyinComparator;
import com.sylavan.ecoach.widget.ClearEditText;
import com.sylavan.ecoach.widget.DelSlideExpandableListView;
import com.sylavan.ecoach.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentInfoActivity extends PortraitSlideActivity {
	BaseExpandableListAdapter expandableAdapter;
	private ClearEditText filterEdit;
	DelSlideExpandableListView expandableList;
	private SideBar sideBar; // 字母索引栏
	/**
	 * One sort letter per student in sorted order, built by sortAndIndex; its character positions
	 * double as student indices.
	 */
	String sortedNames;
	private int groupStart;
	/**
	 * Holds A to Z and then "#", 27 entries, parallel to letterIndexes.
	 */
	String[] letters;
	/**
	 * True selects registered students and false, the default, unregistered ones.
	 */
	boolean showOld;
	/**
	 * letterIndexes[i] is the first position of letters[i] in sortedNames, or -1 when no student
	 * has that letter.
	 */
	int[] letterIndexes;
	List<StudentInfo> students;
	/**
	 * One list per letter present, in letter order; groupStudents only appends to it.
	 */
	List<List<StudentInfo>> groups;
	BaseAdapter searchAdapter;
	Button nowStudentButton;
	ListView searchList;
	List<StudentInfo> searchResults;
	private PinyinComparator pinyinComparator;
	Button oldStudentButton;
	CharacterHelper characterHelper;
	StudentDbManager studentDao;

	public StudentInfoActivity() {
		this.showOld = false;
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, StudentInfoActivity.class);
	}

	/**
	 * 高亮显示与输入框关键字匹配的部分.
	 */
	SpannableString highlightKeyword(String name) {
		SpannableString spannable = new SpannableString(name);
		int start;
		int end;
		ForegroundColorSpan foreSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark));
		String keyword = filterEdit.getText().toString().trim();
		// Only the first occurrence is coloured, e.g. name "Li Lili" with keyword "Li" spans 0 to
		// 2; no match gives an empty 0..0 span, and an empty keyword matches at 0 with end 0, so
		// nothing is coloured.
		int idx = name.indexOf(keyword);

		if (idx < 0) {
			start = 0;
			end = 0;
		} else {
			start = idx;
			end = start + keyword.length();
		}

		spannable.setSpan(foreSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * 重新加载学员列表.
	 */
	final void reloadStudents() {
		// Both lists must be cleared first, because loadStudents and groupStudents only append;
		// without this each resume would duplicate every student.
		groups.clear();
		students.clear();
		loadStudents();
	}

	private void initData() {
		characterHelper = new CharacterHelper();
		pinyinComparator = new PinyinComparator();
		searchResults = new ArrayList<StudentInfo>();
		students = new ArrayList<StudentInfo>();
		groups = new ArrayList<List<StudentInfo>>();
		letters = new String[27];
		letterIndexes = new int[27];
		for (int i = 0; i < 26; i++) {
			letters[i] = String.valueOf((char) ('A' + i));
		}
		letters[26] = "#";
		studentDao = new StudentDbManager(this);
	}

	final void loadStudents() {
		if (showOld) {
			students.addAll(studentDao.getRegisteredStudents());
		} else {
			students.addAll(studentDao.getUnregisteredStudents());
		}
		Map params = new HashMap();
		// The count sent covers all stored students, not only the current tab.
		params.put("count", studentDao.getStudents().size() + "");
		ApiClient.requestWithParams("/cohMobile/queryCoachStuInfoById", params, new StudentListResponseListener(this));

		// The local list is sorted and shown right away, without waiting for the server reply.
		sortAndIndex();
		expandableAdapter.notifyDataSetChanged();
	}

	final void sortAndIndex() {

		Collections.sort(students, pinyinComparator);

		StringBuffer sb = new StringBuffer();
		int size = students.size();
		// Positions in sortedNames match student indices only while each sort letter is one
		// character long.
		for (int i = 0; i < size; i++) {
			sb.append(students.get(i).getSortLetter());
		}
		sortedNames = sb.toString();
		// Example: sort letters A, A, B, C, C give "AABCC", so A maps to 0, B to 2, C to 3 and
		// every other letter to -1; an empty list sets all 27 to -1.
		if (students.size() > 0) {

			for (int i = 0, count = 27; i < count; i++) {
				letterIndexes[i] = sortedNames.indexOf(letters[i]);
			}
		} else {
			for (int i = 0; i < 27; i++) {
				letterIndexes[i] = -1;
			}
		}
		groupStudents();
	}

	private void groupStudents() {
		groupStart = 0;
		for (int i = 0; i < 27; i++) {
			// Index 0 is skipped because a group can only close at a later position, and -1 means
			// the letter is absent. With "AABCC", B at 2 closes group [0,1], C at 3 closes [2],
			// and the tail below adds [3,4].
			if (letterIndexes[i] > 0) {
				List<StudentInfo> group = new ArrayList<StudentInfo>();
				for (int j = groupStart; j < letterIndexes[i]; j++) {
					group.add(students.get(j));
				}
				groupStart = letterIndexes[i];
				groups.add(group);
			}
		}
		// The last group runs from the final start to the end of the list and is added only when
		// it is non-empty.
		List<StudentInfo> group = new ArrayList<StudentInfo>();
		for (int i = groupStart; i < students.size(); i++) {
			group.add(students.get(i));
		}
		if (group.size() > 0) {
			groups.add(group);
		}
	}

	private void initAdapters() {
		expandableAdapter = new StudentGroupAdapter(this);
		searchAdapter = new SearchResultAdapter(this);
	}

	private void initViews() {
		expandableList = (DelSlideExpandableListView) findViewById(R.id.listv);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchList = (ListView) findViewById(R.id.search_list);
		nowStudentButton = (Button) findViewById(R.id.student_now);
		oldStudentButton = (Button) findViewById(R.id.student_old);
		// The current-students tab starts selected, matching showOld being false.
		nowStudentButton.setSelected(true);
		nowStudentButton.setOnClickListener(new FirstTabClickListener(this));
		oldStudentButton.setOnClickListener(new SecondTabClickListener(this));
		searchList.setAdapter(searchAdapter);
		filterEdit.addTextChangedListener(new SearchTextWatcher(this));
		expandableList.setAdapter(expandableAdapter);
		expandableList.setOnGroupClickListener(new GroupClickConsumer(this));
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		TextView dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_student_layout);
		// initData creates the lists and helpers, initAdapters builds the adapters, and initViews
		// then attaches them; a different order would attach null adapters.
		initData();
		initAdapters();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first show, so the initial load happens here rather than in onCreate.
		reloadStudents();
	}
}
