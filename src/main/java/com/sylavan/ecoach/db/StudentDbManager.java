/*
 * Wraps the t_student table built by StudentDbHelper with insert, query, update and delete
 * operations on StudentInfo objects. The constructor opens one writable database, which every
 * method reuses. cursorToStudent and toContentValues convert between table rows and StudentInfo in
 * both directions. Queries return only the rows of the coach supplied by MainApp. The registered
 * and unregistered lists run that same query and then filter it in memory on regStatus, where 1
 * means registered.
 */
package com.sylavan.ecoach.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.ui.recruit.StudentInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 提供对学员数据库的增、删、改、查。
 */
public class StudentDbManager {
	/**
	 * Set once in the constructor and shared by every query, update and delete below.
	 */
	private SQLiteDatabase db;
	private StudentDbHelper dbHelper;

	/** 根据上下文构造通讯录数据库 */
	public StudentDbManager(Context context) {
		dbHelper = new StudentDbHelper(context);
		try {
			this.db = dbHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			LogUtil.error("StudentDbManager", "Cannot get sqlite database." + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 将数据库中的一条学员记录，转换为学员数据类型
	 * 
	 * @param cursor
	 *            sql语句查询出来的结果
	 * @return 学员数据类型
	 */
	private StudentInfo cursorToStudent(Cursor cursor) {
		StudentInfo student = new StudentInfo();
		// The server-side stuid becomes the StudentInfo id; the local _id is selected by
		// getStudents but is not copied into the object.
		student.setId(cursor.getInt(cursor.getColumnIndex("stuid")));
		student.setCoachId(cursor.getInt(cursor.getColumnIndex("coachId")));
		student.setRealName(cursor.getString(cursor.getColumnIndex("name")));
		student.setPath(cursor.getString(cursor.getColumnIndex("photoPath")));
		student.setSortLetter(cursor.getString(cursor.getColumnIndex("sortLetter")));
		student.setRegStatus(cursor.getInt(cursor.getColumnIndex("regStatus")));
		student.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
		return student;
	}

	/**
	 * 将学员数据类型转换为ContentValues格式，以供插入数据库
	 * 
	 * @param student
	 *            学员数据
	 * @return ContentValues格式的学员数据
	 */
	private ContentValues toContentValues(StudentInfo student) {
		ContentValues newRow = new ContentValues();

		// The local _id is left out so SQLite assigns it through autoincrement.
		newRow.put("stuid", student.getId());
		newRow.put("name", student.getRealName());
		newRow.put("phone", student.getPhone());
		newRow.put("photoPath", student.getPath());
		newRow.put("coachId", student.getCoachId());
		newRow.put("regStatus", student.getRegStatus());
		newRow.put("sortLetter", student.getSortLetter());

		return newRow;
	}

	/**
	 * 获取系统本地学员通讯录
	 * 
	 * @return 学员列表
	 */
	public ArrayList getStudents() {
		String outcols[] = new String[] { "_id", "stuid", "name", "phone", "photoPath", "coachId", "regStatus",
				"sortLetter" };
		// 只查教练自已的学员
		String where = "coachId = ?";
		// The coach id is bound as a string argument; for example, coach 42 becomes the parameter
		// "42".
		String[] whereparams = { "" + MainApp.getInstance().getCoach().getId() };
		// Autoincrement ids only grow, so ordering by _id returns students in the order they were
		// inserted.
		String orderBy = "_id";
		Cursor cursor = this.db.query("t_student", outcols, where, whereparams, null, null, orderBy);
		ArrayList students = new ArrayList();
		// The cursor starts before the first row, so an empty result leaves the loop at once and
		// returns an empty list.
		while (cursor.moveToNext()) {
			students.add(cursorToStudent(cursor));
		}
		cursor.close();

		return students;
	}

	/**
	 * 设置学员注册状态为已注册
	 * 
	 * @param stuid
	 *            学员服务端id
	 */
	public void markRegistered(int stuid) {
		// Sets regStatus to 1 on every row with this stuid, whichever coach owns it, because no
		// coachId condition is applied.
		this.db.execSQL("UPDATE t_student SET regStatus = 1 WHERE stuid = " + stuid);
	}

	/**
	 * 往数据库中新增一个学员
	 * 
	 * @param student
	 *            学员数据
	 * @return true:添加成功 false：添加失败
	 */
	public boolean insertStudent(StudentInfo student) {
		if (student == null)
			return false;
		// SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so any value
		// other than -1 means success.
		return (this.db.insert("t_student", null, toContentValues(student)) != -1);
	}

	/**
	 * 获取本地数据库中未注册的学员列表
	 * 
	 * @return 学员列表
	 */
	public ArrayList getUnregisteredStudents() {
		ArrayList students = new ArrayList();
		// Reuses the coach-filtered query and keeps each row whose regStatus is anything but 1, so
		// 0 and any other value count as unregistered.
		ArrayList allStudents = getStudents();

		for (Iterator iterator = allStudents.iterator(); iterator.hasNext();) {
			StudentInfo student = (StudentInfo) iterator.next();
			if (student.getRegStatus() != 1) {
				students.add(student);
			}
		}
		return students;
	}

	/**
	 * 获取本地数据库中已注册的学员列表
	 * 
	 * @return 学员列表
	 */
	public ArrayList getRegisteredStudents() {
		ArrayList students = new ArrayList();
		// Mirror of getUnregisteredStudents: only a regStatus of exactly 1 is kept.
		ArrayList allStudents = getStudents();

		for (Iterator iterator = allStudents.iterator(); iterator.hasNext();) {
			StudentInfo student = (StudentInfo) iterator.next();
			if (student.getRegStatus() == 1) {
				students.add(student);
			}
		}
		return students;
	}

	/** 清空本地数据库中的学员列表 */
	public void clearStudents() {
		// A null where clause removes every row, including rows for other coaches.
		this.db.delete("t_student", null, null);
	}
}
