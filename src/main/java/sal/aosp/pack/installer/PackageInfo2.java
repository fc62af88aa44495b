/*
 * Holds a package name and a display name; the session id argument is accepted but not stored.
 */
package sal.aosp.pack.installer;

public class PackageInfo2 {
    public String packageName;
    public String appName;

    public PackageInfo2(int sessionId, String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
