package platform.tianci.api.system;

import android.content.Context;

/**
 * Stand-in for the vendor platform SDK's hotel-mode API (only created; its values are system properties).
 */
public class TcHotelApi {
    public static TcHotelApi instance;

    public TcHotelApi(Context context) {
    }
}
