/*
 * Wraps one picture-mode code in a Parcelable so it can be written to and rebuilt from an Android
 * Parcel. The int field type holds the code. It is normally one of the constants below, but no
 * constructor checks it. Writing and reading both move that single int, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package veldatia.sal.picture;

import android.os.Parcel;
import android.os.Parcelable;

public class CCPictureMode implements Parcelable {

    public static final int CC_PICTURE_MODE_STANDARD = 0;
    public static final int CC_PICTURE_MODE_VIVID = 1;
    public static final int CC_PICTURE_MODE_GENTLE = 2;
    public static final int CC_PICTURE_MODE_USER = 3;
    public static final int CC_PICTURE_MODE_4K_CINEMA = 4;
    public static final int CC_PICTURE_MODE_NATURAL = 5;
    public static final int CC_PICTURE_MODE_GAME = 6;

    public static final int CC_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK = 7;
    public static final int CC_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT = 8;
    public static final int CC_PICTURE_MODE_PROFESSIONAL = 9;
    public static final int CC_PICTURE_MODE_SPORT = 10;
    public static final int CC_PICTURE_MODE_MOVIE = 11;
    public static final int CC_PICTURE_MODE_DYNAMIC = 12;
    public static final int CC_PICTURE_MODE_PHOTO = 13;
    public static final int CC_PICTURE_MODE_ECO = 14;
    public static final int CC_PICTURE_MODE_CARE = 15 ;
    public static final int CC_PICTURE_MODE_AI = 16;

    public static final int CC_PICTURE_MODE_CAMERA = 17;
    public static final int PICTURE_MODE_AUTO = 18;
    /**
     * The highest code, 18, which PICTURE_MODE_AUTO also uses, so a range of 0 to PICTURE_MODE_MAX
     * inclusive covers every constant here.
     */
    public static final int PICTURE_MODE_MAX = 18;

    public int type;

    /**
     * Leaves type at 0, the same value as CC_PICTURE_MODE_STANDARD.
     */
    public CCPictureMode() {}

    public CCPictureMode(int type) {
        this.type = type;
    }

    public CCPictureMode(Parcel in) {
        // Must read exactly what writeToParcel writes, one int and nothing else, or later values
        // in the same Parcel shift out of place.
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<CCPictureMode> CREATOR = new Parcelable.Creator<CCPictureMode>() {
        @Override
        public CCPictureMode createFromParcel(Parcel in) {
            return new CCPictureMode(in);
        }

        @Override
        public CCPictureMode[] newArray(int size) {
            return new CCPictureMode[size];
        }
    };

}
