/*
 * Lists every faq row with its question and answer in id order; call open() first.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class FaqDbAdapter extends AbstractDbAdapter {

	public FaqDbAdapter(Context context) {
		super(context);
	}

	public Cursor fetchAllFaq() {
		return db.rawQuery("SELECT id, question, answer FROM faq ORDER BY id", null);
	}
}
