package vendor.system.core.callback;

/**
 * Stand-in for the vendor system-core base class of Wi-Fi scan listeners.
 */
public class ScanListenerBase {
}
