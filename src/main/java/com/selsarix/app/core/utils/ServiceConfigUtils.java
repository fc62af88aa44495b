package com.selsarix.app.core.utils;

public class ServiceConfigUtils {
	public enum DEVICE_TYPE {
		/**
		 * JSCN and OCN are the only types, with ordinals 0 and 1.
		 */
		JSCN, OCN;
	}
}
