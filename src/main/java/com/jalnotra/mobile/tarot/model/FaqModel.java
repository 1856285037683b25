/*
 * Immutable holder for one frequently asked question: its id, question text and answer, all fixed
 * at construction.
 */
package com.jalnotra.mobile.tarot.model;

public class FaqModel {
	private final int id;
	private final String question;
	private final String answer;

	public FaqModel(int id, String question, String answer) {
		this.id = id;
		this.question = question;
		this.answer = answer;
	}

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
