/*
 * Stand-in for the com.ms.wfc UI framework: a check box, a Swing JCheckBox.
 */
package com.ms.wfc.ui;

import javax.swing.JCheckBox;

public class CheckBox extends Control {
	public CheckBox() {
		super(new JCheckBox());
	}

	public void setText(String text) {
		((JCheckBox)peer).setText(text);
	}

	public void setChecked(boolean checked) {
		((JCheckBox)peer).setSelected(checked);
	}

	public boolean getChecked() {
		return ((JCheckBox)peer).isSelected();
	}

	// 1 is checked
	public void setCheckState(int state) {
		setChecked(state == 1);
	}
}
