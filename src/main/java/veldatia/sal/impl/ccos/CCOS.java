/*
 * Reads the firmware version string from a path that DeviceInfo supplies, splits its dotted parts
 * into major, minor and vendor numbers, and joins its digits into one numeric version code.
 * getVersion is synchronized and caches only a successfully built result in the static field;
 * every failure returns a new uncached Version with -1 fields, so later calls try again.
 */
package veldatia.sal.impl.ccos;

import device.info.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import veldatia.sal.platform.systeminfo.Version;

public class CCOS {
    /**
     * Stays null until a SelsarixVersion has been built; after that getVersion returns this same
     * instance.
     */
    public static Version version;

    public static synchronized Version getVersion() {
        if (version == null) {
            String path = "";
            int vendor = -1;
            int major = -1;
            int minor = -1;
            long versionCode = -1;
            try {
                //sdk通过DeviceInfo获取版本
                path = DeviceInfo.getVendorVersionPath();
                // No version path: all fields stay -1 and nothing is cached.
                if ("".equals(path)) {
                    return new Version(major, minor, vendor);
                }

                // A missing file gives "", and Long.parseLong("") below then throws, which the
                // catch turns into an all -1 Version.
                String fwVer =readFile(path).trim();

                    String[] parts = fwVer.split("\\.");
                    // Dots are removed before parsing: "1.2.3" gives versionCode 123, major 1,
                    // minor 2, vendor 3, and "1.10.2" gives 1102. Any non-digit text makes this
                    // throw before major is set.
                    versionCode = Long.parseLong(fwVer.replace(".", ""));

                    if (parts != null) {
                        // With no dot, major, minor and vendor stay -1 while versionCode is
                        // still parsed; with two parts only vendor stays -1.
                        if (parts.length > 1) {
                            major = Integer.parseInt(parts[0]);
                            minor = Integer.parseInt(parts[1]);
                            if (parts.length > 2) {
                                vendor = Integer.parseInt(parts[2]);
                            }
                        }
                    }

            } catch (Exception e) {
                e.printStackTrace();
                // Numbers parsed before the failure are kept, and the returned Version does not
                // carry versionCode.
                return new Version(major, minor, vendor);
            }

            try {
                version = new SelsarixVersion(major, minor, vendor, versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only when the SelsarixVersion constructor threw, leaving the cache empty.
            if (version == null) {
                return new Version(major, minor, vendor);
            }


        }
        return version;
    }


    /**
     * Returns the file's lines joined with no separator, "" when the file does not exist, and
     * whatever was read so far on an IO error; each line is also printed to standard output.
     */
    public static String readFile(String path) {

        String content= "";
// use buffering, reading one line at a time
        BufferedReader reader = null;

        try {
            File file = new File(path);
            if (!file.exists()) {
                return content;
            }
            int lineNumber = 1;
            reader = new BufferedReader(new FileReader(file) );
            String line = null;
            while ((line = reader.readLine()) != null) {
                content += line;
                System.out.println("line " + lineNumber++ + ": " + line);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (reader != null) { reader.close(); }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;

    }

    /**
     * Adds the joined version code to the base Version; the vendor number is passed as the third
     * constructor argument.
     */
    public static class SelsarixVersion extends Version {
        private long versionCode;

        public SelsarixVersion(int major, int minor, int pathLevel, long versionCode) {
            super(major, minor, pathLevel);
            this.versionCode = versionCode;
        }

        @Override
        public long getVersionCode() {
            return versionCode;
        }
    }
}
