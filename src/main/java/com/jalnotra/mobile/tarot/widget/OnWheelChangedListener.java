package com.jalnotra.mobile.tarot.widget;

/**
 * Recibe cada cambio del elemento actual de una rueda.
 */
public interface OnWheelChangedListener {
	/**
	 * @param wheel la rueda que ha cambiado
	 * @param oldValue el índice anterior
	 * @param newValue el índice nuevo
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
