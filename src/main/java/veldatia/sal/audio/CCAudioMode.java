/*
 * Parcelable wrapper around a single int sound-mode type, so modes can be passed through Android
 * parcels. The constants name the known types. Only that int is written, by writeToParcel, and it
 * is read back in the same order by the Parcel constructor through CREATOR.
 */
package veldatia.sal.audio;

import android.os.Parcel;
import android.os.Parcelable;

public class CCAudioMode implements Parcelable {
    public static final int CC_AUDIO_MODE_STANDARD = 0;
    //音乐
    public static final int CC_AUDIO_MODE_MUSIC = 1;
    //新闻
    public static final int CC_AUDIO_MODE_NEWS = 2;
    //电影
    public static final int CC_AUDIO_MODE_MOVIE = 3;
    //3D电影
    public static final int CC_AUDIO_MODE_3D_MOVIE_EFFECT= 4;
    //自定义
    public static final int CC_AUDIO_MODE_USER = 5;
    //运动
    public static final int CC_AUDIO_MODE_SPORT = 6;
    //游戏
    public static final int CC_AUDIO_MODE_GAME = 7;
    //护理
    public static final int CC_AUDIO_MODE_CARE = 8;
    public static final int CC_AUDIO_MODE_AI = 9;
    public static final int CC_AUDIO_MODE_AUTO = 10;
    //最大值
    public static final int CC_AUDIO_MODE_MAX = 10;

    /**
     * Not range-checked, so any int, including values above CC_AUDIO_MODE_MAX, is stored and
     * parceled unchanged.
     */
    public int type;

    /**
     * Leaves type at 0, which is the CC_AUDIO_MODE_STANDARD value.
     */
    public CCAudioMode() {
    }

    public CCAudioMode(int type) {
        this.type = type;
    }

    public CCAudioMode(Parcel in) {
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<CCAudioMode> CREATOR = new Creator<CCAudioMode>() {
        @Override
        public CCAudioMode createFromParcel(Parcel in) {
            return new CCAudioMode(in);
        }

        @Override
        public CCAudioMode[] newArray(int size) {
            return new CCAudioMode[size];
        }
    };
}
