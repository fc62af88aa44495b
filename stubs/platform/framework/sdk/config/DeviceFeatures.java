package platform.framework.sdk.config;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the vendor platform's device feature list (e.g. "health_eye"); the platform fills it.
 */
public class DeviceFeatures {
    public static Collection<String> features = new CopyOnWriteArraySet<>();
}
