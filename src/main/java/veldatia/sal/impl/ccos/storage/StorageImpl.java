/*
 * Tracks removable storage and answers size and memory queries. The constructor registers a
 * broadcast receiver for media events. For each mounted or unmounted event, the receiver starts a
 * background thread that waits briefly, rescans the external disks reported by the system manager,
 * and diffs the result against the sdevices map, notifying listeners of devices that appeared or
 * disappeared. The listeners list and the sdevices map each serve as their own lock: registration
 * and notification synchronize on the list, and a rescan with its diff runs while holding the map.
 * Size queries read StatFs or reflected StorageManager methods and return 0, or a partial sum,
 * when a lookup fails.
 */
package veldatia.sal.impl.ccos.storage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.util.Log;

import app.manager.SystemManager;
import app.system.SystemManagerHolder;

import com.obbetia.framework.data.ExternDiskInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import veldatia.sal.storage.BaseStorage;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;

public class StorageImpl extends BaseStorage {

    public interface ApiRange {
    }

    private static final String TAG = "storage";
    /**
     * Obtained from the application context; its api field supplies the external disk list.
     */
    private SystemManager sysApi;

    /**
     * Callbacks for mount changes, guarded by synchronizing on the list itself. Null and duplicate
     * entries are never added.
     */
    private List<StorageListener> listeners = new ArrayList<StorageListener>();
    /**
     * Last known set of mounted external devices, keyed by mount point. Only updateSDevices
     * changes it, and the receiver calls that while holding this map's lock.
     */
    private Map<String, SDevice> sdevices = new HashMap<String, SDevice>();
    private Context mContext;

    private ApiRange below14 = new ApiRange() {
    };

    private ApiRange upper14 = new ApiRange() {
    };

    public static String EXT_STORAGE_FOLDER = "";
    private static final String ROOT_FOLDER = "";

