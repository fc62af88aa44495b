/*
 * Gives every IStorage operation a default body that throws SalNotImplementException. A subclass
 * can override only the storage queries it can answer, and any other call fails at once instead of
 * returning a made-up size, path or list.
 */
package veldatia.sal.storage;

import android.content.Context;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseStorage implements IStorage {
    @Override
    public List<SDevice> getStorageDevices(Context context) {
        // Throwing instead of returning an empty list keeps a caller from reading a missing
        // implementation as a device with no storage attached.
        throw new SalNotImplementException();
    }

    @Override
    public long getTotalMem() {
        // The size getters throw for the same reason, since a returned 0 could not be told apart
        // from a real measurement.
        throw new SalNotImplementException();
    }

    @Override
    public long getUnUsedMem() {
        throw new SalNotImplementException();
    }

    @Override
    public long getSDCardAvailableSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getSDCardTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public String getSDCardPath() {
        throw new SalNotImplementException();
    }

    @Override
    public long getDataAvailableSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getDataTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getDeviceTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getPathAvailableSize(String path) {
        throw new SalNotImplementException();
    }

    @Override
    public long getPathTotalSize(String path) {
        throw new SalNotImplementException();
    }

    @Override
    public void addStorageListener(StorageListener listener) {
        // Registering a listener throws too, so a caller learns at once that no storage events
        // will ever come from this base.
        throw new SalNotImplementException();
    }

    @Override
    public void removeStorageListener(StorageListener listener) {
        throw new SalNotImplementException();
    }
}
