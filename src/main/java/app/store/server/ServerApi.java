/*
 * Retrofit declaration of the GET getUsbScanConfigure call, which returns PasswordData.
 */
package app.store.server;

import com.example.smartapp.http.data.PasswordData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServerApi {
    @GET("getUsbScanConfigure")
    Call<PasswordData> getUsbScanConfigure();
}
