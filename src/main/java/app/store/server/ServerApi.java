package app.store.server;

import com.example.smartapp.http.data.PasswordData;

import http.Call;
import http.request.Endpoint;

/**
 * Endpoint for the USB scan configuration.
 */
public interface ServerApi {
    @Endpoint("getUsbScanConfigure")
    Call<PasswordData> getUsbScanConfigure();
}
