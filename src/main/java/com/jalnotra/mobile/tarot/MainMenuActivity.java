/*
 * Home screen that launches the app's sections. onCreate fills the help dialog with the prediction
 * year and binds music to the speaker icon. It then wires each menu button through setupButton and
 * hides the year button until the purchase inventory query answers. If purchasing is possible,
 * that button opens TarotYear when the year is already bought, or YearPurchaseActivity otherwise.
 * The background music service is stopped only when this screen is finishing.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.service.BackgroundMusicService;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.jalnotra.mobile.tarot.util.CustomTextView;

public class MainMenuActivity extends Activity {

  private BackgroundMusicUtils bgMusic;
  private Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_home);

    this.context = this;

    // This integer resource fills the format placeholder in both the help text and the year button
    // label.
    final int prediction_year = getResources().getInteger(R.integer.prediction_year);
    ImageView imv_help = (ImageView) findViewById(R.id.imv_help);

    TarotHelper.setHelpDialog(this, imv_help, String.format(getResources().getString(R.string.help_string_main_view), prediction_year));
    ImageView imv_speaker = (ImageView) findViewById(R.id.imv_speaker);

    bgMusic = new BackgroundMusicUtils(this, imv_speaker);
    bgMusic.setSpeakerView(imv_speaker);
    bgMusic.setMusicPreference();

    setupButton(R.id.btn_run, RunMenuActivity.class);
    setupButton(R.id.btn_the_arcana, LosArcanos.class);
    setupButton(R.id.btn_your_letter, TuCarta.class);
    setupButton(R.id.btn_letter_of_day, PredictionForDay.class);
    setupButton(R.id.btn_information, Info.class);
    // Hidden until the inventory callback shows it, so it stays hidden when purchasing is
    // unavailable.
    findViewById(R.id.btn_tarot_year).setVisibility(View.GONE);

    TarotApp.from(this).getTarotYearPurchase().getInventory(new TarotYearPurchase.QueryInventoryListener() {
      @Override
      public void onQueryInventoryFinished(TarotYearPurchase tarotYearPurchase) {
        if (tarotYearPurchase.canPurchase()) {
          Button btn_tarot_year =
              setupButton(R.id.btn_tarot_year, tarotYearPurchase.hasPurchasedYear() ? TarotYear.class : YearPurchaseActivity.class);
          // The button's layout text contains a format placeholder that receives the prediction
          // year.
          btn_tarot_year.setText(String.format(btn_tarot_year.getText().toString(), prediction_year));
          btn_tarot_year.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  protected void onPause() {
    bgMusic.pauseMusic();
    // isFinishing is true only when the menu is leaving for good; when another activity covers it,
    // music is just paused.
    if (this.isFinishing()) {
      Intent musicService = new Intent(context, BackgroundMusicService.class);
      stopService(musicService);
    }
    super.onPause();
  }

  /**
   * Applies the custom font, makes a click open cls without a transition animation, and returns
   * the button so the caller can change its label or visibility.
   */
  private Button setupButton(int id, final Class<?> cls) {
    final Button btn = (Button) findViewById(id);
    CustomTextView.setCustomFont(this, btn);
    btn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {

        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
      }
    });
    return btn;
  }

  @Override
  public void onDestroy() {
    bgMusic.pauseMusic();
    super.onDestroy();

  }

  @Override
  protected void onResume() {
    bgMusic.setMusicPreference();
    super.onResume();
  }

}
