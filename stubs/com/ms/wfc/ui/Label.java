/*
 * Stand-in for the com.ms.wfc UI framework: a text label, a Swing JLabel.
 */
package com.ms.wfc.ui;

import javax.swing.JLabel;

public class Label extends Control {
	public Label() {
		super(new JLabel());
	}

	public void setText(String text) {
		((JLabel)peer).setText(text);
	}
}
