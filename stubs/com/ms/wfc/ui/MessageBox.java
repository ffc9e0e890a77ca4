/*
 * Stand-in for the com.ms.wfc UI framework: a modal message box with an OK button.
 */
package com.ms.wfc.ui;

import javax.swing.JOptionPane;

public class MessageBox {
	public static void show(String text, String caption, int style) {
		JOptionPane.showMessageDialog(null, text, caption, JOptionPane.PLAIN_MESSAGE);
	}
}
