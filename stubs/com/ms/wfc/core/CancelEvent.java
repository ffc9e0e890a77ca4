/*
 * Stand-in for the com.ms.wfc UI framework: the event passed to Form.onClosing.
 */
package com.ms.wfc.core;

public class CancelEvent extends Event {
}
