/*
 * Opens the SQLite file "Gold.db" at schema version 1. On first creation it builds a User table
 * with an autoincrement _id, a name column and an avatar blob, and getInstance hands every caller
 * one shared helper.
 */
package com.obranor.cooperationdhw.three.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AvatarDatabaseHelper extends SQLiteOpenHelper {
    //声明成单例模式
    private static AvatarDatabaseHelper instance ;
    //将创建数据库的表格到时候直接写成常量
    private final String createTableSql = "CREATE TABLE User " +
            "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name VARCHAR2," +
            "avatar BLOB)" ;

    public AvatarDatabaseHelper(Context context) {
        super(context, "Gold.db", null, 1);
    }
    /**
     * Builds the helper only on the first call; later calls return that same helper and ignore the
     * context passed in.
     */
    public static AvatarDatabaseHelper getInstance(Context context){
        if(null == instance) {
            instance = new AvatarDatabaseHelper(context) ;
        }
        return instance ;
    }

    //创建数据库和表格
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    //对于数据库版本的变化  使用
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
