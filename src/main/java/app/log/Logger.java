/*
 * Sends debug, warn and error messages straight to Android Log, or through the SDK log manager's
 * config when the platform check in the static block passes. In that mode each level is filtered
 * by the config's level mask. The record's text is logged under its tag, or under a formatted name
 * when the tag is null.
 */
package app.log;

import android.util.Log;

import app.elraro.api.ApiUtil;

import sdk.log.LogConfig;
import sdk.log.LogFormatter;
import sdk.log.LogManager;
import sdk.log.LogRecord;

public class Logger {
	public static boolean enabled = false;

	static {
		enabled = ApiUtil.isElraroVersion8OrAbove();
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			// This is called only for its side effect; the config is then read from a static
			// field.
			LogManager.getInstance();
			LogConfig config = LogManager.config;
			// Debug needs bit 8 of the mask; warn uses 2 and error uses 1. For example, mask 3
			// logs warnings and errors but not debug.
			if ((config.levelMask & 8) > 0) {
				LogFormatter formatter = config.formatter;
				LogRecord record = new LogRecord(config.name, msg, tag);
				String recordTag = record.tag;
				Log.d(recordTag == null ? formatter.formatTag(record.name) : recordTag, record.toString());
			}
		} else {
			Log.d(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			LogManager.getInstance();
			LogConfig config = LogManager.config;
			if ((config.levelMask & 2) > 0) {
				LogFormatter formatter = config.formatter;
				LogRecord record = new LogRecord(config.name, msg, tag);
				String recordTag = record.tag;
				Log.w(recordTag == null ? formatter.formatTag(record.name) : recordTag, record.toString());
			}
		} else {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			LogManager.getInstance();
			LogConfig config = LogManager.config;
			if ((config.levelMask & 1) > 0) {
				LogFormatter formatter = config.formatter;
				LogRecord record = new LogRecord(config.name, msg, tag);
				String recordTag = record.tag;
				Log.e(recordTag == null ? formatter.formatTag(record.name) : recordTag, record.toString());
			}
		} else {
			Log.e(tag, msg);
		}
	}
}
