/*
 * Shows a fanned row of cards for the card of the day, using one shared image for every card.
 * Tapping a card looks up its prediction and opens a dialog with the card face, its name and the
 * prediction text, plus an icon for sharing the text on Facebook. onCreate opens the card database
 * and sets the small/medium size class from screen width. prepareArrayList then decodes the shared
 * image and calls displayCards, which reads the cards, places them and animates them. The
 * Prediction field is shared: the tap handler fills it through getPrediction, and both the dialog
 * text and the Facebook post read it.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.jalnotra.mobile.tarot.database.CardsDbAdapter;
import com.jalnotra.mobile.tarot.database.PredictionDbAdapter;
import com.jalnotra.mobile.tarot.facebook.BaseDialogListener;
import com.jalnotra.mobile.tarot.facebook.SessionEvents;
import com.jalnotra.mobile.tarot.facebook.SessionStore;
import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.model.CardModel;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.jalnotra.mobile.tarot.util.BitMapUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PredictionForDayCardActivity extends Activity{

	private CardsDbAdapter dbAdapter;
	private ArrayList<Object> itemList;
	private Context context;
	
	/**
	 * Size class from screen width: small below 450 px, medium from 450 to 599 px, and both false
	 * at 600 px or wider, which selects the largest sizes.
	 */
	private boolean small;  
	private boolean medium;  
	
	/**
	 * Rotation for the next card placed: it starts at 38 and drops by 3 per card, so the card at
	 * index n gets 38 - 3n degrees. It is a field, so a second call of displayCards would continue
	 * from the last value.
	 */
	private int rotateAngleOnProgress=38;
	
	/**
	 * The one bitmap set on every card view in the row; its width also sets the step between
	 * cards.
	 */
	private Bitmap bMap = null;

	private ImageView imv_speaker_answer;
	private ImageView imv_speaker_card_deck;
	private BackgroundMusicUtils bgMusic;
	