    //插拔USB监听
    private final BroadcastReceiver deviceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Each broadcast gets a new thread, so onReceive returns at once and the sleeps do not
            // block the caller. Mounted events wait 2 s and unmounted events wait 1 s before
            // rescanning. Eject, removed and any other action end without a rescan. A mount change
            // with no registered listener also ends early, leaving the map as it was.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (listeners.size() <= 0)
                            return;
                    } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (listeners.size() <= 0)
                            return;
                    } else if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
                        return;
                    } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                        return;
                    } else {
                        return;
                    }
                    // One broadcast at a time scans and updates the device map.
                    synchronized (sdevices) {
                        // Rescan, then diff with notify set to true, so listeners hear of each
                        // device added or removed since the last scan.
                        List<SDevice> now = getStorageDevices(context);
                        updateSDevices(now, true);
                    }
                }
            };

            new Thread(task).start();
        }
    };


    public StorageImpl(Context context) {
        // mContext must be set before initReceiver, which registers the receiver on it.
        sysApi = SystemManagerHolder.getSystemManager(context.getApplicationContext());
        mContext = context;
        initReceiver();
    }

    /**
     * Calls StorageManager.getVolumeState through reflection and returns true only when the state
     * equals MEDIA_MOUNTED. A null path, a missing method or any invoke failure gives false.
     */
    private boolean checkIsMounted(Context context, String path) {
        if (path == null)
            return false;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {// 反射得到storage的getVolumeState方法
            Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
            String state = (String) getVolumeState.invoke(storageManager, path);
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Matching uses SDevice.equals, not the mount-point key used by sdevices.
     */
    private boolean containsDevice(SDevice sd, List<SDevice> devices) {
        boolean result = false;
        for (SDevice now : devices) {
            if (now.equals(sd)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns null unless primary external storage is mounted and writable. An empty dir returns
     * the storage root path as is. Any other dir is appended to the root after EXT_STORAGE_FOLDER,
     * created with its parents if missing, made readable and writable for all users, and returned
     * as an absolute path ending in '/'.
     */
    private synchronized String getSDCardPath(String dir) {
        //  mk the dirs.
        if (!isSDCardAvailable()
                || !Environment.getExternalStorageDirectory().canWrite())
            return null;

        String root = Environment.getExternalStorageDirectory().getPath();
        String targetPath = null;

        if (dir.equals(""))
            targetPath = root;
        else {
            targetPath = root + EXT_STORAGE_FOLDER + dir;
            File destDir = new File(targetPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            targetPath = destDir.getAbsolutePath() + '/';
            destDir.setReadable(true, false);
            destDir.setWritable(true, false);
        }

        return targetPath;
    }

    /**
     * For each disk the system manager reports, builds an SDevice with its label and mount point,
     * checks its mount state and media type, and keeps it only if mounted. An exception stops the
     * loop and returns the devices gathered so far. A null or empty disk list yields an empty
     * list.
     */
    private List<SDevice> getExternalDevices() {
        List<SDevice> ret = new ArrayList<SDevice>();
        // Computed once, so each disk's mount point can be compared with it in assignMediaType.
        String sdPath = getSDCardPath(ROOT_FOLDER);

        try {
            List<ExternDiskInfo> disks = sysApi.api.getExternalDisks();
            if (disks != null && disks.size() > 0) {
                for (ExternDiskInfo disk : disks) {
                    Log.d(TAG, " info  path:" + disk.path + " devpath:" + disk.devPath);

                    SDevice device = new SDevice();
                    device.setLabel(disk.label);
                    device.setMountPoint(disk.path.toString());
                    device.setMounted(checkIsMounted(mContext, device.getMountPoint()));
                    device.setExternal(true);
                    assignMediaType(device, sdPath);

                    Log.i(TAG, "info :" + device.getLabel() + "; " + device.getMountPoint() + "; " + device.getMediaType());
                    if (device.isMounted()) {
                        ret.add(device);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * A mount point is an SD card candidate if it contains "sdcard" in any letter case or equals
     * sdPath; otherwise it becomes DISK_DEVICE. A candidate whose total space is 0, including when
     * StatFs fails, returns early without setting a type. For example, "/mnt/usb/sda1" not equal
     * to sdPath becomes DISK_DEVICE, while "/mnt/sdcard" with nonzero size becomes SDCARD_DEVICE.
     */
    private static void assignMediaType(SDevice device, String sdPath) {
        int type = SDevice.DISK_DEVICE;
        if (!device.getMountPoint().toLowerCase().contains("sdcard")
                && (sdPath == null || !device.getMountPoint().equals(sdPath))) {
            type = SDevice.DISK_DEVICE;
        } else {
            if (getTotalSpace(device, false) <= 0)
                return;
            type = SDevice.SDCARD_DEVICE;
        }

        device.setMediaType(type);
    }

    /**
     * Works like getSDCardPath but is rooted at the device's mount point and does no availability
     * check. For example, mount point "/mnt/usb/sda1" with dir "music" builds
     * "/mnt/usb/sda1/music/". The directory is created if missing, and the result is returned as
     * its absolute path plus a trailing '/'.
     */
    private synchronized String getSDevicePath(SDevice device, String dir) {
        String root = device.getMountPoint();
        String targetPath;

        if (dir.equals(""))
            targetPath = root;
        else {
            targetPath = root + "/" + dir + "/";
            File destDir = new File(targetPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            targetPath = destDir.getAbsolutePath() + '/';
            destDir.setReadable(true, false);
            destDir.setWritable(true, false);
        }

        return targetPath;
    }

    /**
     * Total bytes are blockCount times blockSize, both long. For example, 1000 blocks of 4096
     * bytes gives 4096000. Setting delay adds a 2 s sleep first. Any failure, including an
     * unreadable mount point or an interrupted sleep, yields 0.
     */
    public static long getTotalSpace(SDevice device, boolean delay) {
        long size = 0;
        try {
            if (delay) {
                Thread.sleep(2000);
            }

            android.os.StatFs sf = new android.os.StatFs(device.getMountPoint());
            long blockCount = sf.getBlockCount();
            long blockSize = sf.getBlockSize();
            size = blockCount * blockSize;
        } catch (Exception e) {
            size = 0;
        }

        return size;
    }

    // 注册插拔USB监听
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry the volume path as file: data, and a filter with no data scheme
        // does not match intents that have data, so without this no event would arrive.
        filter.addDataScheme("file");

        mContext.registerReceiver(deviceChangeReceiver, filter);
    }

    //判断手机是否插入sd卡
    private boolean isSDCardAvailable() {
        // True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
        // counts as unavailable. An exception gives false.
        boolean ret = false;
        try {
            String sdState = Environment.getExternalStorageState();
            if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void notifyDeviceMounted(SDevice device) {
        Log.i(TAG, "notifyDeviceMounted size:" + listeners.size());
        // Each listener is called under the list lock, and an exception from one listener is
        // printed so the rest are still called. These run on the receiver's background thread
        // while the sdevices lock is held.
        synchronized (listeners) {
            for (StorageListener listener : listeners) {
                try {
                    listener.onDeviceMounted(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyDeviceRemoved(SDevice device) {
        Log.i(TAG, "notifyDeviceRemoved size:" + listeners.size());

        // Same pattern as notifyDeviceMounted: the list lock is held, and each listener's
        // exception is caught separately.
        synchronized (listeners) {
            for (StorageListener listener : listeners) {
                try {
                    listener.onDeviceRemoved(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateSDevices(List<SDevice> news, boolean notify) {
        try {
            Collection<SDevice> olds = sdevices.values();
            // Old values are copied so sdevices can be changed below while this list is iterated.
            // Iterating the live HashMap values view during put or remove would throw
            // ConcurrentModificationException.
            List<SDevice> list = new ArrayList<SDevice>(olds);

            boolean changed = false;
            // The set is unchanged only when sizes match and every new device equals some old one.
            // For example, old {A, B} and new {B, C} have equal sizes, but C is not found, so the
            // set counts as changed. C is then put and reported mounted, A is removed and reported
            // removed, and B is left untouched.
            if (list.size() == news.size()) {
                for (SDevice now : news) {
                    boolean found = false;
                    for (SDevice old : list) {
                        if (now.equals(old)) {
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

            for (SDevice device : list) {
                Log.i(TAG, "updateSDevices old:" + device.getMountPoint());
            }
            for (SDevice device : news) {
                Log.i(TAG, "updateSDevices now:" + device.getMountPoint());
            }

            if (changed) {
                for (SDevice device : news) {
                    if (!containsDevice(device, list)) {
                        sdevices.put(device.getMountPoint(), device);
                        Log.i(TAG, "device mounted:" + device.getMediaType() + "  mp:" + device.getMountPoint());
                        if (notify)
                            notifyDeviceMounted(device);
                    }
                }

                for (SDevice device : list) {
                    if (!containsDevice(device, news)) {
                        sdevices.remove(device.getMountPoint());
                        Log.i(TAG, "device unmounted:" + device.getMediaType() + "  mp:" + device.getMountPoint());
                        if (notify)
                            notifyDeviceRemoved(device);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addStorageListener(StorageListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener) && listener != null) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public long getDataAvailableSize() {
        long size = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs statfs = new StatFs(path.getPath());

            long blockSize = statfs.getBlockSize();

            int blockCount = statfs.getAvailableBlocks();

            size = blockCount * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public long getDataTotalSize() {
        long size = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs statfs = new StatFs(path.getPath());

            long blockSize = statfs.getBlockSize();
            int blockCount = statfs.getBlockCount();

            size = blockSize * blockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public long getDeviceTotalSize() {
        long privateTotalBytes = 0;
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method getVolumes = storageManager.getClass().getMethod("getVolumes");
                List<VolumeInfo> volumes = (List<VolumeInfo>) getVolumes.invoke(storageManager);
                for(VolumeInfo volumeInfo : volumes) {
                    if (volumeInfo.getType() == VolumeInfo.TYPE_PRIVATE && volumeInfo.isMountedReadable()) {
                        Log.d(TAG, "getDeviceTotalSize path=" + volumeInfo.getPath());
                        privateTotalBytes += volumeInfo.getPath().getTotalSpace();
                    }
                }
            } else {
                Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
                StorageVolume[] volumes = (StorageVolume[]) getVolumeList.invoke(storageManager);
                if (volumes == null || volumes.length == 0)
                    return 0;

                Method getPathFile = null;
                for (StorageVolume sv : volumes) {
                    if (getPathFile == null)
                        getPathFile = sv.getClass().getMethod("getPathFile");

                    File path = (File) getPathFile.invoke(sv);
                    if (path.exists()) {
                        Log.d(TAG, "getDeviceTotalSize file=" + path.getAbsolutePath());
                        privateTotalBytes += path.getTotalSpace();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDeviceTotalSize privateTotalBytes:" + privateTotalBytes);
        }

        return privateTotalBytes;
    }

    @Override
    public long getPathAvailableSize(String path) {
        long size = 0;
        try {
            StatFs statfs = new StatFs(path);

            long blockSize = statfs.getBlockSize();
            int blockCount = statfs.getAvailableBlocks();

            size = blockCount * blockSize;
        } catch (Exception e) {
        }

        return size;
    }

    @Override
    public long getPathTotalSize(String path) {
        long size = 0;
        try {
            StatFs statfs = new StatFs(path);

            long blockSize = statfs.getBlockSize();
            int blockCount = statfs.getBlockCount();

            size = blockCount * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public long getSDCardAvailableSize() {
        long size = 0;
        String filePath = getSDCardPath();
        if (!TextUtils.isEmpty(filePath)) {
            size = getPathAvailableSize(filePath);
        }

        return size;
    }

    @Override
    public String getSDCardPath() {

        if (!isSDCardAvailable() || !Environment.getExternalStorageDirectory().canWrite())
            return null;

        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public long getSDCardTotalSize() {
        long size = 0;
        String filePath = getSDCardPath();
        if (!TextUtils.isEmpty(filePath)) {
            size = getPathTotalSize(filePath);
        }

        return size;
    }

    @Override
    public List<SDevice> getStorageDevices(Context context) {
        List<SDevice> storages = getExternalDevices();
        if (storages != null && storages.size() > 0) {
            for (SDevice storage : storages) {
                storage.setExternal(true);
                Log.i(TAG, "jordan device external:" + storage.getMountPoint() + ";" + storage.isExternal());
            }
        }
        return storages;
    }

    @Override
    public long getTotalMem() {
        String path = "/proc/meminfo";
        String firstLine = null;
        FileReader fr = null;
        BufferedReader reader = null;
        try {
            fr = new FileReader(path);
            reader = new BufferedReader(fr, 8);
            firstLine = reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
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
        return Integer.parseInt(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
    }

    @Override
    public long getUnUsedMem() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    @Override
    public void removeStorageListener(StorageListener listener) {
        // A null listener is ignored, and removing a listener that is not registered leaves the
        // list unchanged.
        synchronized (listeners) {
            if (listener != null)
                listeners.remove(listener);
        }
    }


}
