/*
 * Opens the local SQLite file ecoach.db at schema version 1. On first creation it builds the
 * single t_student table that holds a coach's students. onCreate runs the CREATE statement inside
 * a transaction. onUpgrade is empty, so raising the version number leaves the existing table
 * unchanged.
 */
package com.sylavan.ecoach.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylavan.ecoach.util.LogUtil;

/**
 * 处理学员数据库创建及版本升级
 */
public class StudentDbHelper extends SQLiteOpenHelper {

	public StudentDbHelper(Context ctx) {
		// SQLiteOpenHelper calls onCreate only when the file has no schema yet, and calls
		// onUpgrade only when this version number is higher than the stored one.
		super(ctx, "ecoach.db", null, 1);
	}

	/** 构造创建表的sql语句 */
	private final String buildCreateTableSql() {
		StringBuilder sqlBuilder = new StringBuilder();

		// IF NOT EXISTS makes the statement harmless when the table is already present. These
		// column names must match the ones StudentDbManager reads in cursorToStudent and writes in
		// toContentValues.
		sqlBuilder.append("create table IF NOT EXISTS ").append("t_student").append("(")
				.append("_id").append(" integer primary key autoincrement, ")
				.append("stuid").append(" integer, ")
				.append("name").append(" varchar, ")
				.append("phone").append(" varchar, ")
				.append("photoPath").append(" varchar, ")
				.append("coachId").append(" integer,")
				.append("regStatus").append(" integer,")
				.append("sortLetter").append(" varchar").append(")");
		return sqlBuilder.toString();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = buildCreateTableSql();
		LogUtil.debug("StudentDbHelper", sql);
		try {
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (SQLiteException e) {
			LogUtil.error("StudentDbHelper", "Cannot create tables.");
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
