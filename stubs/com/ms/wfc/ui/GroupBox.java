/*
 * Stand-in for the com.ms.wfc UI framework: a titled frame around its children, a Swing panel
 * with a titled border.
 */
package com.ms.wfc.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupBox extends Control {
	public GroupBox() {
		super(new JPanel(null));
	}

	public void setText(String text) {
		peer.setBorder(BorderFactory.createTitledBorder(text));
	}
}
