/*
 * Wraps in-app billing for the single product whose id is read from resources. getInventory must
 * run first: it creates the billing helper, starts setup, then queries owned purchases plus that
 * product's store details, keeps the resulting inventory and only then calls back.
 * hasPurchasedYear, canPurchase and the title, description and price getters read that stored
 * inventory, so they need the callback to have fired. buyProduct starts the purchase flow, and the
 * hosting activity must forward its activity results to handleActivityResult so the helper can
 * complete it.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnotra.mobile.tarot.billing.IabHelper;
import com.jalnotra.mobile.tarot.billing.IabResult;
import com.jalnotra.mobile.tarot.billing.Inventory;
import com.jalnotra.mobile.tarot.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

class TarotYearPurchase
{
	private static final String TAG = "TAROT/TarotYearPurchase";
	/**
	 * Request code for the purchase flow; the helper recognises the returned activity result by it
	 * in handleActivityResult.
	 */
	private static final int REQUEST_BUY_PRODUCT = 153;
	private IabHelper mHelper;
	private final Context context;
	private Inventory mInventory;
	private String sku_tarot_year;
	private final boolean depurar_en_emulador = false;

	public TarotYearPurchase(Context ctx)
	{
		this.context = ctx;
	}

	public interface QueryInventoryListener
	{
		void onQueryInventoryFinished(TarotYearPurchase v);
	}

	public void getInventory(final QueryInventoryListener queryInventoryListener)
	{
		String base64EncodedPublicKey = null;
		base64EncodedPublicKey = this.context.getResources().getString(R.string.license_key);
		
		/** Product that are going to be asked for in the market */
		this.sku_tarot_year = this.context.getResources().getString(R.string.tarot_year_purchase_sku);
		
		// The helper is created here and nowhere else, so buyProduct and handleActivityResult
		// depend on getInventory having been called.
		this.mHelper = new IabHelper(this.context, base64EncodedPublicKey);
		/** Enable debug logging (for a production application, you should set this to false). */
		this.mHelper.enableDebugLogging(true);

		Log.d(TAG, "start Billing Setup");

		this.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isFailure())
				{
					Log.d(TAG, "Setup successful. Querying inventory.");
					
					// Naming the product id makes the query fetch its store details as well as
					// owned purchases, which the getters below read.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(sku_tarot_year);
					
					mHelper.queryInventoryAsync(true, additionalSkuList, new IabHelper.QueryInventoryFinishedListener()
					{
						public void onQueryInventoryFinished(IabResult result, Inventory inventory)
						{
							Log.d(TAG, "Query inventory finished.");

							// On failure the stored inventory is left unchanged and the listener
							// is not called, so callers get no notice of the error.
							if (result.isFailure())
							{
								Log.e(TAG, "Failed to query inventory: " + result);
								return;
							}
							else
							{
								mInventory = inventory;
								Log.d(TAG, "Query inventory was successful.");

								Log.d(TAG, "User " + (mInventory.hasPurchase(sku_tarot_year) ? "has buyed" : "hasn't buyed") + " " + sku_tarot_year);
								
								Log.d(TAG, "Details: " + mInventory.getSkuDetails(sku_tarot_year).toString());
								Log.d(TAG, "Inventory query finished.");
								// The listener receives this object so it can call the getters now
								// that the inventory is loaded.
								if (queryInventoryListener != null)
								{
									queryInventoryListener.onQueryInventoryFinished(TarotYearPurchase.this);
								}
							}
						}
					});
					
				}
				else
				{
					Log.e(TAG, "Problem setting up In-app Billing: " + result);
				}
			}
		});
	}
	
	public boolean hasPurchasedYear()
	{
		return this.mInventory.hasPurchase(this.sku_tarot_year);
	}
	
	/**
	 * True only when the store returned details for the product during the last successful query.
	 */
	public boolean canPurchase()
	{
		return this.mInventory.hasDetails(this.sku_tarot_year);
	}
	
	public String getTitle()
	{	
		return this.mInventory.getSkuDetails(this.sku_tarot_year).getTitle();
	}
	
	public String getDescription()
	{	
		return this.mInventory.getSkuDetails(this.sku_tarot_year).getDescription();
	}
	
	public String getPrice()
	{	
		return this.mInventory.getSkuDetails(this.sku_tarot_year).getPrice();
	}

	/**
	 * Releases the helper's billing connection when this object is collected.
	 */
	protected void finalize() throws Throwable
	{
		if (this.mHelper != null)
		{
			this.mHelper.dispose();
		}
		this.mHelper = null;
		super.finalize();
	}

	public interface BuyProductListener
	{
		void onBuyProductFinished(TarotYearPurchase v);
	}

	public void buyProduct(final Activity fromActivity, final BuyProductListener buyProductListener)
	{
		mHelper.launchPurchaseFlow(fromActivity, sku_tarot_year, REQUEST_BUY_PRODUCT, new IabHelper.OnIabPurchaseFinishedListener()
		{
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				// A failed or cancelled purchase is only logged; the listener is not called.
				if (result.isFailure())
				{
					Log.e(TAG, "Error purchasing: " + result);
					return;
				}

				Log.d(TAG, "Purchase successful.");
				// The listener is notified only when the completed purchase is for this product's
				// id.
				if (purchase.getSku().equals(sku_tarot_year))
				{
					Log.d(TAG, "Purchase is sku_tarot_year.");
					if (buyProductListener != null)
					{
						buyProductListener.onBuyProductFinished(TarotYearPurchase.this);
					}
				}

			}
		});
	}
	
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Returns whether the helper handled this result, letting the activity pass on results
		// that are not for the purchase flow.
		return this.mHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
