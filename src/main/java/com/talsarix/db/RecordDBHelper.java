/*
 * Opens the app's SQLite file record.db at version 1. When the file is first created it builds
 * three tables: record_screen, plus screenshot and gif, which have identical columns. getInstance
 * hands out one helper for the whole process, and DBManage uses it for every read and write. Each
 * table has an autoincrement id and a createTime filled with the local date and time at insert.
 */
package com.talsarix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 录制数据库
 */
public class RecordDBHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "record.db";
    /**
     * Holds the single helper once getInstance has run. The context from the first call is the one
     * kept.
     */
    private static RecordDBHelper dbHelper;

    private RecordDBHelper(Context context) {
        //CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Later calls return the existing helper and ignore their context argument.
     */
    public static RecordDBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new RecordDBHelper(context);
        }
        return dbHelper;
    }

    //数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("create table ");
        buffer.append(DBManage.RECORD_SCREEN);
        // Only record_screen has thumbnail and duration, which insertRecordScreen fills.
        buffer.append(" (id integer primary key autoincrement,");
        buffer.append("name text,");
        buffer.append("fileId text ,");
        buffer.append("path text ,");
        buffer.append("thumbnail text ,");
        buffer.append("duration INTEGER ,");
        buffer.append("createDate date ,");
        // SQLite fills this when an insert leaves it out, as every DBManage insert does. The
        // per-day queries order rows by it.
        buffer.append("createTime TIMESTAMP default (datetime('now', 'localtime'))");
        buffer.append(")");
        db.execSQL(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("create table ");
        buffer.append(DBManage.SCREENSHOT);
        // The screenshot and gif tables share this column set, so queryScreenshotFiles can read
        // either table.
        buffer.append(" (id integer primary key autoincrement,");
        buffer.append("name text,");
        buffer.append("fileId text ,");
        buffer.append("path text ,");
        buffer.append("createDate date ,");
        buffer.append("createTime TIMESTAMP default (datetime('now', 'localtime'))");
        buffer.append(")");
        db.execSQL(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("create table ");
        buffer.append(DBManage.GIF);
        buffer.append(" (id integer primary key autoincrement,");
        buffer.append("name text,");
        buffer.append("fileId text ,");
        buffer.append("path text ,");
        buffer.append("createDate date ,");
        buffer.append("createTime TIMESTAMP default (datetime('now', 'localtime'))");
        buffer.append(")");
        db.execSQL(buffer.toString());
    }

    //如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
