package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.jalnotra.mobile.tarot.database.LosArcanosDbAdapter;
import com.jalnotra.mobile.tarot.facebook.BaseDialogListener;
import com.jalnotra.mobile.tarot.facebook.SessionEvents;
import com.jalnotra.mobile.tarot.facebook.SessionStore;
import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.model.TuCartaModel;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.jalnotra.mobile.tarot.util.BitMapUtils;
import com.jalnotra.mobile.tarot.widget.OnWheelChangedListener;
import com.jalnotra.mobile.tarot.widget.WheelView;
import com.jalnotra.mobile.tarot.widget.adapters.ArrayWheelAdapter;
import com.jalnotra.mobile.tarot.widget.adapters.NumericWheelAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Picks a card from a birth date by digit sums, shows it in a dialog and can share it to the
 * Facebook feed.
 */
@SuppressWarnings("deprecation")
public class TuCarta extends Activity {
	private int selectedDay;
	private int selectedMonth;
	private int selectedYear;
	private TuCartaModel tModel;
	private Context context;
	private LinearLayout ll_date_view;
	private ImageView imv_speaker;
	private ImageView imv_speaker_answer;
	private BackgroundMusicUtils bgMusic;
	private static boolean animate;
	private boolean chinese;
	private Bitmap bmLarge;

