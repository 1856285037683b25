/*
 * Immutable pairing of a question's id with its name, fixed when constructed.
 */
package com.jalnotra.mobile.tarot.model;

public class QuestionsModel {
	private final int id;
	private final String name;

	public QuestionsModel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
