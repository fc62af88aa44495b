package veldatia.sal.storage;

import android.content.Context;

import java.util.List;

import veldatia.sal.IModule;

public interface IStorage extends IModule {

    interface StorageListener {
        void onDeviceMounted(SDevice device);

        void onDeviceRemoved(SDevice device);
    }

    List<SDevice> getStorageDevices(Context context);

    long getTotalMem();

    long getUnUsedMem();

    long getSDCardAvailableSize();

    long getSDCardTotalSize();

    String getSDCardPath();

    long getDataAvailableSize();

    long getDataTotalSize();

    long getDeviceTotalSize();

    long getPathAvailableSize(String path);

    long getPathTotalSize(String path);

    /**
     * Remove the same instance that was added so that it stops hearing device changes.
     */
    void addStorageListener(StorageListener listener);

    void removeStorageListener(StorageListener listener);
}