	// Your Facebook Application ID must be set before running this example
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/******************* FB SDK ***********************/
	private final String[] permissions = { "publish_stream" };
	private String fbMessage;
	private Facebook mFacebook;
	private Dialog adialog;
	/**************************************************/
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_carta);
		
		ll_date_view = (LinearLayout) findViewById(R.id.ll_date_view);
		
		context = this;

		// Static, so it is reset here. The intro animation then plays on each creation of this
		// activity, not on every focus change.
		animate = true;
		chinese = context.getResources().getBoolean(R.bool.chinese);

		Button btn_continue = (Button) findViewById(R.id.btn_continue);
		
		ImageView imv_help = (ImageView) findViewById(R.id.imv_help);
		TarotHelper.setHelpDialog(this, imv_help, R.string.help_string_tu_carta);

		imv_speaker = (ImageView) findViewById(R.id.imv_speaker);

		bgMusic = new BackgroundMusicUtils(this, imv_speaker);
		bgMusic.setMusicPreference();

		// Calendario actual del dispositivo, para establecer limites
		final Calendar calendar = Calendar.getInstance();

		final WheelView month = (WheelView) findViewById(R.id.month);
		final WheelView year = (WheelView) findViewById(R.id.year);
		final WheelView day = (WheelView) findViewById(R.id.day);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// Meses del año
		int curMonth = calendar.get(Calendar.MONTH);
		String monthsOfYear[] = new String[12];
		monthsOfYear[0] = getMonth(1);
		monthsOfYear[1] = getMonth(2);
		monthsOfYear[2] = getMonth(3);
		monthsOfYear[3] = getMonth(4);
		monthsOfYear[4] = getMonth(5);
		monthsOfYear[5] = getMonth(6);
		monthsOfYear[6] = getMonth(7);
		monthsOfYear[7] = getMonth(8);
		monthsOfYear[8] = getMonth(9);
		monthsOfYear[9] = getMonth(10);
		monthsOfYear[10] = getMonth(11);
		monthsOfYear[11] = getMonth(12);
		// Lowest year on the year wheel. It must match the minimum passed at the year adapter and
		// the offset in updateDays, or the chosen year is shifted.
		final int currentYearSelected = calendar.get(Calendar.YEAR) - 100;
		
		btn_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Constante para obtener el dia o mes del itemSeleccionado */
				int i = 1;

				// Wheel indices are zero-based. Day and month add 1, and year adds the wheel's
				// lowest year.
				selectedDay = day.getCurrentItem() + i;
				selectedMonth = month.getCurrentItem() + i;
				selectedYear = currentYearSelected + year.getCurrentItem();

				// Por cada fecha seleccionada debe llamarse a sumValues
				int day = sumValues(selectedDay);
				int mth = sumValues(selectedMonth);
				int yer = sumValues(selectedYear);
				// Example: 29/12/1987 gives 11 + 3 + 25 = 39, and the single digit-sum pass that
				// follows turns 39 into 12.
				int result = day + mth + yer;

				// El calculo final llama a sumValues y allí compara
				result = sumValues(result);

				// determina si los días seleccionados (selectedDay) son
				// impares
				boolean odd = isOdd(selectedDay);

				// Si el resultado da 10 y los dias son impares se cambia a 1
				if ((result == 10) && odd)
					result = 1;

				// Feed the query with the selected Card
				// create TuCarta object, to be showed on the DialogBox
				getYourCard(result);

				// Show in DIALOG
				/*************************************************/
				LayoutInflater factory = LayoutInflater.from(context);
				final View textEntryView = factory.inflate(R.layout.your_card, null);

				// Mi Carta
				TextView tv_selected_card_title = (TextView) textEntryView.findViewById(R.id.tv_selected_card_title);
				
				// Assigned, not appended, so each tap starts a fresh message. The following lines
				// append in the same order the dialog shows the fields.
				fbMessage = tModel.getTranslations() + "\n";
				tv_selected_card_title.setText(tModel.getTranslations());
				
				/* setup a new big Bitmap */
				// get input stream
				try (InputStream ims = getAssets().open("cards/" + tModel.getFilename())) {
					// load image as Bitmap
					bmLarge = BitMapUtils.decodeSampledBitmapFromStream(ims, 125, 225);
				} catch (Exception e) {
				}

				ImageView imv_selected_card1 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card1);
				imv_selected_card1.setImageBitmap(bmLarge);
				
				//Representa
				TextView tv_representa = (TextView) textEntryView.findViewById(R.id.tv_representa);
				fbMessage += tModel.getRepresenta() + "\n";
				tv_representa.setText(tModel.getRepresenta());
				
				//Significa
				TextView tv_card_title = (TextView) textEntryView.findViewById(R.id.tv_card_title);
				fbMessage += getResources().getText(R.string.tu_carta_dialog_meaning_title) + "\n";
				tv_card_title.setText(R.string.tu_carta_dialog_meaning_title);
				//Plano espiritual
				TextView tv_spiritual_plane = (TextView) textEntryView.findViewById(R.id.tv_spiritual_plane);
				fbMessage += tModel.getPlano_espiritual() + "\n";
				tv_spiritual_plane.setText(tModel.getPlano_espiritual());
				//Plano anímico
				TextView tv_mood_plane = (TextView) textEntryView.findViewById(R.id.tv_mood_plane);
				fbMessage += tModel.getPlano_animico() + "\n";
				tv_mood_plane.setText(tModel.getPlano_animico());
				//Plano material
				TextView tv_material_plane = (TextView) textEntryView.findViewById(R.id.tv_material_plane);
				fbMessage += tModel.getPlano_material() + "\n";
				tv_material_plane.setText(tModel.getPlano_material());
				
				LinearLayout adLinearLayout = (LinearLayout) textEntryView.findViewById(R.id.adLinearLayout);
				
				ImageView facebook_icon = (ImageView)textEntryView.findViewById(R.id.imv_facebook_icon);
				imv_speaker_answer = (ImageView)textEntryView.findViewById(R.id.imv_speaker_answer);
				
				facebook_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new Facebook object and auth listener are created on every tap of the
						// icon.
						mFacebook = new Facebook(APP_ID);
						
						SessionStore.restore(mFacebook, TuCarta.this);
						
						SessionEvents.addAuthListener(new FbAPIsAuthListener());
						
						mFacebook.authorize(TuCarta.this, permissions,
								new LoginDialogListener());
					}
				});

				AdMob ads = new AdMob(TuCarta.this);
				ads.DisplayAdPopUp(adLinearLayout);
				
				// Initialize Background music
				bgMusic = new BackgroundMusicUtils(TuCarta.this,
						imv_speaker_answer);
				// The dialog gets its own music controller, tied to its speaker icon. onPause and
				// onResume act on whichever controller bgMusic holds.
				bgMusic.setMusicPreference();

				// Creating new dialogBox
				adialog = new Dialog(context, 1);
				adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				adialog.setContentView(textEntryView);
				adialog.setTitle("");

				// Reset the onPause Method to reload the music
				adialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// After dismissal, bgMusic is rebound to the activity's speaker icon so
						// later pause and resume control the right one.
						bgMusic = new BackgroundMusicUtils(TuCarta.this,
								imv_speaker);
						bgMusic.setMusicPreference();
					}
				});

				adialog.setCancelable(true);
				adialog.show();

				/*************************************************/
			}

		});

		month.setViewAdapter(new DateArrayAdapter(this, monthsOfYear, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// The range covers the last 100 years up to the current one. Index 100, curYear - (curYear
		// - 100), is the current year, both highlighted and selected.
		year.setViewAdapter(new DateNumericAdapter(this, curYear - 100,
				curYear, curYear - (curYear - 100)));
		year.setCurrentItem(curYear - (curYear - 100));
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// Selects today only after updateDays has sized the day wheel for the current month.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// From the 1st, so that a day the month lacks does not roll it over into the next one
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel starts 100 years before the current year
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100
				+ year.getCurrentItem());
		// Month is applied to a calendar already on day 1, so getActualMaximum reflects the
		// selected month and year. For example, February 2000 gives 29.
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Highlights today's day number in every month, not only the current one.
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1));
		// Clamps when the new month is shorter: day 31 moved to April becomes 30, index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Get *NAME OF THE MONTH*
	 * 
	 * @param month
	 *            Position of the desired month, January = 1
	 * @return String Name of requested month
	 */
	String getMonth(int month) {
		// getMonths follows the default locale and returns 13 entries, the last empty for 12-month
		// calendars. Only 1 to 12 are valid here.
		String[] months = new DateFormatSymbols().getMonths();
		return months[month - 1];
	}

	/**
	 * Return sum digits of a value
	 * 
	 * @param value Value
	 * @return int sumofDigits
	 */
	int sumValues(int value) {
		// One pass only, not repeated down to a single digit: 1987 gives 25, and 39 gives 12.
		// Input 0 returns 0. Negative input yields negative digits.
		int sumofdigits = 0;
		while (value != 0) {
			sumofdigits = sumofdigits + value % 10;
			value = value / 10;
		}
		return sumofdigits;
	}

	/**
	 * IS ODD NUMBER
	 * 
	 * @param num
	 *            Number to check
	 * @return boolean (TRUE->Odd)
	 */
	boolean isOdd(int num) {
		// Java's % keeps the sign, so -3 % 2 is -1. Comparing with 0 still classes negatives
		// correctly.
		if ((num % 2) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adapter for numeric wheels. Highlights the current value.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Compares the item being built with the index passed in as current.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Must be set before super.getItem, since configureTextView reads it to decide the
			// highlight.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Adapter for string based wheel. Highlights the current value.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Set before delegating, for the same reason as in DateNumericAdapter.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	// Model
	void AddObjectToModel(String translations, String representa, String filename, String plano_espiritual, String plano_animico, String plano_material) {
		// Set object as Module
		tModel = new TuCartaModel(translations, representa, filename, plano_espiritual, plano_animico, plano_material);
	}

	
	/**
	 * Makes a DBQUERY to get the Card and it's info
	 * 
	 * @param pCardId
	 */
	void getYourCard(int pCardId) {
		// An id of 0 or less skips the query, and a missing row leaves tModel unchanged. Either
		// way tModel keeps its previous value, which is null before the first card.
		if (pCardId>0) {
			// Obtains database and fech card by id
			// fetchCardAndMeaningByCardId
			LosArcanosDbAdapter tuCartaAdapter = new LosArcanosDbAdapter(this);
			tuCartaAdapter.open();

			// Obtain Meaning of the card
			Cursor cursorTuCarta = tuCartaAdapter.fetchCardAndMeaningByCardId(pCardId);

			// Only the first matching row is used.
			if (cursorTuCarta.moveToFirst()) {
				String traduccion = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("traduccion"));
				String representa = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("representa"));
				String mfilename = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("filename"));
				
				String plano_espiritual = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("plano_espiritual"));
				String plano_animico = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("plano_animico"));
				String plano_material = cursorTuCarta.getString(cursorTuCarta.getColumnIndex("plano_material"));

				// Replace strings with strings from the prop file
				plano_espiritual = getResources().getText(R.string.plano_espiritual) + plano_espiritual;
				plano_animico = getResources().getText(R.string.plano_animico) + plano_animico;
				plano_material = getResources().getText(R.string.plano_material) + plano_material;
				
				// Add object to model
				AddObjectToModel(traduccion, representa, mfilename, plano_espiritual, plano_animico, plano_material);
			}

			// close cursor
			cursorTuCarta.close();

			// closes database
			tuCartaAdapter.close();
		}
	}

	// ANIMATION FOCUS => SHOW DATE VIEW
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// With the chinese flag, the date view is shown at once and the animation never runs.
		if (chinese) {
			ll_date_view.setVisibility(View.VISIBLE);
		} else {
			if (hasFocus) {
				if (animate) {
					TarotHelper.animaTarotista(this, new AnimatorListenerAdapter() {
						public void onAnimationEnd(Animator animation) {
							findViewById(R.id.bg).setVisibility(View.GONE);
							findViewById(R.id.tarot).setVisibility(View.GONE);
							ll_date_view.setVisibility(View.VISIBLE);
							// Cleared only when the animation ends, so regaining focus while it
							// runs starts it again.
							animate = false;
						}
					});
				}
			}
		}
	}

	// FB Needed in order to post into the wall
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results so the authorize flow started from the share icon can complete.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		// Pauses whichever controller is current, which is the dialog's while it is open.
		bgMusic.pauseMusic();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		bgMusic.setMusicPreference();
		super.onResume();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back always returns to the main menu. CLEAR_TOP finishes activities above an existing
		// menu instance, and returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/** 
	 * The Callback for notifying the application when authorization succeeds or
	 * fails.
	 */

	private class FbAPIsAuthListener implements SessionEvents.AuthListener {
		@Override
		public void onAuthSucceed() {
		}

		@Override
		public void onAuthFail(String error) {
		}
	}

	/*
	 * callback for the feed dialog that's triggered by pressing the 'publish
	 * feed' button
	 */
	private class SampleDialogListener extends BaseDialogListener {
		@Override
		public void onComplete(Bundle values) {
			// A null post_id means the dialog closed without posting.
			final String postId = values.getString("post_id");
			if (postId != null) {
				Toast.makeText(TuCarta.this, getResources().getString(R.string.shared_to_wall), Toast.LENGTH_SHORT).show();
				Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
			} else {
				Log.d("Facebook-Example", "No wall post made");
			}
		}
	}

	/**
	 * The Callback for notifying the application when log in completes for the
	 * login and feed buttons.
	 */
	private final class LoginDialogListener implements
			Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// handle a successful login
			SessionEvents.onLoginSuccess();

			/*
			 * Wall session
			 */
			String appName = "http://readings.example";
			// The picture uses the same asset filename the dialog loaded from cards/.
			String picture = "http://readings.example/assets/tarot/" + tModel.getFilename();
			String name = "Resultado de la tirada";
			String caption = "Sample Readings";
			String description = fbMessage;

			Bundle params = new Bundle();
			if (appName != null)
				params.putString("link", appName);
			if (picture != null)
				params.putString("picture", picture);
			if (name != null)
				params.putString("name", name);
			if (caption != null)
				params.putString("caption", caption);
			if (description != null)
				params.putString("description", description);

			// After login succeeds, opens the feed dialog with the text built into fbMessage at
			// the last card tap.
			mFacebook.dialog(TuCarta.this, "feed", params, new SampleDialogListener());
		}

		@Override
		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
			Toast.makeText(TuCarta.this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
			Toast.makeText(TuCarta.this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
			Toast.makeText(TuCarta.this, getResources().getString(R.string.action_cancelled), Toast.LENGTH_SHORT).show();
		}
	}
}
