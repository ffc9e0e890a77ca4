/*
 * Stand-in for the com.ms.wfc UI framework, handed on to Swing: a control is a Swing component
 * placed at its location and size, in a plain small font so that the captions fit as they would
 * on the framework's own controls. Tab order is left to Swing.
 */
package com.ms.wfc.ui;

import java.awt.Font;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;

public class Control {
	final JComponent peer;

	static {
		for (Object key : UIManager.getLookAndFeelDefaults().keySet().toArray()) {
			if (key.toString().endsWith(".font")) UIManager.put(key, new FontUIResource(Font.DIALOG, Font.PLAIN, 11));
		}
		UIManager.put("Button.margin", new InsetsUIResource(0, 0, 0, 0));
	}

	Control(JComponent peer) {
		this.peer = peer;
	}

	public void setLocation(Point p) {
		peer.setLocation(p.x, p.y);
	}

	public void setSize(Point p) {
		peer.setSize(p.x, p.y);
	}

	public void setText(String text) {
	}

	public void setTabIndex(int index) {
	}

	public void setTabStop(boolean stop) {
	}

	public int getHandle() {
		return System.identityHashCode(this);
	}

	/**
	 * Lays the children at their own locations; the radio buttons among them check one at a time.
	 */
	public void setNewControls(Control[] controls) {
		peer.removeAll();
		peer.setLayout(null);
		ButtonGroup radios = new ButtonGroup();
		for (Control c : controls) {
			peer.add(c.peer);
			if (c.peer instanceof JRadioButton) radios.add((JRadioButton)c.peer);
		}
	}
}
