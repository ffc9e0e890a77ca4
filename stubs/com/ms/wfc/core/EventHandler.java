/*
 * Stand-in for the com.ms.wfc UI framework: calls the target's method of the given name, private
 * ones too, with (sender, event).
 */
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler {
	Object target;
	Method method;

	public EventHandler(Object target, String methodName) {
		this.target = target;
		try {
			method = target.getClass().getDeclaredMethod(methodName, Object.class, Event.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(methodName, e);
		}
		method.setAccessible(true);
	}

	public void invoke(Object sender, Event event) {
		try {
			method.invoke(target, sender, event);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
