/*
 * Reports download progress as bytes so far, total length, speed and percent, all starting at
 * zero.
 */
package com.selsarix.app.core.downloader.data;

import android.os.Parcelable;

public class AppCoreDownloadProcessInfo extends AppCoreJObject {
	public static final Parcelable.Creator<AppCoreDownloadProcessInfo> CREATOR = createCREATOR(AppCoreDownloadProcessInfo.class, null);
	
	public long current 	= 0;
	public long length 		= 0;
	public float speed		= 0.0f;
	public int percent		= 0;
}
