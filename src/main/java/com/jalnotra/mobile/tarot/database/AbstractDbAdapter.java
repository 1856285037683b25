package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Abre y cierra la base de datos del tarot; cada adaptador añade sus consultas.
 */
public abstract class AbstractDbAdapter {
	final Context context;
	private TarotDbHelper dbHelper;
	SQLiteDatabase db;

	AbstractDbAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Call open before any query and before close: db and dbHelper stay null until then.
	 */
	public void open() {
		dbHelper = new TarotDbHelper(context);
		db = dbHelper.getReadableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
}
