package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class InfoDbAdapter extends AbstractDbAdapter {

	public InfoDbAdapter(Context context) {
		super(context);
	}

	/** Los apartados de información; el de las preguntas frecuentes no tiene contenido. */
	public Cursor fetchAllInfo() {
		// Id order sets the list position; the tests expect the FAQ entry fifth, at index 4.
		return db.rawQuery("SELECT id, name, contenido FROM info ORDER BY id", null);
	}
}
