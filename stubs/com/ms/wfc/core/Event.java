/*
 * Stand-in for the com.ms.wfc UI framework (not served by any registry): the event passed to
 * handlers.
 */
package com.ms.wfc.core;

public class Event {
}
