/*
 * Reports storage and memory sizes and keeps a map of mounted volumes, telling registered
 * listeners when volumes appear or disappear. The constructor registers a receiver for media
 * broadcasts. On a mount or unmount, a new thread waits, rescans the volumes with
 * getStorageDevices and diffs the result against the map in updateSDevices. The first
 * addStorageListener fills the map silently, so later notices report only changes. Size queries
 * multiply StatFs block size by block count and give 0 on failure. Total memory comes from
 * /proc/meminfo, and free memory comes from ActivityManager.
 */
package veldatia.sal.impl.aosp.storage;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.StringUtils;
import veldatia.sal.storage.BaseStorage;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;

/**
  * Storage API Implementation
  */

public class StorageImpl extends BaseStorage {
    private static final String TAG = "SAL-Aosp-Storage";
    /**
     * Passing this as the path to getSDCardPath or getSDevicePath returns the bare root without
     * creating any folder.
     */
    private static final String ROOT_FOLDER = "";
    /**
     * A public mutable field that getSDCardPath places between the external storage root and the
     * requested subpath.
     */
    public static String EXT_STORAGE_FOLDER = "";
    private VersionStrategy below14 = new VersionStrategy() {

    };
    private VersionStrategy upper14 = new VersionStrategy() {

    };

    public interface VersionStrategy {
    }

