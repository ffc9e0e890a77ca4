/*
 * Stand-in for the com.ms.wfc UI framework: a list of items with one selected, a Swing JList that
 * scrolls when its items don't fit.
 */
package com.ms.wfc.ui;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ListBox extends Control {
	JList<Object> list;

	public ListBox() {
		this(new JList<Object>());
	}

	ListBox(JList<Object> list) {
		super(new JScrollPane(list));
		this.list = list;
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public void setItems(Object[] items) {
		list.setListData(items);
	}

	public void setSelectedIndex(int index) {
		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
	}

	// -1 when none is selected
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	public void setUseTabStops(boolean use) {
	}
}
