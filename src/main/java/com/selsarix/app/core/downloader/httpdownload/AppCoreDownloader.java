/*
 * Base class for runnable downloaders, declaring the shared vocabulary subclasses use: a
 * running-state enum, an MD5 mismatch record, and three exceptions that signal delete, stop and
 * error. The exception classes are inner classes, so each instance is tied to an enclosing
 * downloader.
 */
package com.selsarix.app.core.downloader.httpdownload;

import com.selsarix.app.core.downloader.data.AppCoreDownloadError;
import com.selsarix.app.core.downloader.data.AppCoreJObject;

public abstract class AppCoreDownloader
		implements Runnable
{
	/**
	 * Its constructor is private, so only code inside AppCoreDownloader can create one; result
	 * starts as "failed".
	 */
	public static class MD5Error extends AppCoreJObject
	{
		public String error_md5;
		public String expect_md5;
		public String result = "failed";
		public String url;

		private MD5Error()
		{
		}
	}

	public static enum DOWNLOADER_STATE
	{
		NOT_RUNNING, 
		RUNNING_NOT_PREPARED, 
		PREPARED_NOT_START, 
		PROCESSING, 
		DOING_STOP, 
		DOING_DELETE;
	}

	public class OnDeleteException extends Exception
	{
		private static final long serialVersionUID = -1014700838147515744L;

		public OnDeleteException()
		{
		}
	}

	public class OnErrorException extends Exception
	{
		private static final long serialVersionUID = -1242081093285115605L;
		/**
		 * Keeps the error object so a catcher can read its code and message.
		 */
		public AppCoreDownloadError error = null;

		public OnErrorException(final AppCoreDownloadError error)
		{
			this.error = error;
		}
	}

	public class OnStopException extends Exception
	{
		private static final long serialVersionUID = 5539965820917633489L;

		public OnStopException()
		{
		}
	}
}
