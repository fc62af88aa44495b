/*
 * Gathers device facts used elsewhere in the program. During class initialization the static block
 * reads the first line of /proc/meminfo and sets highMemory from a size threshold or a system
 * property override. The other helpers check whether a package is installed, find the version file
 * under the system root or at its bare path, and read a text file into one string. The static
 * fields are shared and mutable, and isV8Version is assigned before the static block runs because
 * Java runs static initializers in textual order.
 */
package device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import app.elraro.api.ApiUtil;

public class DeviceInfo {

    /**
     * Only a default; getTotalMemory overwrites it during class initialization, before any caller
     * can read it.
     */
    public static boolean highMemory = true;

    // firmware version 8 or above, read once from the platform version file
    public static boolean isV8Version = ApiUtil.isElraroVersion8OrAbove();

    static {
        // Runs once, on first use of the class; reading any static field, such as highMemory,
        // triggers it.
        getTotalMemory();
    }

	/**
	 * pkgName must not be null, and an empty name returns false without a lookup. An unknown
	 * package prints its stack trace and returns false.
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
    	if (pkgName.isEmpty()) {
    		return false;
    	}
    	PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(
					pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
			e.printStackTrace();
		}
		return info != null;    	
    }
    
    
    /**
     * Returns nothing and stores its result in highMemory; the kB figure is multiplied by 1024 to
     * get bytes.
     */
    private static void getTotalMemory() {
        String path = "/proc/meminfo";
        String firstLine = null;
        long ret = 1024L;

        BufferedReader localBufferedReader = null;
        try {
            // If the open or read fails, firstLine stays null and the parse below throws
            // NullPointerException.
            localBufferedReader = new BufferedReader(new FileReader(path), 8);
            firstLine = localBufferedReader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The first 'k' is the one in "kB", since "MemTotal" has no lowercase k: "MemTotal:
        // 2048000 kB" gives "2048000", times 1024 is 2097152000 bytes.
        ret = Integer.parseInt( firstLine.substring( firstLine.indexOf(':') + 1, firstLine.indexOf('k') ).trim() ) * ret;
        // at least about 1.2 GiB of total memory, or forced by the system property
        if (ret >= 1.2884902E9F  || "high".equals(SystemProperties.get("third.get.home.fake.per"))) {
            highMemory = true;
        } else {
            highMemory = false;
        }
    }
    
    
    /**
     * The path under Environment.getRootDirectory() is tried before the bare path; if neither
     * exists the result is "", so callers must handle an empty path.
     */
    public static String getVendorVersionPath() {
    	final String VERSION_FILE_NAME = "/vendor/ElraroVersion";
    	File systemFile = new File(Environment.getRootDirectory() + VERSION_FILE_NAME);
    	File vendorFile = new File(VERSION_FILE_NAME);
    	if (systemFile.exists()) {
    		return systemFile.getAbsolutePath();
    	}
    	if (vendorFile.exists()) {
    		return vendorFile.getAbsolutePath();
    	}
    	Log.e("SAL", "system" + VERSION_FILE_NAME + " and " + VERSION_FILE_NAME + " does not exist!");
    	return "";
    }

    /**
     * Lines are joined with no separator, so a file holding "a" and "b" yields "ab". A missing
     * file gives "", and a read error returns whatever was read before it. Each line is also
     * echoed to standard output.
     */
    public static String readFileText(String fileName) {
    	String text = "";
    	File file = new File(fileName);
    	if (!file.exists()) {
    		return text;
    	}
    	BufferedReader reader = null;
    	try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			int line = 1;
			while ((tempString = reader.readLine()) != null) {
				text += tempString;
				System.out.println("line " + line + ": " + tempString);
				line++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return text;
    }
    	

    

}
