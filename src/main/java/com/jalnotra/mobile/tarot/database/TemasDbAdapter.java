/*
 * Lists every theme's id and name from temas in id order, once open() has set db.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class TemasDbAdapter extends AbstractDbAdapter {

	public TemasDbAdapter(Context context) {
		super(context);
	}

	public Cursor fetchTemas() {
		return db.rawQuery("SELECT id, name FROM temas ORDER BY id", null);
	}
}
