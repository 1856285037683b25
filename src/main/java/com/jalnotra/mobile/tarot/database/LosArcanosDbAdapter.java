/*
 * Reads each card's translation, what it represents, its image file and its three planes, either
 * for all cards in id order or for one card id.
 */
package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

public class LosArcanosDbAdapter extends AbstractDbAdapter {

	public LosArcanosDbAdapter(Context context) {
		super(context);
	}

	/**
	 * Shared column list that ends before any clause, so both queries append their own ORDER BY or
	 * WHERE with a leading space.
	 */
	private static final String CARD_AND_MEANING = "SELECT id AS carta_id, traduccion, representa, filename, "
			+ "plano_espiritual, plano_animico, plano_material FROM cartas";

	public Cursor fetchAllCardAndMeaning() {
		return db.rawQuery(CARD_AND_MEANING + " ORDER BY id", null);
	}

	public Cursor fetchCardAndMeaningByCardId(int cardId) {
		return db.rawQuery(CARD_AND_MEANING + " WHERE id = ?", new String[] { String.valueOf(cardId) });
	}
}
