/*
 * Queries the cartas table, either one card by its id or every card in random order; open() must
 * run before either call.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class CardsDbAdapter extends AbstractDbAdapter {

	public CardsDbAdapter(Context context) {
		super(context);
	}

	/** La carta del Arcano con ese número (su id). */
	public Cursor fetchCardsByNumber(String number) {
		return db.rawQuery("SELECT id, filename FROM cartas WHERE id = ?", new String[] { number });
	}

	public Cursor fetchAllCardsByRandom() {
		// RANDOM() is evaluated anew on each call, so two fetches can return different orders.
		return db.rawQuery("SELECT id, filename, traduccion FROM cartas ORDER BY RANDOM()", null);
	}
}
