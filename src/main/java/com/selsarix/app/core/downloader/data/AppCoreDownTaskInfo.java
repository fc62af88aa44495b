/*
 * Holds a download task's progress counters and lifecycle state: current and length start at -1
 * and state starts at CREATE until a caller updates them.
 */
package com.selsarix.app.core.downloader.data;

import android.os.Parcelable;

public class AppCoreDownTaskInfo extends AppCoreJObject { 
	public static final Parcelable.Creator<AppCoreDownTaskInfo> CREATOR = createCREATOR(AppCoreDownTaskInfo.class, null);
	
	public enum TASK_STATE {
		CREATE,
	    READY,
		PREPARED,
		PROCESSING,
		STOPED,
		FINISH
	}
	
	public long current 	= -1;
	public long length 		= -1;
	public TASK_STATE state	= TASK_STATE.CREATE;
}
