/*
 * Loads rows from an info database on a background thread and shows them as a list in a
 * full-screen dialog, since the activity never sets a content view of its own. onCreate opens
 * InfoDbAdapter and starts ListInformationTask, whose onPostExecute builds that list dialog.
 * Tapping a row whose content is null loads FAQ rows through ListFaqTask into a second list
 * dialog; any other row, or an FAQ row, opens a detail popup through showPopUpDialog. Each dialog
 * binds a new BackgroundMusicUtils to its own speaker icon, and closing a child dialog binds it
 * back to the parent's icon. Closing the main list or pressing back returns to MainMenuActivity.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.jalnotra.mobile.tarot.database.FaqDbAdapter;
import com.jalnotra.mobile.tarot.database.InfoDbAdapter;
import com.jalnotra.mobile.tarot.model.FaqModel;
import com.jalnotra.mobile.tarot.model.InfoModel;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;

import java.util.ArrayList;

public class InfoActivity extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; read only by ListInformationTask.
	 */
	private InfoDbAdapter dbAdapter;
	/**
	 * A new adapter is created and opened on every FAQ load, and ListFaqTask closes it after
	 * reading.
	 */
	private FaqDbAdapter fdbAdapter;
	/**
	 * Filled on the worker thread by ListInformationTask; the list adapter reads it only after
	 * onPostExecute runs.
	 */
	private ArrayList<Object> itemList;
	private ArrayList<Object> itemListFaq;

	private ListViewCustomAdapter adapter;
	private ListViewFaqCustomAdapter adapterfaq;
	private ListView listInfo;
	private Context context;
	/**
	 * Speaker icon of the main list dialog; dialog dismiss listeners bind music back to it.
	 */
	private ImageView imv_speaker_dialog;
	private ImageView imv_speaker_fdialog;
	/**
	 * Replaced each time a dialog opens or closes, so onPause pauses whichever instance is
	 * current.
	 */
	private BackgroundMusicUtils bgMusic;
	/**
	 * Kept as a field so onKeyDown can close the main list dialog.
	 */
	private Dialog qdialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		dbAdapter = new InfoDbAdapter(this);
		dbAdapter.open();
		prepareArrayList();
	}

	void prepareArrayList() {
		// A fresh list means the task appends to an empty list, not onto earlier rows.
		itemList = new ArrayList<Object>();
		new ListInformationTask().execute((Void[]) null);
	}

	void prepareArrayListFaq() {
		fdbAdapter = new FaqDbAdapter(this);
		fdbAdapter.open();
		// Reset on each call, so tapping the FAQ entry twice does not duplicate its rows.
		itemListFaq = new ArrayList<Object>();
		new ListFaqTask().execute((Void[]) null);
	}

	void AddObjectToList(int id, String name, String content) {
		// Called from doInBackground, so it runs on the worker thread.
		InfoModel iModel = new InfoModel(id, name, content);
		itemList.add(iModel);
	}

	void AddObjectToFaqList(int id, String question, String answer) {
		FaqModel fModel = new FaqModel(id, question, answer);
		itemListFaq.add(fModel);
	}

	@Override
	protected void onDestroy() {
		// Only the info adapter is closed here; the FAQ adapter is closed inside ListFaqTask.
		dbAdapter.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Disable the background music.
		if (bgMusic != null) {
			bgMusic.pauseMusic();
		}
		super.onPause();
	}

	/**
	 * The two image flags show or hide the link icons. faq picks which list dialog's speaker icon
	 * gets the music binding back when the popup closes.
	 */
	void showPopUpDialog(String title, String Content, boolean showWebImage,
			boolean showCursorImage, boolean faq) {

		View textEntryView = LayoutInflater.from(context).inflate(
				R.layout.info_details, null);
		TextView tv_selected_title = (TextView) textEntryView
				.findViewById(R.id.tv_selected_title);
		tv_selected_title.setText(title);

		TextView tv_details = (TextView) textEntryView
				.findViewById(R.id.tv_details);
		tv_details.setText(Content);

		LinearLayout adLinearLayout = (LinearLayout) textEntryView
				.findViewById(R.id.adLinearLayout);

		ImageView imv_speaker_info = (ImageView) textEntryView
				.findViewById(R.id.imv_speaker_info);
		ImageView imv_web_tarot = (ImageView) textEntryView
				.findViewById(R.id.imv_web_tarot);
		ImageView imv_botton_cursor = (ImageView) textEntryView
				.findViewById(R.id.imv_botton_cursor);

		if (showWebImage) {
			imv_web_tarot.setVisibility(View.VISIBLE);
			imv_web_tarot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = "http://tarot.portal.example/";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
		} else {
			imv_web_tarot.setVisibility(View.GONE);
			((View) imv_web_tarot.getParent()).setVisibility(View.GONE); // with its word
		}

		if (showCursorImage) {

			imv_botton_cursor.setVisibility(View.VISIBLE);
			imv_botton_cursor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = "http://tarot-course.portal.example/";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});

		} else {
			imv_botton_cursor.setVisibility(View.GONE);
			((View) imv_botton_cursor.getParent()).setVisibility(View.GONE); // with its word
		}
		// Declared final so the anonymous dismiss listener below can capture it.
		final ImageView speaker_popup;

		if (faq) {
			speaker_popup = imv_speaker_fdialog;
		} else {
			speaker_popup = imv_speaker_dialog;
		}
		// Advertising
		AdMob admob = new AdMob(InfoActivity.this);
		admob.DisplayAdPopUp(adLinearLayout);

		// Set on/off sound
		bgMusic = new BackgroundMusicUtils(InfoActivity.this, imv_speaker_info);
		bgMusic.setMusicPreference();

		Dialog popupDialog = new Dialog(context, 1);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(textEntryView);
		popupDialog.setTitle("");
		popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Binds music back to the list dialog underneath, so its speaker icon reflects
				// later toggles.
				bgMusic = new BackgroundMusicUtils(InfoActivity.this,
						speaker_popup);
				bgMusic.setMusicPreference();

			}
		});
		popupDialog.setCancelable(true);
		popupDialog.show();
	}

	// Class for handling tasks in background
	private class ListFaqTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... args) {
			// Stays null if any exception is thrown. onPostExecute ignores it and still shows the
			// dialog with whatever rows were added before the failure.
			String response = null;
			try {
				Cursor cursorFaq = fdbAdapter.fetchAllFaq();
				// moveToFirst is false for an empty cursor, so no rows are added and the dialog
				// shows an empty list.
				if (cursorFaq.moveToFirst()) {
					do {
						int id = cursorFaq.getInt(cursorFaq
								.getColumnIndex("id"));
						String answer = cursorFaq.getString(cursorFaq
								.getColumnIndex("answer"));
						String question = cursorFaq.getString(cursorFaq
								.getColumnIndex("question"));

						AddObjectToFaqList(id, question, answer);
					} while (cursorFaq.moveToNext());
				}
				cursorFaq.close();
				fdbAdapter.close();
				response = "Success";

			} catch (Exception ex) {

			}
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			View textEntryViewfaq = LayoutInflater.from(context).inflate(
					R.layout.info, null);
			TextView view = (TextView) textEntryViewfaq
					.findViewById(R.id.tv_info_title);
			view.setText(R.string.faqs);

			imv_speaker_fdialog = (ImageView) textEntryViewfaq
					.findViewById(R.id.imv_speaker);

			LinearLayout adLinearLayout = (LinearLayout) textEntryViewfaq
					.findViewById(R.id.adLinearLayout);

			listInfo = (ListView) textEntryViewfaq.findViewById(R.id.listInfo);

			adapterfaq = new ListViewFaqCustomAdapter(InfoActivity.this,
					itemListFaq);
			listInfo.setAdapter(adapterfaq);
			listInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int i, long l) {
					try {
						FaqModel fM = (FaqModel) adapterfaq.getItem(i);

						// Only rows with a positive id open a popup. Neither link icon is shown
						// for FAQ answers.
						if (fM.getId() > 0) {
							boolean showWebImage = false;
							boolean showCursorImage = false;

							showPopUpDialog(fM.getQuestion(), fM.getAnswer(),
									showWebImage, showCursorImage, true);

						}
					} catch (Exception cnfe) {
						
						System.out.println("Nay, cannot get the selected index");
					}
				}
			});

			// Called after setAdapter so the list redraws with the rows collected on the worker
			// thread.
			adapterfaq.notifyDataSetChanged();

			// Advertising
			AdMob admob = new AdMob(InfoActivity.this);
			admob.DisplayAdPopUp(adLinearLayout);

			// Set on/off sound
			bgMusic = new BackgroundMusicUtils(InfoActivity.this,
					imv_speaker_fdialog);
			bgMusic.setMusicPreference();

			Dialog fdialog = new Dialog(context, 1);
			fdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fdialog.setContentView(textEntryViewfaq);
			fdialog.setTitle("");
			fdialog.setCancelable(true);
			fdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					
					// Closing the FAQ list returns the music binding to the main info list's
					// speaker icon.
					bgMusic = new BackgroundMusicUtils(InfoActivity.this,
							imv_speaker_dialog);
					bgMusic.setMusicPreference();

				}
			});
			fdialog.show();
		}
	}

	private class ListInformationTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... args) {
			String response = null;
			try {
				Cursor cursorInfo = dbAdapter.fetchAllInfo();
				// With an empty table no rows are added and the main dialog opens with an empty
				// list.
				if (cursorInfo.moveToFirst()) {
					do {
						int id = cursorInfo.getInt(cursorInfo
								.getColumnIndex("id"));
						String name = cursorInfo.getString(cursorInfo
								.getColumnIndex("name"));
						String contenido = cursorInfo.getString(cursorInfo
								.getColumnIndex("contenido"));

						AddObjectToList(id, name, contenido);
					} while (cursorInfo.moveToNext());
				}
				cursorInfo.close();
				response = "Success";

			} catch (Exception ex) {

			}
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			View textEntryView = LayoutInflater.from(context).inflate(
					R.layout.info, null);
			TextView view = (TextView) textEntryView
					.findViewById(R.id.tv_info_title);

			LinearLayout adLinearLayout = (LinearLayout) textEntryView
					.findViewById(R.id.adLinearLayout);

			imv_speaker_dialog = (ImageView) textEntryView
					.findViewById(R.id.imv_speaker);

			listInfo = (ListView) textEntryView.findViewById(R.id.listInfo);

			adapter = new ListViewCustomAdapter(InfoActivity.this, itemList);
			listInfo.setAdapter(adapter);
			listInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int i, long l) {

					InfoModel iM = (InfoModel) adapter.getItem(i);
					// A null content value marks the entry that opens the FAQ list instead of a
					// detail popup.
					if (iM.getContent() == null) {

						prepareArrayListFaq();
					} else {

						// The id picks the extra icon. An entry with id 4 shows the web icon, id 3
						// shows the course icon, and any other id shows neither.
						boolean showWebImage = iM.getId() == 4;
						boolean showCursorImage = iM.getId() == 3;

						showPopUpDialog(iM.getName(), iM.getContent(),
								showWebImage, showCursorImage, false);

					}
				}
			});

			adapter.notifyDataSetChanged();

			// Advertising
			AdMob admob = new AdMob(InfoActivity.this);
			admob.DisplayAdPopUp(adLinearLayout);

			// Set on/off sound
			bgMusic = new BackgroundMusicUtils(InfoActivity.this,
					imv_speaker_dialog);
			bgMusic.setMusicPreference();

			qdialog = new Dialog(context, 1);
			qdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			qdialog.setContentView(textEntryView);
			qdialog.setTitle("");
			// Closing the main list, by cancel or otherwise, goes to the main menu with CLEAR_TOP,
			// so activities above it are removed.
			qdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					Intent i = new Intent(InfoActivity.this,
							MainMenuActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}
			});
			qdialog.setCancelable(true);
			qdialog.show();
		}
	}

	/**
	 * Uses the same row layout as the info list but shows the FAQ question. getTextForView reads
	 * the outer itemListFaq field, which is the same list passed to the constructor at creation.
	 */
	class ListViewFaqCustomAdapter extends ListViewCustomAdapter {
		public ListViewFaqCustomAdapter(Activity context,
				ArrayList<Object> itemList) {
			super(context, itemList);

		}

		protected String getTextForView(int position) {
			FaqModel fm = (FaqModel) itemListFaq.get(position);
			return fm.getQuestion();
		}

	}

	class ListViewCustomAdapter extends BaseAdapter {

		/**
		 * Holds the list the task filled, so getCount and getItem follow it as rows are added.
		 */
		final ArrayList<Object> itemList;
		public final LayoutInflater inflater;

		public ListViewCustomAdapter(Activity context,
				ArrayList<Object> itemList) {
			this.itemList = itemList;
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return itemList.size();
		}

		public Object getItem(int position) {
			return itemList.get(position);
		}

		public long getItemId(int position) {
			// Always 0. The click handlers use getItem(position) instead of the id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given. Recycled rows reuse the
			// ViewHolder stored in their tag and skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.listview_row, null);
				holder.questions_name = (TextView) convertView
						.findViewById(R.id.questions_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Subclasses override getTextForView to pick which model field is shown.
			holder.questions_name.setText(getTextForView(position));

			return convertView;

		}

		String getTextForView(int position) {
			InfoModel im = (InfoModel) itemList.get(position);
			return im.getName();
		}

		class ViewHolder {
			TextView questions_name;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Dismissing here also runs qdialog's dismiss listener, which starts MainMenuActivity
			// as well.
			if (qdialog != null && qdialog.isShowing()) {
				qdialog.dismiss();
			}

			final Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// Returning true consumes the key, so the default back handling never finishes the
			// activity.
			return true; // always eat it!
		} else {

			return super.onKeyDown(keyCode, event);

		}

	}

}
