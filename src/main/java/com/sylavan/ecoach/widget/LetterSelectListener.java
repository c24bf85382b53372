/*
 * Callback for a letter picked on the side index bar, such as "A" or "#".
 */
package com.sylavan.ecoach.widget;

public interface LetterSelectListener {
	void onLetterSelected(String letter);
}
