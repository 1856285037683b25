/*
 * Holds a card built in one of two shapes: either small and large bitmaps, or a file name and
 * translations. The other pair stays null, so callers must know which constructor built the
 * object.
 */
package com.jalnotra.mobile.tarot.model;

import android.graphics.Bitmap;

public class CardModel {
	private final int id;
	private String file;
	private String translations;
	private Bitmap small;
	private Bitmap large;

	public CardModel(int id, Bitmap Small, Bitmap Large) {
		this.id = id;
		this.small = Small;
		this.large = Large;
	}
	public CardModel(int id, String file, String translations) {
		this.id = id;
		this.file = file;
		this.translations = translations;
	}

	public String getTranslations() {
		return translations;
	}
	public Bitmap getSmall() {
		return small;
	}
	public Bitmap getLarge() {
		return large;
	}
	public int getId() {
		return id;
	}
	public String getFile() {
		return file;
	}
}
