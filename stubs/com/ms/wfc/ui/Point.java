/*
 * Stand-in for the com.ms.wfc UI framework: a location or a size.
 */
package com.ms.wfc.ui;

public class Point {
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