    /**
     * Every read and write of this list, in add, remove and notify, happens under a lock on the
     * list itself.
     */
    private List<IStorage.StorageListener> listeners = new ArrayList<>();
    /**
     * Maps each mount point to its device; it holds the last known set of mounted volumes that
     * updateSDevices diffs against.
     */
    private Map<String, SDevice> sdevices = new HashMap<>();
    private final BroadcastReceiver deviceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           // The work runs on its own thread because it sleeps and scans volumes, which would
           // otherwise block onReceive on the main thread.
           Runnable mount = new Runnable() {
               @Override
               public void run() {
                   String action = intent.getAction();
                   if(action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                       try {
                           // When mount, sleep befor read
                           Thread.sleep(2000);
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                       // With no listeners the rescan is skipped, so the map stays as it was.
                       if(listeners.size() <= 0) return;
                   } else if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                       try {
                           // When remove, sleep befor read
                           Thread.sleep(1000);
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }

                       if(listeners.size() <= 0) return;
                   } else if(action.equals(Intent.ACTION_MEDIA_EJECT)) {
                       // Eject and removed broadcasts are ignored; the device list changes only on
                       // mounted and unmounted broadcasts.
                       return;
                   } else if(action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                       return;
                   } else {
                       return;
                   }
                   // Passing true makes the update notify listeners about each added or removed
                   // device. One broadcast at a time scans and updates the device map.
                   synchronized (sdevices) {
                       updateSDevices(getStorageDevices(context), true);
                   }
               }
           };
           new Thread(mount).start();
        }
    };

    private Context mContext;

    public StorageImpl(Context context) {
        this.mContext = context;
        // Registration needs mContext, so the context must be non-null when the object is built.
        initReceiver();
    }

    /**
     * The mounted volumes Android lists. The one at the SD card path, or named sdcard, with space
     * on it is the SD card; every other one is a disk.
     */
    @Override
    public List<SDevice> getStorageDevices(Context context) {
        List<SDevice> devices = new ArrayList<>();
        StorageManager stm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Gives the external storage root, or null when it is not mounted and writable; it is used
        // below to recognise the SD card.
        String sdPath = getSDCardPath(ROOT_FOLDER);
        // From Android 7 the public getStorageVolumes is used; older releases fall back to
        // getVolumeList.
        for (StorageVolume volume : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? stm.getStorageVolumes() : Arrays.asList(stm.getVolumeList())) {
            // From Android 11 the volume directory comes from getDirectory; older releases use
            // getPathFile.
            File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? volume.getDirectory() : volume.getPathFile();
            // Volumes with no directory, or that checkIsMounted does not report as mounted, are
            // left out.
            if (dir == null || !checkIsMounted(context, dir.getPath())) continue;
            SDevice device = new SDevice();
            // The UUID can be null, for example for the primary emulated volume.
            device.setID(volume.getUuid());
            device.setLabel(volume.getDescription(context));
            device.setMountPoint(dir.getPath());
            device.setMounted(true);
            device.setEmulated(volume.isEmulated());
            device.setExternal(volume.isRemovable());
            boolean sdcard = dir.getPath().toLowerCase().contains("sdcard") || dir.getPath().equals(sdPath);
            // For example, with sdPath "/storage/emulated/0" the volume at that path is
            // SDCARD_DEVICE if StatFs reports a non-zero size. A volume at "/storage/1234-ABCD"
            // has no "sdcard" in its path, so it becomes DISK_DEVICE.
            device.setMediaType(sdcard && getTotalSpace(device, false) > 0 ? SDevice.SDCARD_DEVICE : SDevice.DISK_DEVICE);
            devices.add(device);
        }
        return devices;
    }

    /**
     * The size of the internal storage as Android (8 and later) reports it, else 0.
     */
    @Override
    public long getDeviceTotalSize() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager stats = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
                // UUID_DEFAULT selects the primary internal volume. An IOException or a missing
                // service falls through to return 0.
                return stats.getTotalBytes(StorageManager.UUID_DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getSDCardTotalSize() {
        String path = getSDCardPath();
        // getSDCardPath returns null when external storage is unmounted or unwritable, and the
        // size is then 0.
        if (!TextUtils.isEmpty(path))
            return getPathTotalSize(path);
        else
            return 0;
    }

    @Override
    public long getSDCardAvailableSize() {
        String path = getSDCardPath();
        if (!TextUtils.isEmpty(path))
            return getPathAvailableSize(path);
        else
            return 0;
    }

    @Override
    public long getDataTotalSize() {
        long totalSize = 0;
        long blockSize = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalSize = stat.getBlockCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The product is taken in long because blockSize is long. For example, 4096 × 3,000,000
        // blocks gives 12,288,000,000 bytes, which exceeds the int range. If StatFs fails, both
        // factors stay 0.
        return blockSize * totalSize;
    }

    @Override
    public long getDataAvailableSize() {
        long availableSize = 0;
        long blockSize = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            availableSize = stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockSize * availableSize;
    }

    @Override
    public long getTotalMem() {
        String path = "/proc/meminfo";
        String firstline = null;
        BufferedReader br = null;
        try {
            FileReader fileReader = new FileReader(path);
            // Only the first line is read, so a tiny buffer of 8 characters is enough.
            br = new BufferedReader(fileReader, 8);
            firstline = br.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For a first line "MemTotal:       2048000 kB", the text between ':' and the first 'k'
        // trims to "2048000". The value is in kilobytes, whereas getUnUsedMem returns bytes.
        return Integer
                .parseInt(firstline.substring(firstline.indexOf(':') + 1, firstline.indexOf('k')).trim());
    }

    @Override
    public long getUnUsedMem() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes.
        return mi.availMem;
    }

    @Override
    public String getSDCardPath() {
        // Returns null when external storage is not mounted or not writable.
        if(isSDCardAvailable() && Environment.getExternalStorageDirectory().canWrite())
            return Environment.getExternalStorageDirectory().getPath();
        return null;
    }

    @Override
    public long getPathTotalSize(String path) {
        long totalSize = 0;
        long blockSize = 0;
        try {
            StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            totalSize = stat.getBlockCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockSize * totalSize;
    }

    @Override
    public long getPathAvailableSize(String path) {
        long blockSize = 0;
        int availableSize = 0;
        try {
            StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            availableSize = stat.getAvailableBlocks();
        } catch (Exception e) {
            // Unlike the other size methods, a failure returns 0 directly.
            return 0;
        }
        return blockSize * availableSize;
    }

    @Override
    public void addStorageListener(IStorage.StorageListener listener) {
        synchronized (listeners) {
            // The devices present when the first listener comes are stored without notice, so
            // listeners hear only changes.
            if (listeners.isEmpty()) {
                // The devices already present are stored without notice, so listeners hear only
                // later changes.
                updateSDevices(getStorageDevices(mContext), false);
            }
            listeners.add(listener);
        }
    }

    @Override
    public void removeStorageListener(IStorage.StorageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Calls StorageManager.getVolumeState(String) by reflection and compares the result with
     * MEDIA_MOUNTED. Any failure, including a missing method, counts as not mounted, which drops
     * that volume from getStorageDevices.
     */
    private boolean checkIsMounted(Context context, String mp) {
        if(mp == null) return false;
        StorageManager stm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE) ;
        try {
            Method getVolumeState = stm.getClass().getMethod("getVolumeState", String.class);
            return Environment.MEDIA_MOUNTED.equals(getVolumeState.invoke(stm, mp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private synchronized String getSDCardPath(String path) {
        if(isSDCardAvailable() && Environment.getExternalStorageDirectory().canWrite()) {
            String root = Environment.getExternalStorageDirectory().getPath();

            if (path.equals(ROOT_FOLDER)) {
                return root;
            }

            // No separator is added, so the caller must supply leading slashes. For example, root
            // "/storage/emulated/0" with EXT_STORAGE_FOLDER "/app" and path "/logs" gives
            // "/storage/emulated/0/app/logs/".
            root += EXT_STORAGE_FOLDER;
            root += path;
            File file = new File(root);
            if (!file.exists()) {
                file.mkdirs();
            }
            root = file.getAbsolutePath() + "/";
            // The folder is made readable and writable for all users, not only for this app.
            file.setReadable(true, false);
            file.setWritable(true, false);
            return root;
        }
        return null;
    }

    private boolean isSDCardAvailable() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private synchronized String getSDevicePath(SDevice sDevice, String path) {
        String root = sDevice.getMountPoint();
        if (path.equals(ROOT_FOLDER)) {
            return root;
        }

        // Slashes are added on both sides. For example, mount point "/mnt/usb" and path "logs"
        // give "/mnt/usb/logs/", and File then normalises any doubled slash.
        root += "/" + path + "/";
        File file = new File(root);
        if(!file.exists()) {
            file.mkdirs();
        }
        root = file.getAbsolutePath() + "/";
        file.setReadable(true, false);
        file.setWritable(true, false);
        return root;
    }

    /**
     * When firstReadSleep is true, it waits 2 seconds before reading. Any failure, including an
     * interrupted sleep or a null mount point, returns 0.
     */
    public static long getTotalSpace(SDevice device, boolean firstReadSleep) {
        long totalSize = 0;
        long blockSize = 0;
        try {
            if(firstReadSleep) Thread.sleep(2000);

            StatFs stat = new StatFs(device.getMountPoint());
            blockSize = stat.getBlockSize();
            totalSize = stat.getBlockCount();
        } catch (Exception e) {
            return 0;
        }
        return blockSize * totalSize;
    }

    private void initReceiver() {
        final IntentFilter deviceMediaFilter = new IntentFilter();
        deviceMediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        deviceMediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        deviceMediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        deviceMediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file: URI of the mount path, so without this data scheme the
        // filter would match none of them.
        deviceMediaFilter.addDataScheme("file");
        mContext.registerReceiver(deviceChangeReceiver, deviceMediaFilter);
    }

    private void updateSDevices(List<SDevice> newDevices, boolean notifyDeviceMount) {
        try {
            Collection<SDevice> values = sdevices.values();
            List<SDevice> olds = new ArrayList<>(values);
            int oldLen = olds.size();
            int nowLen = newDevices.size();
            boolean changed = false;

            // With equal counts, a change is flagged only when some new device has no equal among
            // the old ones under SDevice.equals. A different count is always a change.
            if (oldLen == nowLen) {
                changed = false;
                for (SDevice sd : newDevices) {
                    boolean found = false;
                    for (SDevice sd2 : olds) {
                        if (sd.equals(sd2)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        changed = true;
                        break;
                    }
                }
            } else {
                changed = true;
            }
            Log.i(TAG, "updateSDevices flag:" + changed);
            for (SDevice d : olds) {
                Log.i(TAG, "updateSDevices old:" + d.getMountPoint());
            }
            for (SDevice d : newDevices) {
                Log.i(TAG, "updateSDevices now:" + d.getMountPoint());
            }

            if (changed) {
                // Additions are applied first and removals second. Both passes compare by equals
                // but key the map by mount point.
                for (SDevice d : newDevices) {
                    if (!containsDevice(d, olds)) {
                        sdevices.put(d.getMountPoint(), d);
                        Log.i(TAG, "device mounted:" + d.getMediaType() + "  mp:" + d.getMountPoint());
                        if (notifyDeviceMount) {
                            notifyDeviceMounted(d);
                        }
                    }
                }
                for (SDevice d : olds) {
                    if (!containsDevice(d, newDevices)) {
                        sdevices.remove(d.getMountPoint());
                        Log.i(TAG, "device unmounted:" + d.getMediaType() + "  mp:" + d.getMountPoint());
                        if (notifyDeviceMount) {
                            notifyDeviceRemoved(d);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Matches with SDevice.equals, not by mount point.
     */
    private boolean containsDevice(SDevice device, List<SDevice> list) {
        for (SDevice d : list) {
            if (d.equals(device)) {
                return true;
            }
        }
        return false;
    }

    private void notifyDeviceMounted(SDevice device) {
        Log.i(TAG, StringUtils.newBuilder("notifyDeviceMounted size:").append(listeners.size()).toString());
        synchronized (listeners) {
            // On broadcast threads this runs while holding both the sdevices and the listeners
            // locks. An exception from one listener is printed and does not stop the others.
            for (IStorage.StorageListener l : listeners) {
                try {
                    l.onDeviceMounted(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyDeviceRemoved(SDevice device) {
        Log.i(TAG, StringUtils.newBuilder("notifyDeviceRemoved size:").append(listeners.size()).toString());
        synchronized (listeners) {
            for (IStorage.StorageListener l : listeners) {
                try {
                    l.onDeviceRemoved(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
