package com.jalnotra.mobile.tarot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jalnotra.mobile.tarot.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rueda de selección: muestra el elemento actual de su adaptador entre el
 * anterior y el siguiente; arrastrarla en vertical cambia el elemento actual.
 */
public class WheelView extends LinearLayout {
	/** Elementos visibles a cada lado del actual. */
	private static final int SIDE_ITEMS = 1;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem;
	/**
	 * Called in the order added; a listener is never removed.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private float lastTouchY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Pone el elemento actual, limitado al rango del adaptador, y avisa a los
	 * oyentes si cambia. La rueda salta sin animación aunque se pida.
	 */
	public void setCurrentItem(int index, boolean animated) {
		// With no adapter or no items the call is ignored and currentItem keeps its value.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamped to the adapter: with 10 items, -3 becomes 0 and 12 becomes 9.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Rows are rebuilt before listeners run, so listeners see the new rows.
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void rebuildItems() {
		removeAllViews();
		// Always 2*SIDE_ITEMS+1 rows. Indexes outside the adapter get empty placeholders, which
		// keep the current item in the middle.
		for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
			addView(viewAdapter.getItem(i, null, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			// True on down is needed to receive the move events that follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Example: at 300 px tall, each of the 3 rows is 100 px.
			int itemHeight = getHeight() / (2 * SIDE_ITEMS + 1);
			// Dragging up moves forward. The cast truncates, so 250 px up gives 2 steps and under
			// one row gives none.
			int steps = itemHeight > 0 ? (int) ((lastTouchY - event.getY()) / itemHeight) : 0;
			if (steps != 0) {
				// Only the distance used is removed: 200 px here, and the other 50 px carries into
				// the next move.
				lastTouchY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
