/*
 * Keeps one avatar image in the User table of the shared database. saveAvatar turns a Bitmap into
 * PNG bytes through compressBitmap, deletes earlier rows and inserts the bytes under _id 1.
 * loadAvatar reads back the blob of the first row, and clearAvatars deletes the rows without
 * writing a new one.
 */
package com.obranor.cooperationdhw.three.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AvatarStore {
	// 数据库工具类
	private AvatarDatabaseHelper dbHelper;
	private Context context;

	public AvatarStore(Context context) {
		this.context = context;
		dbHelper = AvatarDatabaseHelper.getInstance(context);
	}

	// 将头像放到SQLite数据库当中
	public void saveAvatar(Bitmap bitmap) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 将原有数据进行清空
		db.delete("User", "_id < ?", new String[]{"500"});

		// compressBitmap recycles the bitmap, so the caller must not draw or reuse it after
		// saving.
		byte[] datas = compressBitmap(bitmap) ;
		// 将数据保存到ContentValues类中
		ContentValues contentValues = new ContentValues();
		// A fixed _id of 1 keeps a single avatar row. The delete above removes every row below
		// 500, so this insert does not meet an earlier row with the same _id.
		contentValues.put("_id", 1);
		contentValues.put("avatar", datas);
		// 将数据保存到数据库当中
		db.insert("User", null, contentValues);
		db.close();
	}

	// 从数据库当中读取出头像
	public byte[] loadAvatar() {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("User", new String[]{"_id", "avatar"}, null, null, null, null, null);
		// 需要遍历数据库当中的数据
		// 先把所在行上面的所有数据进行收集
		byte[] datas = null;
		// Only the first row the cursor yields is read. With an empty table the method returns
		// null.
		if (cursor.moveToNext()) {
			datas = cursor.getBlob(cursor.getColumnIndex("avatar"));
		}
		cursor.close();
		return datas;
	}

	// 清空数据
	public void clearAvatars() {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.delete("User", "_id < ?", new String[]{"500"});
	}

	/**
	 * 将图片转化为字节数组
	 * @param bms  位图信息
	 * @return 以字节数组的形式返回
	 */
	public byte[] compressBitmap(Bitmap bms){
		// Starts as an empty array, so if compress throws, the caller gets zero bytes rather than
		// null.
		byte[] resultBytes = new byte[0] ;
		// 创建一个 字节输出流  根据该 bitmap的大小  设置初始化的容量
		int contentLen = bms.getWidth()*bms.getHeight()*4 ;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(contentLen) ;
		try {
			bms.compress(Bitmap.CompressFormat.PNG, 100, baos);
			// 转化为 字节数组  基础信息获取后  将该bitmap进行回收内存
			resultBytes = baos.toByteArray() ;
		} catch (Exception e) {

		}finally {
			try {
				bms.recycle();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return resultBytes ;
	}
}
