package com.jalnotra.mobile.tarot.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodifica imágenes reducidas al tamaño en que se muestran.
 */
public class BitMapUtils {

	/**
	 * Decodifica la imagen con el mayor submuestreo (potencia de 2) que la deja
	 * al menos del tamaño pedido. Devuelve el flujo a su inicio, de modo que se
	 * puede volver a decodificar la imagen entera.
	 */
	public static Bitmap decodeSampledBitmapFromStream(InputStream is, int reqWidth, int reqHeight) throws IOException {
		// The mark lets both decodes and the caller restart from the beginning. Without mark
		// support, reset throws IOException.
		is.mark(Integer.MAX_VALUE);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		is.reset();

		options.inSampleSize = 1;
		// Example: 1000x800 asked at 240x200 gives 2 (500x400), then 4 (250x200). At 8 it would be
		// 125x100, too small, so it stays 4.
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// BitmapFactory returns null if the stream is not a decodable image.
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		is.reset();
		return bitmap;
	}
}
