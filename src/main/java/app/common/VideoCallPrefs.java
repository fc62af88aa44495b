/*
 * Holds a context and its private shared preferences file named videocall_lib for video call data.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/*!
 * 视频通话通用缓存数据
 */
public class VideoCallPrefs {
	public static VideoCallPrefs instance = null;

	public Context context;
	public SharedPreferences preferences;

	public VideoCallPrefs(Context c) {
		context = c;
		preferences = context.getSharedPreferences("videocall_lib", Context.MODE_PRIVATE);
	}

}
