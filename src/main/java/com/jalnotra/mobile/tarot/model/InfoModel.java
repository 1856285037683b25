/*
 * Immutable holder for one information section: id, name and content, set once in the constructor
 * and only read afterwards.
 */
package com.jalnotra.mobile.tarot.model;

public class InfoModel {
	private final int id;
	private final String name;
	private final String content;

	public InfoModel(int id, String name, String content) {
		this.id = id;
		this.name = name;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
