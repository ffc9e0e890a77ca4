/*
 * Stand-in for the com.ms.wfc UI framework: a one-line edit box, a Swing JTextField, where Enter
 * goes to the form's accept button.
 */
package com.ms.wfc.ui;

import javax.swing.JTextField;

public class Edit extends Control {
	public Edit() {
		super(new JTextField());
	}

	public void setText(String text) {
		((JTextField)peer).setText(text);
	}

	public void setLines(String[] lines) {
		setText(String.join("\n", lines));
	}

	// an empty box gives one empty line
	public String[] getLines() {
		return ((JTextField)peer).getText().split("\n", -1);
	}

	public void setAcceptsReturn(boolean accepts) {
	}

	public void setAutoSize(boolean auto) {
	}
}
