/*
 * Loads the questions for one theme from the questions database on a worker thread, then shows
 * them as a list in a cancelable dialog. Tapping a question with a positive id opens
 * CardDeckActivity with that question's name and id. prepareArrayList swaps in a new itemList and
 * starts ListQuestionsTask. The task's doInBackground fills that list, and its onPostExecute wraps
 * the same list in a new adapter and builds the dialog. onItemClick reads from that adapter, so it
 * depends on the dialog having been built first.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotra.mobile.tarot.database.QuestionsDbAdapter;
import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.model.QuestionsModel;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;

import java.util.ArrayList;

public class RunMenuActivity extends AbstractTiradaActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Each prepareArrayList call replaces this list. It is only wrapped in an adapter after
	 * doInBackground has finished filling it.
	 */
	private ArrayList<Object> itemList;
	private ListViewCustomAdapter adapter;

	@Override
	void prepareArrayList(int theme_id) {

		// A fresh list per call keeps questions from an earlier theme out of the new dialog.
		itemList = new ArrayList<Object>();

		// The theme id is passed as a string and parsed back to an int inside doInBackground.
		new ListQuestionsTask().execute(Integer.toString(theme_id));
	}

	/*
	 * Bind adapter to list view and show this into a dialog
	 */
	private class ListQuestionsTask extends AsyncTask<String, Void, Integer> {

		protected Integer doInBackground(String... args) {

			int theme_id = 0;
			try {
				// If parsing fails, theme_id stays 0, the query runs for theme 0, and
				// onPostExecute leaves the title unset.
				theme_id = Integer.parseInt(args[0]);
			} catch (NumberFormatException nfe) {
				System.out.println("Could not parse " + nfe);
			}

			QuestionsDbAdapter dbAdapter = new QuestionsDbAdapter(
					RunMenuActivity.this);
			dbAdapter.open();
			Cursor cursorQuestions = dbAdapter.fetchAllQuestionsByTheme(theme_id);
			// moveToFirst returns false on an empty result, so no rows are added and the dialog
			// shows an empty list.
			if (cursorQuestions.moveToFirst()) {
				do {
					int id = cursorQuestions.getInt(cursorQuestions
							.getColumnIndex("id"));
					String name = cursorQuestions.getString(cursorQuestions
							.getColumnIndex("name"));

					QuestionsModel qModel = new QuestionsModel(id, name);
					itemList.add(qModel);

				} while (cursorQuestions.moveToNext());
			}

			cursorQuestions.close();
			dbAdapter.close();
			return theme_id;

		}

		protected void onPostExecute(Integer response) {
			// Skips building the dialog when the activity is already closing down.
			if (isFinishing()) {
				return;
			}
			LayoutInflater factory = LayoutInflater
					.from(RunMenuActivity.this);
			final View textEntryView = factory.inflate(
					R.layout.questions_list, null);

			TextView tv_title = (TextView) textEntryView
					.findViewById(R.id.tv_questions_title);
			// Theme ids count from 1 while temas is zero-based. For example, theme 3 reads
			// temas.get(2) and appends the list title string.
			if (response > 0) {
				String title = temas.get(response - 1)
						+ getResources().getString(
								R.string.questions_list_title);

				tv_title.setText(title);
			}

			ListView listQuestions = (ListView) textEntryView
					.findViewById(R.id.listQuestions);
			adapter = new ListViewCustomAdapter(RunMenuActivity.this, itemList);
			listQuestions.setAdapter(adapter);
			listQuestions.setOnItemClickListener(RunMenuActivity.this);
			adapter.notifyDataSetChanged();

			BackgroundMusicUtils bgMusicDialog = new BackgroundMusicUtils(
					RunMenuActivity.this, imv_speaker);
			bgMusicDialog.setMusicPreference();

			LinearLayout adLinearLayout = (LinearLayout) textEntryView
					.findViewById(R.id.adLinearLayout);

			ImageView imv_help_dialog = (ImageView) textEntryView
					.findViewById(R.id.imv_help_dialog);

			TarotHelper.setHelpDialog(RunMenuActivity.this, imv_help_dialog,
					R.string.help_string_run_view_popup);

			AdMob admob = new AdMob(RunMenuActivity.this);
			admob.DisplayAdPopUp(adLinearLayout);

			Dialog qdialog = new Dialog(RunMenuActivity.this, 1);
			qdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			qdialog.setContentView(textEntryView);
			// A cancelable dialog can be dismissed with the back button without choosing a
			// question.
			qdialog.setCancelable(true);
			qdialog.show();

		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes itemList through the adapter. Only ids above 0 open the
		// card deck, using request code 1.
		QuestionsModel qM = (QuestionsModel) adapter.getItem(position);

		if (qM.getId() > 0) {
			Intent i = new Intent(this, CardDeckActivity.class);
			i.putExtra("name", qM.getName());
			i.putExtra("qid", qM.getId());
			startActivityForResult(i, 1);
		}
	}

	/**
	 * Wraps itemList, which holds QuestionsModel entries. Each row shows only the question's name.
	 */
	class ListViewCustomAdapter extends BaseAdapter {
		final ArrayList<Object> itemList;
		public final LayoutInflater inflater;

		public ListViewCustomAdapter(Activity context, ArrayList<Object> itemList) {
			super();

			this.itemList = itemList;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return itemList.size();
		}

		public Object getItem(int position) {
			return itemList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			final ViewHolder holder;

			// A row is inflated only when no recycled view is passed in. A recycled row reuses the
			// ViewHolder in its tag, so findViewById is not repeated.
			if (convertView == null) {

				/***** Inflate listview_row.xml file for each row in ListView *****/
				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.listview_row, null);

				holder.questions_name = (TextView) vi
						.findViewById(R.id.questions_name);
				vi.setTag(holder);

			} else {

				/***** Reuse the holder stored in the recycled row *****/
				holder = (ViewHolder) vi.getTag();
			}

			/************ Set Model values in Holder elements **********/
			QuestionsModel qm = (QuestionsModel) itemList.get(position);

			holder.questions_name.setText(qm.getName());

			return vi;

		}

		/********* Holder for the listview_row.xml components ******/
		class ViewHolder {
			TextView questions_name;
		}
	}
}
