/*
 * Feeds a wheel one item per array element, labelled with its toString; the array is kept rather
 * than copied, so later changes to it show.
 */
package com.jalnotra.mobile.tarot.widget.adapters;

import android.content.Context;

/**
 * Los elementos de un array, por su texto.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
