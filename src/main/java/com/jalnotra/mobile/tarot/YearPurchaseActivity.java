/*
 * Shows the year product that TarotYearPurchase describes and lets the user buy it or close the
 * screen. onCreate fills in the title, the description and a buy button labelled with the price. A
 * click hands the purchase to buyProduct, whose listener opens TarotYear and finishes this screen.
 * onActivityResult passes every result to the purchase object first.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Pantalla de compra del Tarot del año: muestra el producto de la tienda y lo compra.
 */
public class YearPurchaseActivity extends Activity {

	private TarotYearPurchase tarotYearPurchase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_dialog);

		tarotYearPurchase = TarotApp.from(this).getTarotYearPurchase();

		((TextView) findViewById(R.id.purchase_title)).setText(tarotYearPurchase.getTitle());
		((TextView) findViewById(R.id.purchase_description)).setText(tarotYearPurchase.getDescription());

		Button purchase_buy = (Button) findViewById(R.id.purchase_buy);
		// The price is formatted into the placeholder of the purchase_buy_button_text resource.
		purchase_buy.setText(getString(R.string.purchase_buy_button_text, tarotYearPurchase.getPrice()));
		purchase_buy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tarotYearPurchase.buyProduct(YearPurchaseActivity.this, new TarotYearPurchase.BuyProductListener() {
					public void onBuyProductFinished(TarotYearPurchase v) {
						// Once the listener reports the purchase finished, TarotYear replaces this
						// screen, and finish keeps Back from returning to the purchase.
						startActivity(new Intent(YearPurchaseActivity.this, TarotYear.class));
						finish();
					}
				});
			}
		});

		findViewById(R.id.purchase_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that the purchase object does not claim fall through to the default Activity
		// handling.
		if (!tarotYearPurchase.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
