package com.selsarix.app.core.installer;

public class AppCoreInstaller {
	public enum INSTALL_RESULT {
		/**
		 * Code 0 is the only success; failures run from -1 to -6, with each value used once.
		 */
		SUCCESS(0, "SUCCESS"), FAILED_UNKNOW(-1, "RESULT_FAILED_UNKNOW"), FAILED_INSUFFICIENT_STORAGE(-2,
				"INSTALL_FAILED_INSUFFICIENT_STORAGE"), FAILED_INVALID_URI(-3, "INSTALL_FAILED_INVALID_URI"),
                                                FAILED_INVALID_APK(-4, "INSTALL_FAILED_INVALID_APK"), FAILED_SYSTEMUID_TO_SDCARD(
					-5, "RESULT_FAILED_SYSTEMUID_TO_SDCARD"), FAILED_NO_SDCARD(-6, "FAILED_NO_SDCARD");
		public int code;
		public String msg;

		private INSTALL_RESULT(final int code, final String msg) {
			this.code = code;
			this.msg = msg;
		}
	}

	public enum UNINSTALL_RESULT {
		/**
		 * These codes match SUCCESS and FAILED_UNKNOW of INSTALL_RESULT.
		 */
		SUCCESS(0, "SUCCESS"), FAILED(-1, "RESULT_FAILED");
		public int code;
		public String msg;

		private UNINSTALL_RESULT(final int code, final String msg) {
			this.code = code;
			this.msg = msg;
		}
	}
}
