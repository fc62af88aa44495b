package sal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sal.init.SalInitializer;
import sal.platform.SalPlatform;
import sal.proxy.SalModuleProxy;

import veldatia.sal.exception.SalNotImplementException;
import veldatia.sal.hardware.BaseScreen;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.impl.ccos.CCOS;

@RunWith(RobolectricTestRunner.class)
public class SalTest {
    private Context context;
    private File versionFile;

    /**
     * Runs before and after each test so the version file, CCOS.version and the static initializer
     * state never reach the next test.
     */
    @Before
    @After
    public void resetSal() {
        context = RuntimeEnvironment.getApplication();
        if (versionFile != null) {
            versionFile.delete();
        }
        CCOS.version = null;
        SalInitializer.platforms.clear();
        SalInitializer.factories.clear();
        SalInitializer.modules.clear();
        SalInitializer.initialized.set(false);
    }

    private List<String> platformsAfterInit() {
        SalInitializer.init(context);
        List<String> names = new ArrayList<>();
        for (SalPlatform platform : SalInitializer.platforms) {
            names.add(platform.getName(context));
            // Every platform init registers must also have a factory.
            assertEquals(true, SalInitializer.factories.containsKey(platform));
        }
        return names;
    }

    private static PackageInfo app(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void ccosComesBeforeAospOnlyWithItsPackageAndVersionFileAndAPluginOutsideTheSystemIsRefused() throws Exception {
        // the build points ANDROID_ROOT at a scratch folder, never at the host's /system
        assertNotEquals("/system", Environment.getRootDirectory().getPath());
        versionFile = new File(Environment.getRootDirectory(), "vendor/ElraroVersion");
        // a plugin that is not a system app is never loaded
        shadowOf(context.getPackageManager()).installPackage(app("veldatia.sal.platform", 0));
        // With only a non-system plugin and no version file, AOSP is the only platform.
        assertEquals(Arrays.asList("AOSP"), platformsAfterInit());

        versionFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(versionFile)) {
            writer.write("8.10.000001");
        }
        // Platforms, factories and the initialized flag are cleared so init runs again; the cached
        // modules are kept.
        resetFlagsOnly();
        // The version file alone is not enough while the system package is missing.
        assertEquals(Arrays.asList("AOSP"), platformsAfterInit());

        shadowOf(context.getPackageManager()).installPackage(app("com.elraro.system", ApplicationInfo.FLAG_SYSTEM));
        resetFlagsOnly();
        // With both the system package and the version file, CCOS is listed before AOSP.
        assertEquals(Arrays.asList("CCOS", "AOSP"), platformsAfterInit());
        // one cached proxy per module interface
        assertSame(Sal.getModule(context, SalModules.screen), Sal.getModule(context, SalModules.screen));
    }

    private void resetFlagsOnly() {
        SalInitializer.platforms.clear();
        SalInitializer.factories.clear();
        SalInitializer.initialized.set(false);
    }

    /**
     * Builds a proxy whose entries are asked in array order, named p0, p1 and so on.
     */
    private static IScreen chain(IScreen... modules) {
        SalModuleProxy.ModuleEntry[] entries = new SalModuleProxy.ModuleEntry[modules.length];
        for (int i = 0; i < modules.length; i++) {
            entries[i] = new SalModuleProxy.ModuleEntry("p" + i, modules[i]);
        }
        return (IScreen) java.lang.reflect.Proxy.newProxyInstance(IScreen.class.getClassLoader(),
                new Class[]{IScreen.class}, new SalModuleProxy<>(IScreen.class, entries));
    }

    @Test
    public void aCallFallsThroughOnlyOnSalNotImplementException() {
        IScreen answers = new BaseScreen() {
            @Override
            public boolean isOLED() {
                return true;
            }
        };
        IScreen breaks = new BaseScreen() {
            @Override
            public boolean isOLED() {
                throw new IllegalStateException("panel");
            }
        };
        // A bare BaseScreen does not answer isOLED, so the call passes to the next entry.
        assertEquals(true, chain(new BaseScreen(), answers).isOLED());
        try {
            // Any other exception stops the chain and reaches the caller; the next entry is never
            // asked.
            chain(breaks, answers).isOLED();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // When every entry declines, the SalNotImplementException reaches the caller.
            chain(new BaseScreen(), new BaseScreen()).isOLED();
            fail();
        } catch (SalNotImplementException expected) {
        }
    }
}
