/*
 * Stand-in for the com.ms.wfc UI framework: a form shown as a modal Swing dialog. showDialog
 * returns when it closes and may be called again; onActivate runs each time it activates and
 * onClosing each time it closes, by close() or by the window's close box. Enter presses the accept
 * button and Escape the cancel button.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class Form extends Control {
	JDialog dialog = new JDialog((Frame)null, true);

	public Form() {
		super(new JPanel(null));
		dialog.setContentPane(peer);
		dialog.setResizable(false);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				onActivate(new Event());
			}

			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	public void setText(String text) {
		dialog.setTitle(text);
	}

	public void setClientSize(Point p) {
		peer.setPreferredSize(new Dimension(p.x, p.y));
		dialog.pack();
	}

	public void setAcceptButton(Button b) {
		dialog.getRootPane().setDefaultButton((JButton)b.peer);
	}

	public void setCancelButton(Button b) {
		dialog.getRootPane().registerKeyboardAction(e -> ((JButton)b.peer).doClick(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void showDialog() {
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void close() {
		onClosing(new CancelEvent());
		dialog.setVisible(false);
	}

	protected void onActivate(Event e) {
	}

	protected void onClosing(CancelEvent e) {
	}

	public void dispose() {
		dialog.dispose();
	}

	public void setAutoScaleBaseSize(Point p) {
	}

	public void setBorderStyle(int style) {
	}

	public void setMaximizeBox(boolean box) {
	}

	public void setMinimizeBox(boolean box) {
	}

	public void setStartPosition(int position) {
	}
}
