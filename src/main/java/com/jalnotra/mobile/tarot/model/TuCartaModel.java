/*
 * Immutable text-only card record: translations, what the card represents, its file name and its
 * three planes, with no id or bitmaps.
 */
package com.jalnotra.mobile.tarot.model;

public class TuCartaModel {
	private final String translations;
	private final String representa;
	private final String filename;
	private final String plano_espiritual;
	private final String plano_animico;
	private final String plano_material;

	/**
	 * filename is the third argument even though it is assigned last; all six arguments are
	 * Strings, so a call in the wrong order still compiles.
	 */
	public TuCartaModel(String translations, String representa, String filename, String plano_espiritual,String plano_animico, String plano_material){
		this.translations = translations;
		this.representa = representa;
		this.plano_espiritual = plano_espiritual;
		this.plano_animico = plano_animico;
		this.plano_material = plano_material;
		this.filename = filename;
	}

	public String getTranslations() {
		return translations;
	}

	public String getRepresenta() {
		return representa;
	}

	public String getFilename() {
		return filename;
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
}
