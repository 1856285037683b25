package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.Cursor;

import com.jalnotra.mobile.tarot.R;

public class QuestionsDbAdapter extends AbstractDbAdapter {

	public QuestionsDbAdapter(Context context) {
		super(context);
	}

	/** Preguntas de la tirada de un tema; las del año son de pago y no se incluyen. */
	public Cursor fetchAllQuestionsByTheme(int themeId) {
		// The test must be IS NULL: in SQL, "= NULL" never matches any row.
		return db.rawQuery("SELECT id, name FROM preguntas WHERE tema_id = ? AND anio IS NULL ORDER BY id",
				new String[] { String.valueOf(themeId) });
	}

	/** Preguntas de un tema para el año de la predicción. */
	public Cursor fetchAllQuestionsByThemeAndYear(int themeId) {
		// The year is a resource, so changing it needs no change to this query.
		int year = context.getResources().getInteger(R.integer.prediction_year);
		return db.rawQuery("SELECT id, name FROM preguntas WHERE tema_id = ? AND anio = ? ORDER BY id",
				new String[] { String.valueOf(themeId), String.valueOf(year) });
	}
}
