package app.smart.store;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.common.ThreadManager;
import app.store.server.ServerApiClient;

import com.example.smartapp.MainActivity;
import com.example.smartapp.SecondActivity;
import com.example.smartapp.http.data.PasswordData;

/**
 * Checks the typed password against the one the app-store server hands out; only a match opens
 * SecondActivity. The request runs on the shared pool, the result is shown on the main thread.
 */
public final class PasswordConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public PasswordConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read on the main thread before handing off, since views must not be touched from the
        // pool.
        final String input = activity.passwordEt.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The network request must not run on the main thread, which Android rejects.
        ThreadManager.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                PasswordData passwordData = null;
                try {
                    // A new client per click, so a server list fetched since the last click is used.
                    passwordData = new ServerApiClient().getUsbScanConfigure().execute().body();
                } catch (Exception e) {
                    Log.e("PasswordConfirm", "getUsbScanConfigure failed", e);
                }
                // A final copy is needed because the posted Runnable can only capture a variable
                // that is not reassigned.
                final PasswordData result = passwordData;
                ThreadManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request, a missing body and a missing data all end here.
                        if (result == null || result.data == null) {
                            Toast.makeText(activity, "获取密码失败", Toast.LENGTH_SHORT).show();
                        } else if (input.equals(result.data.password)) {
                            activity.startActivity(new Intent(activity, SecondActivity.class));
                        } else {
                            Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
