/*
 * Immutable answer for a three-card spread: three card strings plus the answer text.
 */
package com.jalnotra.mobile.tarot.model;

public class AnswerModel {
	private final String card1, card2, card3, answer;
	public AnswerModel(String card1, String card2, String card3, String answer){
		this.card1 = card1;
		this.card2 = card2;
		this.card3 = card3;
		this.answer = answer;
	}
	public String getAnswer() {
		return answer;
	}
	public String getCard(int card){
		// Indexes are zero-based; any value outside 0 to 2, such as 3, yields null.
		return card == 0 ? card1 : card == 1 ? card2 : card == 2 ? card3 : null;
	}
}
