/*
 * Stand-in for the com.ms.wfc UI framework: a push button, a Swing JButton.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JButton;

public class Button extends Control {
	public Button() {
		super(new JButton());
	}

	public void setText(String text) {
		((JButton)peer).setText(text);
	}

	public void addOnClick(EventHandler handler) {
		((JButton)peer).addActionListener(e -> handler.invoke(this, new Event()));
	}
}