/*facebook*/
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private Facebook mFacebook;
	/**
	 * Text of the most recently fetched prediction, read when the dialog is built and when the
	 * Facebook post is made.
	 */
	private String Prediction;
    private final String[] permissions = new String[] {"publish_stream" };
    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deck);
		
		dbAdapter = new CardsDbAdapter(this);
        dbAdapter.open();
        
    	context = this;

		TextView tv_questions_name = (TextView) findViewById(R.id.tv_questions_name);
		tv_questions_name.setText(R.string.letter_of_day);
		
		TextView tv_notice = (TextView) findViewById(R.id.tv_notice);
		tv_notice.setText(getResources().getString(R.string.card_deck_title_carta_del_dia));

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;

		// For example, a width of 480 px gives medium and a width of 720 px gives neither flag.
		if (width < 450) {
			small = true;
			medium = false;
		} else if (width < 600) {
			medium = true;
			small = false;
		} else {
			small = false;
			medium = false;
		}

        // Must run after the size flags are set, because the decode sizes and the card margins
        // depend on them.
        prepareArrayList();
		
		ImageView imv_help_card_deck = (ImageView) findViewById(R.id.imv_help_card_deck);
		TarotHelper.setHelpDialog(this, imv_help_card_deck, R.string.help_string_card_deck);
		
		imv_speaker_card_deck = (ImageView) findViewById(R.id.imv_speaker_card_deck);
		
		bgMusic = new BackgroundMusicUtils(this, imv_speaker_card_deck);
		bgMusic.setMusicPreference();
		
		AdMob admob = new AdMob(this);
		admob.DisplayAd();
	}

	void prepareArrayList() {
		itemList = new ArrayList<Object>();
		try (InputStream ims2 = getAssets().open("carta.png")) {
			if (small) {
				bMap = BitMapUtils.decodeSampledBitmapFromStream(ims2, 65, 120);
			} else if (medium) {
				bMap = BitMapUtils.decodeSampledBitmapFromStream(ims2, 80, 135);
			} else {
				bMap = BitMapUtils.decodeSampledBitmapFromStream(ims2,  90, 145);
			}

		} catch (IOException e) {
		}

		displayCards();
	}
	
	/**
	 * Wraps one database row in a CardModel; the list holds Objects, so displayCards casts each
	 * entry back.
	 */
	void AddObjectToList(final int id, final String file,
			final String translations) {
		CardModel cModel = new CardModel(id, file, translations);
		itemList.add(cModel);
	}
	
	void displayCards () {
		
		// Rows come in the order the adapter returns; each supplies the id, filename and
		// traduccion columns.
		Cursor cursorCards = dbAdapter.fetchAllCardsByRandom();
        if (cursorCards.moveToFirst()) {
    		do {
    			int id = cursorCards.getInt(cursorCards.getColumnIndex("id"));
    			String filename = cursorCards.getString(cursorCards.getColumnIndex("filename"));
    			String traduccion = cursorCards.getString(cursorCards.getColumnIndex("traduccion"));
    			AddObjectToList(id, filename, traduccion);
    		} while (cursorCards.moveToNext());
        }
        cursorCards.close();
        
		// X position of the next card. It starts at 25 and grows by two thirds of the bitmap width
		// per card, so each card covers a third of the previous one. With a decoded width of 90
		// the cards sit at 25, 85 and 145.
		int leftMargin = 25;

		// Milliseconds for both the slide and the rotation of each card.
		int duration = 2000;

		RelativeLayout rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
		for (Object anItemList : itemList) {
			try {
				final CardModel cM = (CardModel) anItemList;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (small) {
					params.setMargins(leftMargin, 5, 25, 0);
				} else {
					params.setMargins(leftMargin, 10, 25, 0);
				}

				ImageView im = new ImageView(this);
				im.setImageBitmap(bMap);
				// larger cards get extra top padding
				if (!small) {
					im.setPadding(0, 20, 0, 0);
				}

				im.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Only positive ids open the dialog.
						if (cM.getId() > 0) {
							// Must run before tv_answer is filled, since it sets Prediction.
							getPrediction(cM.getId());
							LayoutInflater factory = LayoutInflater.from(context);
							final View textEntryView = factory.inflate(R.layout.selected_prediction,null);
							
							TextView tv_selected_question = (TextView) textEntryView.findViewById(R.id.tv_selected_question);
							tv_selected_question.setText(cM.getTranslations());
							
							// The card face is loaded from the assets cards folder under the row's
							// filename. Any failure is swallowed and leaves the image view as the
							// layout defines it.
							try (InputStream ims = getAssets().open("cards/"+ cM.getFile())) {
								Bitmap bmLarge = BitMapUtils.decodeSampledBitmapFromStream(ims, 125, 225);
				                ImageView imv_selected_card1 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card1);
				                imv_selected_card1.setImageBitmap(bmLarge);
			            	} catch (Exception e) {
			            		
			            	}
							
							
							LinearLayout adLinearLayout = (LinearLayout)textEntryView.findViewById(R.id.adLinearLayout);
															
							TextView tv_answer = (TextView) textEntryView.findViewById(R.id.tv_answer);
							tv_answer.setText(Prediction);							

							ImageView facebook_icon = (ImageView) textEntryView.findViewById(R.id.imv_facebook_icon);
							imv_speaker_answer = (ImageView) textEntryView.findViewById(R.id.imv_speaker_answer);

				            facebook_icon.setOnClickListener(new View.OnClickListener() {
				                public void onClick(View v) {

				                	// A new Facebook object is made on every icon tap;
				                	// LoginDialogListener and onActivityResult use the one stored
				                	// last.
				                	mFacebook = new Facebook(APP_ID);
				            		SessionStore.restore(mFacebook,PredictionForDayCardActivity.this);
				            		// A listener is added on every tap, so repeated taps register
				            		// several.
				            		SessionEvents.addAuthListener(new FbAPIsAuthListener());
				            		mFacebook.authorize(PredictionForDayCardActivity.this,permissions, new LoginDialogListener());
				            	}
				            }); 
				            
			                AdMob admob = new AdMob(PredictionForDayCardActivity.this);
			                admob.DisplayAdPopUp(adLinearLayout);
			                
							// Rebinds the music helper to the dialog's speaker icon, so onPause
							// and onResume act on it while the dialog is open.
							bgMusic = new BackgroundMusicUtils(PredictionForDayCardActivity.this, imv_speaker_answer);
							bgMusic.setMusicPreference();
														
							final Dialog adialog = new Dialog(context, 1);	            	
		            		adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		            		adialog.setContentView(textEntryView);
		            		adialog.setTitle("");

		                	adialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		            	        @Override
		            	        public void onDismiss(DialogInterface dialog) {
									// Restores the helper for the deck's speaker icon once the
									// dialog closes.
									bgMusic = new BackgroundMusicUtils(PredictionForDayCardActivity.this, imv_speaker_card_deck);
									bgMusic.setMusicPreference();
		            	        }
		            	    });
		                	
		                	
							adialog.setCancelable(true);
							adialog.show();
						}
					}
				});
				rlLayout.addView(im, params);

				// Slides the card to the same x as its left margin over the shared duration.
				ViewPropertyAnimator.animate(im).x(leftMargin).setDuration(duration);

				ObjectAnimator rotation = ObjectAnimator.ofFloat(im, "rotation",
						rotateAngleOnProgress);
				rotation.setDuration(duration);
				rotation.start();
			} catch (Exception e) {
			}
	
			// Sits outside the try, so the position and angle advance once per list entry even
			// when building that card failed.
			leftMargin += bMap.getWidth() * 2 / 3;
			rotateAngleOnProgress -= 3;
			
		}
	}
	
	/**
	 * Opens and closes its own PredictionDbAdapter on each call and uses only the first matching
	 * row. When no row matches, Prediction keeps its earlier value, which is null before any
	 * match.
	 */
	void getPrediction(final int cardId) {
		if (cardId > 0) {
			PredictionDbAdapter predictionAdapter = new PredictionDbAdapter(this);
			predictionAdapter.open();

			Cursor cursorPredictions = predictionAdapter.fetchPredictionByCardId(cardId);

			if (cursorPredictions.moveToFirst()) {
				this.Prediction = cursorPredictions.getString(cursorPredictions.getColumnIndex("prediccion"));
			}
			cursorPredictions.close();
			predictionAdapter.close();
		}
	}
	
	/**
	 * Handles the result of the feed dialog. A post_id in the result counts as a successful post
	 * and shows a toast; otherwise it only logs.
	 */
	private class SampleDialogListener extends BaseDialogListener {

        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            if (postId != null) {
            	 Toast.makeText(PredictionForDayCardActivity.this, getResources().getString(R.string.posted_to_wall), Toast.LENGTH_SHORT).show();
                Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
            } else {
                Log.d("Facebook-Example", "No wall post made");
            }
        } 
    }

	/**
	 * Registered with SessionEvents on each share tap; both callbacks do nothing.
	 */
	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() { 
        }
        public void onAuthFail(String error) {
  
        }
	}
	
    /**
     * Receives the outcome of mFacebook.authorize. On success it reports the login to
     * SessionEvents and opens the feed dialog, with the current Prediction as the post
     * description. Errors and cancel are reported to SessionEvents and shown as toasts.
     */
    private final class LoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            SessionEvents.onLoginSuccess();
        	Bundle params = new Bundle();
            params.putString("link", "http://tarot.example");
            params.putString("picture", "http://tarot.example/assets/tarot-facebook.jpg");
            params.putString("name", "Resultado de la tirada");
            params.putString("caption", "Tarot Example");
            params.putString("description", Prediction);
            mFacebook.dialog(PredictionForDayCardActivity.this, "feed", params,new SampleDialogListener());
        }
        
        public void onFacebookError(FacebookError error) {            
            SessionEvents.onLoginError(error.getMessage());
            Toast.makeText(PredictionForDayCardActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        
        public void onError(DialogError error) {
            SessionEvents.onLoginError(error.getMessage());
            Toast.makeText(PredictionForDayCardActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }

        public void onCancel() {
            SessionEvents.onLoginError("Action Canceled");
            Toast.makeText(PredictionForDayCardActivity.this, getResources().getString(R.string.action_cancelled), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Passes the activity result on to the Facebook authorize flow started from the share icon.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFacebook.authorizeCallback(requestCode, resultCode, data);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Closes the card adapter opened in onCreate; the prediction adapter is closed in
        // getPrediction itself.
        dbAdapter.close();
    }
 
    @Override
    protected void onPause() {
    	//audio pause
    	bgMusic.pauseMusic();
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	//audio resume
    	bgMusic.setMusicPreference();
    	super.onResume();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainMenuActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities
		// above an existing menu instance, including this one. Returning true consumes the key so
		// the default finish does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
