/*
 * Reads the first row of fetchAllQuestionsByThemeAndYear for a theme on the calling thread, with
 * no list dialog. If that row exists, it opens CardDeckActivity with the row's name and id.
 */
package com.jalnotra.mobile.tarot;

import android.content.Intent;
import android.database.Cursor;

import com.jalnotra.mobile.tarot.database.QuestionsDbAdapter;

public class TarotYear extends AbstractTiradaActivity {

	@Override
	void prepareArrayList(int theme_id) {
		QuestionsDbAdapter dbAdapter = new QuestionsDbAdapter(this);
		dbAdapter.open();
		int qid = 0;
		String name = null;

		Cursor cursorQuestions = dbAdapter
				.fetchAllQuestionsByThemeAndYear(theme_id);
		if (cursorQuestions.moveToFirst()) {
			qid = cursorQuestions.getInt(cursorQuestions
					.getColumnIndex("id"));
			name = cursorQuestions.getString(cursorQuestions
					.getColumnIndex("name"));
		}
		
		cursorQuestions.close();
		dbAdapter.close();
		
		// qid stays 0 when the cursor is empty, so in that case nothing is started.
		if (qid != 0) {
			Intent i = new Intent(this, CardDeckActivity.class);
			i.putExtra("name", name);
			i.putExtra("qid", qid);
			startActivityForResult(i, 1);
		}
		
	}
}
