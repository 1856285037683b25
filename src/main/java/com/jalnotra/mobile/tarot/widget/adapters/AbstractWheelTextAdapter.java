package com.jalnotra.mobile.tarot.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Da a una rueda el número de elementos y un TextView por elemento.
 */
public abstract class AbstractWheelTextAdapter {
	private static final int DEFAULT_TEXT_SIZE = 24;
	/**
	 * An opaque, near-black ARGB colour.
	 */
	private static final int DEFAULT_TEXT_COLOR = 0xFF101010;

	private final Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		// TextView.setTextSize takes scaled pixels (sp).
		view.setTextSize(textSize);
	}

	/**
	 * El TextView del elemento; fuera del rango de la rueda, uno vacío que
	 * ocupa su hueco.
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// A view is reused only if it is a TextView. WheelView always passes null, so each call
		// creates one.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		// Out-of-range indexes never reach getItemText, so subclasses can assume a valid index.
		view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		configureTextView(view);
		return view;
	}
}
