/*
 * Scales pixel sizes by static width and height factors, rounding half up.
 */
package app.common;

import android.util.DisplayMetrics;

/*!
 * 尺寸转换工具
 */
public class ScreenUtils {
	public static ScreenUtils sInstance;
	public static DisplayMetrics displayMetrics;
	public static float widthScale = 1;
	public static float heightScale = 1;

	public static int getScreenWidth(int width) {
		// Adding 0.5 before truncating rounds: 33 at scale 1.5 gives 49.5, plus 0.5 is 50.0, so
		// 50.
		return (int)(width * widthScale + 0.5f);
	}

	public static int getScreenHeight(int height) {
		return (int)(height * heightScale + 0.5f);
	}
}
