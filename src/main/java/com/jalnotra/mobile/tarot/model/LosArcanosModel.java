/*
 * Immutable record of one card: its id, two image bitmaps, file name, and the texts for what it
 * represents and for its three planes. The constructor fills every field once, and the getters
 * only read them.
 */
package com.jalnotra.mobile.tarot.model;

import android.graphics.Bitmap;

public class LosArcanosModel {
	private final int cardId;
	private final String translations;
	private final String representa;
	private final Bitmap card;
	private final Bitmap cardLarge;
	private final String plano_espiritual;
	private final String plano_animico;
	private final String plano_material;
	private final String fileName;

	/**
	 * The argument order differs from the field order: fileName is the fourth argument, before the
	 * two bitmaps. Swapping two neighbouring String arguments still compiles without any warning.
	 */
	public LosArcanosModel(int cardId, String translations, String representa, String fileName, Bitmap card, Bitmap cardLarge, String plano_espiritual,String plano_animico, String plano_material){
		this.cardId = cardId;
		this.translations = translations;
		this.representa = representa;
		this.card = card;
		this.cardLarge = cardLarge;
		this.plano_espiritual = plano_espiritual;
		this.plano_animico = plano_animico;
		this.plano_material = plano_material;
		this.fileName = fileName;
	}

	public int getCardId() {
		return cardId;
	}
	public String getTranslations() {
		return translations;
	}
	public String getRepresenta() {
		return representa;
	}
	public Bitmap getCardLarge() {
		return cardLarge;
	}
	public Bitmap getCard() {
		return card;
	}

	public String getPlano_espiritual() {
		return plano_espiritual;
	}

	public String getPlano_animico() {
		return plano_animico;
	}

	public String getPlano_material() {
		return plano_material;
	}

	public String getFileName() {
		return fileName;
	}
}
