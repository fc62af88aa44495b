package com.selsarix.app.core.utils;

public enum ServiceConfigUtils$DEVICE_TYPE {
	JSCN, OCN;
}
