/*
 * Shows every card row from the database as a fanned, animated strip of thumbnails, and opens a
 * dialog with the card's meaning when one is tapped, from which that meaning can be posted to a
 * Facebook feed. onCreate opens the database adapter and sorts the screen into small, medium or
 * wide by pixel width. It then calls prepareArrayList, whose displayCards reads the cursor into
 * LosArcanosModel entries and adds one rotated ImageView per entry. A tap fills fbShareImage and
 * fbMessage, which LoginDialogListener reads once authorization completes, so a post uses the most
 * recently opened card. The bgMusic field is switched between the deck speaker and the dialog
 * speaker, and onPause and onResume act on whichever one it holds.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalnotra.mobile.tarot.model.LosArcanosModel;
import com.jalnotra.mobile.tarot.util.AdMob;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.jalnotra.mobile.tarot.util.BitMapUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.InputStream;
import java.util.ArrayList;

public class LosArcanosActivity extends Activity {

  private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

  /**
   * Width bucket flags set in onCreate; both false means a screen at least 600 px wide.
   * displayCards reads them for thumbnail decode size, padding and spacing.
   */
  private boolean small;
  private boolean medium;
  /**
   * Asset file name of the last tapped card; LoginDialogListener appends it to the shared picture
   * path.
   */
  private String fbShareImage;
  /**
   * Text of the last tapped card, built line by line in the click handler and used as the feed
   * description.
   */
  private String fbMessage;
  private Dialog adialog;
  private Bitmap bm;
  private Bitmap bmLarge;
  private ImageView imv_speaker_card_deck;
  private ImageView imv_speaker_answer;
  private BackgroundMusicUtils bgMusic;
  private RelativeLayout rlLayout;
  /**
   * Rotation in degrees for the next card, lowered by 3 per card: the first card gets 38, the
   * second 35, and the fourteenth -1.
   */
  private int rotateAngleOnProgress = 38;
  private Context context;
  private HorizontalScrollView horizontalCardScroller;
  /**
   * Holds LosArcanosModel entries in cursor order, typed as Object and cast back when the views
   * are built.
   */
  private ArrayList<Object> itemList;
  private Facebook mFacebook;
  /**
   * Permission list passed to authorize for each share attempt.
   */
  private final String[] permissions = new String[] { "publish_stream" };

  private LosArcanosDbAdapter dbAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.card_deck);
    // The adapter must be open before prepareArrayList, because displayCards queries it; onDestroy
    // closes it.
    dbAdapter = new LosArcanosDbAdapter(this);
    dbAdapter.open();
    rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
    horizontalCardScroller = (HorizontalScrollView) findViewById(R.id.horizontalCardScroller);
    context = this;

    TextView tv = (TextView) findViewById(R.id.tv_questions_name);
    tv.setText(R.string.los_arcanos_title);

    tv = (TextView) findViewById(R.id.tv_notice);
    tv.setVisibility(View.GONE);

    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    int width = displaymetrics.widthPixels;

    // Buckets by pixel width, for example 320 px gives small, 480 px gives medium and 720 px gives
    // neither.
    if (width < 450) {
      small = true;
      medium = false;

    } else if (width < 600) {
      medium = true;
      small = false;
    } else {
      medium = false;
      small = false;
    }

    // Must run after small and medium are set, since displayCards reads them.
    prepareArrayList();
    ImageView imv_help = (ImageView) findViewById(R.id.imv_help_card_deck);
    TarotHelper.setHelpDialog(this, imv_help, R.string.help_string_los_arcanos);
    imv_speaker_card_deck = (ImageView) findViewById(R.id.imv_speaker_card_deck);
    AdMob admob = new AdMob(this);
    admob.DisplayAd();
    // Binds music to the deck speaker icon; the dialog later replaces this object and its dismiss
    // listener restores it.
    bgMusic = new BackgroundMusicUtils(this, imv_speaker_card_deck);
    bgMusic.setMusicPreference();

  }

  /**
   * Replaces itemList with an empty list, so displayCards builds the entries from scratch.
   */
  void prepareArrayList() {
    itemList = new ArrayList<Object>();

    displayCards();
  }

  /**
   * Wraps one database row and its bitmaps in a model and appends it; the list order fixes each
   * card's left-to-right position.
   */
  void AddObjectToList(int cardId, String translations, String representa, String file, Bitmap card, Bitmap cardLarge, String plano_espiritual,
      String plano_animico, String plano_material) {
    LosArcanosModel lModel = new LosArcanosModel(cardId, translations, representa, file, card, cardLarge, plano_espiritual, plano_animico,
        plano_material);
    itemList.add(lModel);
  }

  /**
   * Works in two passes: first every cursor row becomes a model, then every model becomes a
   * positioned, animated ImageView in rlLayout.
   */
  void displayCards() {
    {

      Cursor cursorLosArcanos = dbAdapter.fetchAllCardAndMeaning();
      // An empty result makes moveToFirst false, so no models are added and the layout loop adds
      // no cards.
      if (cursorLosArcanos.moveToFirst()) {
        do {

          int carta_id = cursorLosArcanos.getInt(cursorLosArcanos.getColumnIndex("carta_id"));
          final String traduccion = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("traduccion"));
          final String representa = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("representa"));
          String filename = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("filename"));
          String plano_espiritual = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("plano_espiritual"));
          String plano_animico = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("plano_animico"));
          String plano_material = cursorLosArcanos.getString(cursorLosArcanos.getColumnIndex("plano_material"));
          // Prefixes each plane text with its localized label, so the dialog and the shared
          // message both carry the label.
          plano_espiritual = getResources().getText(R.string.plano_espiritual) + plano_espiritual;
          plano_animico = getResources().getText(R.string.plano_animico) + plano_animico;
          plano_material = getResources().getText(R.string.plano_material) + plano_material;

          // Try-with-resources closes the asset stream after decoding; exceptions are caught and
          // ignored below. The large image is requested at 125x225, and the thumbnail size follows
          // the width bucket.
          try (InputStream ims = getAssets().open("cards/" + filename)) {
            bmLarge = BitMapUtils.decodeSampledBitmapFromStream(ims, 125, 225);
            if (small) {
              bm = BitMapUtils.decodeSampledBitmapFromStream(ims, 70, 125);
            } else if (medium) {
              bm = BitMapUtils.decodeSampledBitmapFromStream(ims, 83, 138);
            } else {
              bm = BitMapUtils.decodeSampledBitmapFromStream(ims, 90, 145);
            }

          }

          catch (Exception ex) {

          }
          AddObjectToList(carta_id, traduccion, representa, filename, bm, bmLarge, plano_espiritual, plano_animico, plano_material);

        } while (cursorLosArcanos.moveToNext());
      }

      cursorLosArcanos.close();

      // Left offset in px of the next card, starting at 25; both animations last 2000 ms.
      int leftMargin = 25;
      int duration = 2000;

      // Advancing the offset and angle sits outside the try, so a card that throws still uses up
      // its slot.
      for (final Object anItemList : itemList) {
        try {
          final LosArcanosModel lM = (LosArcanosModel) anItemList;

          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.setMargins(leftMargin, 10, 25, 0);

          ImageView im = new ImageView(this);
          im.setImageBitmap(lM.getCard());

          // Small screens get 10 px top padding, but the following if/else then sets 20 px for
          // every bucket.
          if (small) {
            im.setPadding(0, 10, 0, 0);
          }

          if (medium) {
            im.setPadding(0, 20, 0, 0);
          } else {
            im.setPadding(0, 20, 0, 0);
          }

          im.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              // Only cards with a positive id open the dialog; a tap on any other card does
              // nothing.
              if (lM.getCardId() > 0) {
                horizontalCardScroller.smoothScrollTo(horizontalCardScroller.getScrollX(), horizontalCardScroller.getScrollY());
                // show the dialog to the user
                View textEntryView = LayoutInflater.from(context).inflate(R.layout.los_arcanos_dialog, null);

                TextView tv_selected_card_title = (TextView) textEntryView.findViewById(R.id.tv_selected_card_title);
                tv_selected_card_title.setText(lM.getTranslations());
                ImageView imv_selected_card1 = (ImageView) textEntryView.findViewById(R.id.imv_selected_card1);
                imv_selected_card1.setImageBitmap(lM.getCardLarge());

                // Each tap overwrites the share fields. The message is the card's meaning, the
                // meaning heading, then the three plane texts, each ending in a newline.
                fbShareImage = lM.getFileName();

                TextView tv_representa = (TextView) textEntryView.findViewById(R.id.tv_representa);
                fbMessage = lM.getRepresenta() + "\n";
                tv_representa.setText(lM.getRepresenta());
                TextView tv_card_title = (TextView) textEntryView.findViewById(R.id.tv_card_title);
                fbMessage += getResources().getText(R.string.tu_carta_dialog_meaning_title) + "\n";
                tv_card_title.setText(R.string.tu_carta_dialog_meaning_title);
                TextView tv_spiritual_plane = (TextView) textEntryView.findViewById(R.id.tv_spiritual_plane);
                fbMessage += lM.getPlano_espiritual() + "\n";
                tv_spiritual_plane.setText(lM.getPlano_espiritual());
                TextView tv_mood_plane = (TextView) textEntryView.findViewById(R.id.tv_mood_plane);
                fbMessage += lM.getPlano_animico() + "\n";
                tv_mood_plane.setText(lM.getPlano_animico());
                TextView tv_material_plane = (TextView) textEntryView.findViewById(R.id.tv_material_plane);
                fbMessage += lM.getPlano_material() + "\n";
                tv_material_plane.setText(lM.getPlano_material());

                LinearLayout adLinearLayout = (LinearLayout) textEntryView.findViewById(R.id.adLinearLayout);
                ImageView facebook_icon = (ImageView) textEntryView.findViewById(R.id.imv_facebook_icon);
                imv_speaker_answer = (ImageView) textEntryView.findViewById(R.id.imv_speaker_answer);

                // Each tap creates a Facebook object, restores any stored session, registers an
                // auth listener and starts authorization. The outcome reaches LoginDialogListener,
                // through onActivityResult when a separate login activity is used.
                facebook_icon.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                    mFacebook = new Facebook(APP_ID);
                    SessionStore.restore(mFacebook, LosArcanosActivity.this);
                    SessionEvents.addAuthListener(new FbAPIsAuthListener());
                    mFacebook.authorize(LosArcanosActivity.this, permissions, new LoginDialogListener());
                  }
                });

                AdMob admob = new AdMob(LosArcanosActivity.this);
                admob.DisplayAdPopUp(adLinearLayout);
                // Moves music control to the dialog's speaker icon; onDismiss rebinds it to the
                // deck icon so later pause and resume act on the deck screen.
                bgMusic = new BackgroundMusicUtils(LosArcanosActivity.this, imv_speaker_answer);
                bgMusic.setMusicPreference();
                adialog = new Dialog(context, 1);
                adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                adialog.setContentView(textEntryView);
                adialog.setTitle("");
                adialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    bgMusic = new BackgroundMusicUtils(LosArcanosActivity.this, imv_speaker_card_deck);
                    bgMusic.setMusicPreference();

                  }
                });
                // Back or an outside tap can close the dialog, and that still runs the dismiss
                // listener that restores deck music.
                adialog.setCancelable(true);
                adialog.show();
              }
            }

          });
          // The view is added at the final left margin; the x animation targets the same offset,
          // while the rotation turns the card to the current angle over two seconds.
          rlLayout.addView(im, params);
          ViewPropertyAnimator.animate(im).x(leftMargin).setDuration(duration);
          ObjectAnimator rotation = ObjectAnimator.ofFloat(im, "rotation", rotateAngleOnProgress).setDuration(duration);
          rotation.start();

        } catch (Exception ex) {

        }

        // Spacing per card is 45, 50 or 80 px by bucket; for example, small screens place cards at
        // 25, 70 and 115 px.
        if (small) {
          leftMargin += 45;
        } else if (medium) {
          leftMargin += 50;
        } else {
          leftMargin += 80;
        }
        rotateAngleOnProgress -= 3;

      }
    }
  }

  /**
   * Hands the login activity's result to the SDK so it can finish authorization and call
   * LoginDialogListener.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    mFacebook.authorizeCallback(requestCode, resultCode, data);
  }

  /**
   * On successful login opens a feed dialog prefilled with the last tapped card; on error or
   * cancel it notifies SessionEvents and shows a toast.
   */
  private final class LoginDialogListener implements Facebook.DialogListener {
    public void onComplete(Bundle values) {
      SessionEvents.onLoginSuccess();

      final Bundle params = new Bundle();

      params.putString("link", "http://cards.example");
      // The picture URL is built from the stored asset file name.
      params.putString("picture", "http://cards.example/assets/tarot/" + fbShareImage);
      params.putString("name", "Resultado de la tirada");
      params.putString("caption", "Example Cards");
      params.putString("description", fbMessage);

      mFacebook.dialog(LosArcanosActivity.this, "feed", params, new SampleDialogListener());
    }

    public void onFacebookError(FacebookError e) {
      SessionEvents.onLoginError(e.getMessage());
      Toast.makeText(LosArcanosActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onError(DialogError error) {
      SessionEvents.onLoginError(error.getMessage());
      Toast.makeText(LosArcanosActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onCancel() {
      // A cancel is reported to SessionEvents as a login error.
      SessionEvents.onLoginError("Action Canceled");
      Toast.makeText(LosArcanosActivity.this, getResources().getString(R.string.action_cancelled), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A post_id in the result means a post was made; without one nothing was posted.
   */
  private class SampleDialogListener extends BaseDialogListener {
    @Override
    public void onComplete(Bundle values) {
      final String postId = values.getString("post_id");
      if (postId != null) {
        Toast.makeText(LosArcanosActivity.this, getResources().getString(R.string.shared_to_wall), Toast.LENGTH_SHORT).show();
        Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
      } else {
        Log.d("Facebook-Example", "No wall post made");
      }

    }
  }

  /**
   * Its callbacks do nothing; a new instance is registered on each share tap.
   */
  public class FbAPIsAuthListener implements SessionEvents.AuthListener {

    public void onAuthSucceed() {

    }

    public void onAuthFail(String error) {

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dbAdapter.close();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;

    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainMenuActivity, which
    // includes this one when the menu started it; returning true skips default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent i = new Intent(this, MainMenuActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
      result = true;
    }

    else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override
  protected void onPause() {
    // Pauses whichever music object is current, the deck's or the dialog's.
    bgMusic.pauseMusic();
    super.onPause();
  }

  @Override
  protected void onResume() {
    bgMusic.setMusicPreference();
    super.onResume();
  }
}
