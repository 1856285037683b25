package com.jalnotra.mobile.tarot.facebook;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Oyente de los diálogos de Facebook que sólo ha de completar onComplete:
 * los errores y la cancelación quedan en el registro.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {
	private static final String TAG = "Facebook";

	/**
	 * Errors are only logged under the "Facebook" tag and nothing reaches the user. Override a
	 * method to react.
	 */
	public void onFacebookError(FacebookError e) {
		Log.e(TAG, "Error de Facebook: " + e.getMessage());
	}

	public void onError(DialogError e) {
		Log.e(TAG, "Error del diálogo: " + e.getMessage());
	}

	/**
	 * Cancelling is not an error, so it logs at debug level.
	 */
	public void onCancel() {
		Log.d(TAG, "Diálogo cancelado");
	}
}
