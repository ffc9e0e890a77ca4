/*
 * Stand-in for the com.ms.wfc UI framework: a radio button, a Swing JRadioButton; the parent's
 * setNewControls groups it with its siblings.
 */
package com.ms.wfc.ui;

import javax.swing.JRadioButton;

public class RadioButton extends Control {
	public RadioButton() {
		super(new JRadioButton());
	}

	public void setText(String text) {
		((JRadioButton)peer).setText(text);
	}

	public void setChecked(boolean checked) {
		((JRadioButton)peer).setSelected(checked);
	}

	public boolean getChecked() {
		return ((JRadioButton)peer).isSelected();
	}
}
