/*
 * Stand-in for the com.ms.wfc UI framework: a form's holder of extra components. Nothing is ever
 * put in it, so there is nothing to dispose.
 */
package com.ms.wfc.core;

public class Container {
	public void dispose() {
	}
}
