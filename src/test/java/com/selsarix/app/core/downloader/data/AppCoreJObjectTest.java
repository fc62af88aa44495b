package com.selsarix.app.core.downloader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.elraro.framework.player.data.SkyPlayerItem;
import com.elraro.framework.player.data.SkyPlayerResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCoreJObjectTest {

    /**
     * Writes to and reads from one Parcel; the position must be rewound to 0, or the creator
     * starts reading at the end of the written data.
     */
    static <T extends Parcelable> T roundTrip(T object, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Recycled only after reading, since the copy is built from the parcel's contents.
        parcel.recycle();
        return copy;
    }

    @Test
    public void downloaderDataComesBackThroughAParcel() {
        AppCoreDownTaskInfo task = new AppCoreDownTaskInfo();
        task.current = 512;
        task.length = 2048;
        // Non-default values, so a field missing from writeToParcel or read in the wrong order
        // fails the checks below.
        task.state = AppCoreDownTaskInfo.TASK_STATE.PROCESSING;
        AppCoreDownTaskInfo taskCopy = roundTrip(task, AppCoreDownTaskInfo.CREATOR);
        assertEquals(512, taskCopy.current);
        assertEquals(2048, taskCopy.length);
        assertEquals(AppCoreDownTaskInfo.TASK_STATE.PROCESSING, taskCopy.state);

        AppCoreDownloadError error = new AppCoreDownloadError();
        error.errcode = AppCoreDownloadError.ERRCODE_MD5_CHECK_ERROR;
        error.error = "md5";
        AppCoreDownloadError errorCopy = roundTrip(error, AppCoreDownloadError.CREATOR);
        assertEquals(AppCoreDownloadError.ERRCODE_MD5_CHECK_ERROR, errorCopy.errcode);
        assertEquals("md5", errorCopy.error);
    }

    @Test
    public void playerDataComesBackThroughItsBytes() {
        SkyPlayerItem item = new SkyPlayerItem();
        item.title = "news";
        item.readHistory = false;
        item.vu_id = "vu-7";
        // toBytes and the byte[] constructor must agree on field order; a mismatch shows up as
        // lost or swapped values.
        SkyPlayerItem itemCopy = new SkyPlayerItem(item.toBytes());
        assertEquals("news", itemCopy.title);
        assertFalse(itemCopy.readHistory);
        assertEquals("vu-7", itemCopy.vu_id);

        SkyPlayerResolution resolution = new SkyPlayerResolution();
        // Both flags are set, so each one has to survive the byte round trip on its own.
        resolution.is_default = true;
        resolution.needLogin = true;
        SkyPlayerResolution resolutionCopy = new SkyPlayerResolution(resolution.toBytes());
        assertTrue(resolutionCopy.is_default);
        assertTrue(resolutionCopy.needLogin);
    }
}
