/*
 * Runs a three-card reading for one question. onCreate takes the question text and id from the
 * intent, picks one stored answer for that question at random, loads that answer's three card
 * faces, and fans 22 face-down cards across a scroller. Each tap on a face-down card turns it to
 * the next of the three preloaded faces. The third tap opens a dialog with the question, the
 * faces, the answer text, an ad and a Facebook share button, and dismissing that dialog finishes
 * the activity. A width bucket set in onCreate chooses the decode size of every bitmap. Music
 * follows the lifecycle and stops when an ad leaves the app.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.jalnotra.mobile.tarot.database.AnswerDbAdapter;
import com.jalnotra.mobile.tarot.database.CardsDbAdapter;
import com.jalnotra.mobile.tarot.facebook.BaseDialogListener;
import com.jalnotra.mobile.tarot.facebook.SessionEvents;
import com.jalnotra.mobile.tarot.facebook.SessionStore;
import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.model.AnswerModel;
import com.jalnotra.mobile.tarot.model.CardModel;
import com.jalnotra.mobile.tarot.service.BackgroundMusicService;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.jalnotra.mobile.tarot.util.BitMapUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class CardDeckActivity extends Activity implements AdListener {
	/**
	 * Starting rotation in degrees of the leftmost card, lowered by 3 for each card, so the 22
	 * cards run from 38 down to -25 degrees.
	 */
	private int rotateAngleOnProgress = 38;
	/**
	 * A single card-back bitmap drawn on all 22 face-down cards; its width also sets their
	 * horizontal spacing.
	 */
	private Bitmap bMap = null;
	private RelativeLayout rlLayout;
	/**
	 * Number of cards turned so far, 0..3; it indexes selectedImages, so taps reveal faces in load
	 * order whichever card is tapped.
	 */
	private int selectedImageCount = 0;

	private HorizontalScrollView horizontalCardScroller;
	private Context context;

	/**
	 * Face images of the chosen answer's cards in carta1, carta2, carta3 order, filled by
	 * displayCards.
	 */
	private ArrayList<CardModel> selectedImages;
	private ArrayList<AnswerModel> answerArray;
	/**
	 * Index of the shown answer within answerArray; stays 0 when no answers load.
	 */
	private int randomIndex = 0;
	private String answer;

	private String Question;
	private Dialog dialog;
	private Dialog adialog;
	private LinearLayout ll_help_layout;

	/**
	 * Width buckets set in onCreate: below 450 px is small, below 600 px is medium, otherwise both
	 * are false and large sizes are used.
	 */
	private boolean small;
	private boolean medium;

	private BackgroundMusicUtils bgMusic;
	/**
	 * Question id from the "qid" extra; it is 0 when absent, and then getAnswers skips the
	 * database.
	 */
	private int questionID;

	// fb integration

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private Facebook mFacebook;
	private final String[] permissions = {"publish_stream"};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deck);
		rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
		horizontalCardScroller = (HorizontalScrollView) findViewById(R.id.horizontalCardScroller);
		context = this;
		selectedImages = new ArrayList<CardModel>();
		answerArray = new ArrayList<AnswerModel>();
		Intent intent = getIntent();

		// Without a "name" extra the title stays unset and questionID stays 0, so no answers load
		// and displayCards finishes the activity.
		if (intent.hasExtra("name")) {
			Question = intent.getStringExtra("name");
			questionID = intent.getIntExtra("qid", 0);
			TextView tv_questions_name = (TextView) findViewById(R.id.tv_questions_name);
			tv_questions_name.setText(intent.getStringExtra("name"));
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int width = displaymetrics.widthPixels;
		// A 480 px wide screen, for example, is medium: it is not below 450 but is below 600.
		if (width < 450) {
			small = true;
			medium = false;
		} else if (width < 600) {
			small = false;
			medium = true;
		} else {
			small = false;
			medium = false;
		}

		// getAnswers must run first, because displayCards, reached through prepareArrayList, reads
		// answerArray and randomIndex.
		getAnswers();
		prepareArrayList();
		
		ImageView imv_help_card_deck = (ImageView) findViewById(R.id.imv_help_card_deck);
		TarotHelper.setHelpDialog(this, imv_help_card_deck, R.string.help_string_card_deck);
		
		ImageView imv_speaker_card_deck = (ImageView) findViewById(R.id.imv_speaker_card_deck);
		
		AdMob admob = new AdMob(this);
		admob.DisplayAd();
		
		bgMusic = new BackgroundMusicUtils(this, imv_speaker_card_deck);
		bgMusic.setMusicPreference();
	}

	/**
	 * Decodes the card-back asset at the size for the width bucket, then builds the deck. An
	 * IOException leaves bMap null.
	 */
	void prepareArrayList() {
		try (InputStream ims2 = getAssets().open("carta.png")) {
			if (small) {
				bMap = BitMapUtils.decodeSampledBitmapFromStream(ims2, 65, 120);
			} else if (medium) {
				bMap = BitMapUtils.decodeSampledBitmapFromStream(ims2, 80, 135);
			} else {
				bMap = BitMapUtils
						.decodeSampledBitmapFromStream(ims2, 90, 145);
			}

		} catch (IOException e) {
		}
		displayCards();
	}

	void AddSelectedImagesToList(int id, Bitmap small, Bitmap large) {
		CardModel selectedImageModel = new CardModel(id, small, large);
		selectedImages.add(selectedImageModel);
	}

	void AddCardsToList(String card1, String card2, String card3, String answer) {
		AnswerModel aModel = new AnswerModel(card1, card2, card3, answer);
		answerArray.add(aModel);
	}

	/**
	 * Loads every answer row for questionID into answerArray as (carta1, carta2, carta3, name),
	 * then picks randomIndex uniformly; with 5 rows, for example, it is one of 0..4.
	 */
	void getAnswers() {
		if (questionID > 0) {
			AnswerDbAdapter ansAdapter = new AnswerDbAdapter(this);
			ansAdapter.open();
			Cursor cursorAnswers = ansAdapter.fetchAllAnswersByQuestion(questionID);
			if (cursorAnswers.moveToFirst()) {
				do {
					String name = cursorAnswers.getString(cursorAnswers.getColumnIndex("name"));
					String carta1 = cursorAnswers.getString(cursorAnswers.getColumnIndex("carta1"));
					String carta2 = cursorAnswers.getString(cursorAnswers.getColumnIndex("carta2"));
					String carta3 = cursorAnswers.getString(cursorAnswers.getColumnIndex("carta3"));
					AddCardsToList(carta1, carta2, carta3, name);
				} while (cursorAnswers.moveToNext());
			}
			cursorAnswers.close();
			// nextInt needs a positive bound, so an empty result leaves randomIndex at 0.
			if (answerArray.size() > 0){
				Random r = new Random();
				randomIndex = r.nextInt(answerArray.size());
			}
			ansAdapter.close();
		}
	}

	/**
	 * Resolves the chosen answer's three card numbers to card files, then adds 22 card backs, each
	 * animated to its x position and its angle over 2000 ms.
	 */
	void displayCards() {
		int leftMargin = 10 + 15;

		int duration = 2000;
		// With no answer there is nothing to reveal, so the activity closes before the card
		// database is opened.
		if (answerArray.isEmpty()) {
			finish();
			return;
		}
		AnswerModel am = answerArray.get(randomIndex);
		answer = am.getAnswer();
		
		CardsDbAdapter dbAdapter = new CardsDbAdapter(this);
		dbAdapter.open();
		// One lookup for each card slot 0..2. A card number with no matching row adds no entry to
		// selectedImages.
		for (int j = 0; j < 3; j++) {
			Cursor cursorCards = dbAdapter.fetchCardsByNumber(am.getCard(j));
			if (cursorCards.moveToFirst()) {
				int id = cursorCards.getInt(cursorCards.getColumnIndex("id"));
				String filename = cursorCards.getString(cursorCards.getColumnIndex("filename"));
				// The face is decoded at the same sizes as the card back, so a turned card keeps
				// its slot size.
				try (InputStream ims = getAssets().open("cards/" + filename)) {
					Bitmap bm = null;
					if (small) {
						bm = BitMapUtils.decodeSampledBitmapFromStream(ims, 65, 120);
					} else if (medium) {
						bm = BitMapUtils.decodeSampledBitmapFromStream(ims, 80, 135);
					} else {
						bm = BitMapUtils
								.decodeSampledBitmapFromStream(ims, 90, 145);
					}
					Bitmap bmLarge = BitmapFactory.decodeStream(ims);
					AddSelectedImagesToList(id, bm, bmLarge);
				} catch (Exception e) {

				}
			}
			cursorCards.close();
		}
		dbAdapter.close();
		
		// Each card is placed at leftMargin, which then grows by two thirds of the card-back
		// width, so neighbours overlap by a third. If the back decodes 90 px wide the step is 60
		// px, and the 22nd card lands at 25 + 21 × 60 = 1285 px.
		for (int i = 0; i < 22; i++) {
			try {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				params.setMargins(leftMargin, 10, 25, 0);
				final ImageView im = new ImageView(this);
				im.setImageBitmap(bMap);
				im.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						// The count both picks the next face and stops turning after three.
						if (selectedImageCount < 3) {
							
							horizontalCardScroller.smoothScrollTo(horizontalCardScroller.getScrollX(),
									horizontalCardScroller.getScrollY());

							im.setImageBitmap(selectedImages.get(selectedImageCount).getSmall());
							selectedImageCount++;
						}
						// Checked separately so the third turn opens the result dialog in the same
						// tap; any tap after that opens it again.
						if (selectedImageCount >= 3) {
							LayoutInflater factory = LayoutInflater
									.from(context);
							View textEntryView = factory.inflate(
									R.layout.selected_cards, null);
							final TextView tv_selected_question = (TextView) textEntryView.findViewById(R.id.tv_selected_question);
							tv_selected_question.setText(Question);
							ImageView imv_selected_card1 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card1);
							ImageView imv_selected_card2 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card2);
							ImageView imv_selected_card3 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card3);

							// Small and medium screens reuse the scaled faces and large screens
							// use the full-size decode. The second loaded card goes in the first
							// slot and the first loaded card in the second.
							if (small || medium) {
								imv_selected_card1.setImageBitmap(selectedImages.get(1).getSmall());
								imv_selected_card2.setImageBitmap(selectedImages.get(0).getSmall());
								imv_selected_card3.setImageBitmap(selectedImages.get(2).getSmall());
							} else { 
								imv_selected_card1.setImageBitmap(selectedImages.get(1).getLarge());
								imv_selected_card2.setImageBitmap(selectedImages.get(0).getLarge());
								imv_selected_card3.setImageBitmap(selectedImages.get(2).getLarge());
							}

							final TextView tv_answer = (TextView) textEntryView.findViewById(R.id.tv_answer);
							tv_answer.setText(answer);

							final LinearLayout adLinearLayout = (LinearLayout) textEntryView.findViewById(R.id.adLinearLayout);
							LinearLayout llCardContainer = (LinearLayout) textEntryView.findViewById(R.id.llCardContainer);

							// The answer text becomes visible only when the 2000 ms zoom ends, and
							// fillAfter keeps the zoomed state on screen.
							Animation zoomIn = AnimationUtils.loadAnimation(CardDeckActivity.this, R.anim.card_zoom_animation);
							zoomIn.setFillAfter(true);
							zoomIn.setDuration(2000);
							llCardContainer.startAnimation(zoomIn);
							zoomIn.setAnimationListener(new Animation.AnimationListener() {
						        @Override
						        public void onAnimationStart(Animation animation) {

						        }

						        @Override
						        public void onAnimationRepeat(Animation animation) {

						        }

						        @Override
						        public void onAnimationEnd(Animation animation) {
						        	tv_answer.setVisibility(View.VISIBLE);
						        }
						    });
							final ImageView facebook_icon = (ImageView) textEntryView.findViewById(R.id.imv_facebook_icon);
							ImageView imv_speaker_answer = (ImageView) textEntryView.findViewById(R.id.imv_speaker_answer);
							
							// A separate music helper bound to the dialog's own speaker icon; its
							// preference is applied again when the dialog is dismissed.
							final BackgroundMusicUtils bgMusicDialog = new BackgroundMusicUtils(CardDeckActivity.this,
									imv_speaker_answer);
							bgMusicDialog.setMusicPreference();

							facebook_icon.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The Facebook client is created on tap and restored from the
									// saved session, and authorization asks for publish_stream.
									// onActivityResult forwards the login result to this client.
									mFacebook = new Facebook(APP_ID);
									SessionStore.restore(mFacebook, CardDeckActivity.this);
					                SessionEvents.addAuthListener(new FbAPIsAuthListener());
					                mFacebook.authorize(CardDeckActivity.this, permissions, new LoginDialogListener());
								}
							});
							
							final AdMob addmob = new AdMob(CardDeckActivity.this);
							addmob.DisplayAdPopUp(adLinearLayout);
							
							adialog = new Dialog(context, 1);
							adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							adialog.setContentView(textEntryView);
							adialog.setTitle("");
							// Dismissing, including with Back because the dialog is cancelable,
							// ends the reading and closes this activity.
							adialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									bgMusicDialog.setMusicPreference();
									finish();
								}
							});
							adialog.setCancelable(true);
							adialog.show();
						}
					}
				});
				rlLayout.addView(im, params);
				ViewPropertyAnimator.animate(im).x(leftMargin)
						.setDuration(duration);
				ObjectAnimator rotation = ObjectAnimator.ofFloat(im, "rotation",
						rotateAngleOnProgress);
				rotation.setDuration(duration);
				rotation.start();
			} catch (Exception e) {

			}
			// Runs even when the card's setup threw, so the positions and angles stay tied to the
			// loop index.
			leftMargin += (2 * bMap.getWidth()) / 3;

			rotateAngleOnProgress -= 3;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes every activity result to the Facebook client so its authorize flow can complete.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first Back press; key auto-repeats go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onPause() {
		bgMusic.pauseMusic();
		super.onPause();
	}

	@Override
	protected void onResume() {
		bgMusic.setMusicPreference();
		super.onResume();

	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	/**
	 * Stops the music service when an ad click takes the user out of the app.
	 */
	@Override
	public void onLeaveApplication(Ad arg0) {
		// parar música 
		Intent musicService = new Intent(this, BackgroundMusicService.class);
		stopService(musicService);
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode errorCode) {
	}
	
	// FB
	private final class LoginDialogListener implements Facebook.DialogListener {
        /**
         * After login, opens the feed dialog prefilled with this reading's answer as the
         * description.
         */
        public void onComplete(Bundle values) {
            SessionEvents.onLoginSuccess();
            Bundle params = new Bundle();
            params.putString("link", "http://tarot.example");
            params.putString("picture", "http://tarot.example/assets/tarot-facebook.jpg");
            params.putString("name", "Resultado de la tirada");
            params.putString("caption", "Tarot Ejemplo");
            params.putString("description", answer);
            mFacebook.dialog(CardDeckActivity.this, "feed", params, new SampleDialogListener());
        }
        
        public void onFacebookError(FacebookError e) {
            SessionEvents.onLoginError(e.getMessage());
            Toast.makeText(CardDeckActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        
        public void onError(DialogError e) {
        	SessionEvents.onLoginError(e.getMessage());
            Toast.makeText(CardDeckActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        public void onCancel() {
        	SessionEvents.onLoginError("Action Canceled");
            Toast.makeText(CardDeckActivity.this, getResources().getString(R.string.action_cancelled), Toast.LENGTH_SHORT).show();
        }
    }
	
	private class SampleDialogListener extends BaseDialogListener {

        /**
         * A post id in the result means a post was made; without one the dialog closed without
         * posting.
         */
        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            if (postId != null) {
                Toast.makeText(CardDeckActivity.this, getResources().getString(R.string.posted_to_wall), Toast.LENGTH_SHORT).show();
                Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
            } else {
                Log.d("Facebook-Example", "No wall post made");
            }
        }
    }
	
	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
        }
        
        public void onAuthFail(String error) {
        }
    }
}
