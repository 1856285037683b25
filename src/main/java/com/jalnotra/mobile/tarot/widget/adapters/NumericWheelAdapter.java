/*
 * Feeds a wheel the integers from minValue to maxValue, with index 0 showing minValue.
 */
package com.jalnotra.mobile.tarot.widget.adapters;

import android.content.Context;

/**
 * Los números de minValue a maxValue, ambos incluidos.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// The count is inclusive: for 1 to 31 it is 31 - 1 + 1 = 31 items, and index 30 shows 1 +
		// 30 = 31.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}
}
