package com.selsarix.app.core.installer;

public enum AppCoreInstaller$UNINSTALL_RESULT {
	SUCCESS(0, "SUCCESS"), FAILED(-1, "RESULT_FAILED");
	public int code;
	public String msg;

	private AppCoreInstaller$UNINSTALL_RESULT(final int code, final String msg) {
		this.code = code;
		this.msg = msg;
	}
}
