/*
 * Reads one card's prediction text by id from cartas; the cursor is empty for an unknown id.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class PredictionDbAdapter extends AbstractDbAdapter {

	public PredictionDbAdapter(Context context) {
		super(context);
	}

	public Cursor fetchPredictionByCardId(int cardId) {
		return db.rawQuery("SELECT prediccion FROM cartas WHERE id = ?", new String[] { String.valueOf(cardId) });
	}
}
