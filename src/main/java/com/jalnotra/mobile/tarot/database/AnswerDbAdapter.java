/*
 * Returns, in id order, the name and carta1 to carta3 columns of the respuestas rows for one
 * pregunta_id; open() must run first to set db.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class AnswerDbAdapter extends AbstractDbAdapter {

	public AnswerDbAdapter(Context context) {
		super(context);
	}

	public Cursor fetchAllAnswersByQuestion(int questionId) {
		return db.rawQuery("SELECT name, carta1, carta2, carta3 FROM respuestas WHERE pregunta_id = ? ORDER BY id",
				new String[] { String.valueOf(questionId) });
	}
}
