package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import app.store.server.AppStoreServer;

import com.elraro.provider.PlatformProvider;
import com.example.smartapp.SmartApplication;
import com.obbetia.tvos.ipcservice.SkyIPCConnector;
import com.selsarix.server.v2.server.AppConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the device host (a 1920x1080 TV's Android runtime and its launcher), on Robolectric:
 * with the config server and app-store server stand-ins on 127.0.0.1 and the vendor platform
 * stand-in in place (its packages, the firmware version file under ANDROID_ROOT, its provider and
 * IPC connector service), the app's Application is created and the manifest's launcher activity
 * started; the screen it shows is saved to target/start-screen.png and its activity printed.
 * Run: java -cp <test classpath> host.Launcher (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", application = Launcher.DeviceApplication.class)
public class Launcher {

    /** The app's SmartApplication on a device whose vendor platform is up before the app starts. */
    public static class DeviceApplication extends SmartApplication {
        @Override
        public void onCreate() {
            for (String name : new String[] {"com.elraro.system", "com.elraro.ipc"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = name;
                shadowOf(getPackageManager()).installPackage(info);
            }
            File version = new File(Environment.getRootDirectory(), "vendor/ElraroVersion");
            version.getParentFile().mkdirs();
            try {
                Files.write(version.toPath(), "6.20.230101".getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Robolectric.setupContentProvider(PlatformProvider.class, "com.elraro.provider");
            shadowOf(this).setComponentNameAndServiceForBindService(
                    new ComponentName("com.elraro.ipc", "com.obbetia.tvos.ipcservice.SkyIPCService"),
                    new SkyIPCConnector(getCacheDir()));
            super.onCreate();
        }
    }

    public static void main(String[] args) throws Exception {
        if (System.getenv("ANDROID_ROOT") == null) {
            throw new IllegalStateException("ANDROID_ROOT must name a scratch folder (the firmware version file goes there)");
        }
        AppConfigServer.start(18090, AppConfigServer.DEFAULT_CONFIG);
        AppStoreServer.start(18091, AppStoreServer.DEFAULT_CONFIG);
        System.setProperty("sky.general.licenseHost", "http://127.0.0.1:18090");
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing: " + activity.getComponentName().getClassName() + " (target/start-screen.png)");
    }
}
