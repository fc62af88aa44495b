/*
 * Collects static helpers that mostly pass requests to one content provider and wrap system
 * properties, shell commands, screenshots, gzip, parcels, Java serialization, small collection,
 * range and coroutine routines. setContext must run before any provider call, because
 * acquireClient reads the contentResolver it stores and returns null until then. With no client,
 * each provider method falls back at once: setData gives false, getData null, and setTCData,
 * getTCData and executeSystemCmd an empty Bundle. packCall lays out a request with class, method
 * and param keys, which setData and getData unpack; the version helpers cache the version file
 * text in SystemVersionCache, so the file is read at most once once a value is stored.
 */
package app.elraro.api;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elraro.system.data.TCEnumSetData;
import com.elraro.system.data.TCInfoSetData;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.data.TCRetData;
import com.elraro.system.data.TCSetData;
import com.elraro.system.data.TCSwitchSetData;
import com.elraro.system.define.SkyConfigDefs.SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE;
import com.elraro.system.define.SkyConfigDefs.SKY_CFG_TV_SOUND_MODE_ENUM_TYPE;
import com.elraro.system.define.SkyConfigDefs.SKY_CFG_TV_VIDEO_STREAM_TYPE_ENUM_TYPE;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.utils.TVSDKDebug;

import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Result;
import kotlin.LazyKt;
import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.ContinuationInterceptor;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.CoroutineExceptionHandler;
import kotlinx.coroutines.experimental.Job;
import kotlinx.coroutines.experimental.sync.Mutex;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.system.IScreenshotListener;

import app.text.StringUtils;
import app.log.Logger;
import app.log.debug.DebugLogger;
import app.system.SystemApi;
import app.manager.SystemVersionCache;
import sal.aosp.pack.installer.PackageInfo2;

public class ApiUtil {

    public static Context context;
    /**
     * Written only by setContext, and only while it is still null, then read by acquireClient on
     * every provider call; a later setContext call with another context does not replace it.
     */
    public static ContentResolver contentResolver;

    /**
     * Writes prefix, the items joined by separator, then postfix. A non-negative limit writes only
     * the first limit items and then appends truncated. Example with the defaults, items a, b, c
     * and limit 2: a and b are written, the third pass appends a separator and breaks, giving "a,
     * b, ...".
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform, int defaultMask) {
        // each set bit of defaultMask selects the default value of one argument
        if ((defaultMask & 0x1) != 0)
            separator = ", ";
        if ((defaultMask & 0x2) != 0)
            prefix = "";
        if ((defaultMask & 0x4) != 0)
            postfix = "";
        if ((defaultMask & 0x8) != 0)
            limit = -1;
        if ((defaultMask & 0x10) != 0)
            truncated = "...";
        if ((defaultMask & 0x20) != 0)
            transform = null;
        // A null receiver or truncated value makes checkParameterIsNotNull raise its exception
        // here, so the throw null after it is never reached.
        if (items == null) {
            Intrinsics.checkParameterIsNotNull(items, "$this$joinToString");
            throw null;
        }
        if (truncated == null) {
            Intrinsics.checkParameterIsNotNull(truncated, "truncated");
            throw null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        int count = 0;
        for (Object element : items) {
            count++;
            // The separator is appended before the limit check, so the truncation marker always
            // follows a separator, as in the example above.
            if (count > 1)
                stringBuilder.append(separator);
            if (limit >= 0 && count > limit)
                break;
            // A transform takes over from the type checks. A null element goes through the
            // CharSequence branch, and StringBuilder writes it as the text null.
            if (transform != null) {
                stringBuilder.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                stringBuilder.append((CharSequence) element);
            } else if (element instanceof Character) {
                stringBuilder.append(((Character) element).charValue());
            } else {
                stringBuilder.append(String.valueOf(element));
            }
        }
        // This is true only when the loop broke early. With exactly limit items, count equals
        // limit and no marker is added.
        if (limit >= 0 && count > limit)
            stringBuilder.append(truncated);
        stringBuilder.append(postfix);
        String result = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }

    /**
     * Delegates to LazyKt.lazy, which in its default mode runs the initializer once under a lock
     * and caches the value for later reads.
     */
    public static final <T> kotlin.Lazy<T> createLazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        if (initializer == null) {
            Intrinsics.checkParameterIsNotNull(initializer, "initializer");
            throw null;
        }
        return LazyKt.lazy(initializer);
    }

    public static void startWifiScan(WifiImpl.WifiScanProxy callback) {
        SystemApi systemApi = SystemApi.getInstance();
        // The callback is stored under the SystemApi instance's lock before the scan command is
        // issued, so it is already in place when the command goes out.
        synchronized (systemApi) {
            systemApi.wifiListCallback = callback;
        }
        SystemApi.getInstance().execSystemCmd("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST", null);
    }

    /**
     * The index array holds five cursor column indices: name, index, display name, signal, id.
     * A negative index means the column is absent and its default is used.
     */
    public static Source sourceFromCursor(Cursor cursor, int[] columnIndices) {
        // columnIndices must hold at least five entries. Example: indices {0, -1, -1, 3, -1} with
        // name "A" and signal 2 give index -1, displayName "A", state PLAY, and an id left as the
        // constructor set it.
        String name;
        if (columnIndices[0] >= 0) {
            name = cursor.getString(columnIndices[0]);
        } else {
            name = null;
        }
        int index = -1;
        if (columnIndices[1] >= 0)
            index = cursor.getInt(columnIndices[1]);
        // Display name falls back to the plain name when its column is absent.
        String displayName = name;
        if (columnIndices[2] >= 0)
            displayName = cursor.getString(columnIndices[2]);
        SkyTvDefine.SOURCE_SIGNAL_STATE signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
        if (columnIndices[3] >= 0) {
            int signal = cursor.getInt(columnIndices[3]);
            // Only signal values 0 and 2 give PLAY. Any other value, or a missing column, keeps
            // NOSIGNAL.
            if (signal == 0 || signal == 2)
                signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY;
        }
        String sourceId = null;
        if (columnIndices[4] >= 0)
            sourceId = cursor.getString(columnIndices[4]);
        Source source = new Source(name, index);
        source.displayName = displayName;
        source.signalState = signalState;
        // The id is overwritten only when a non-null value was read, so the constructor's id
        // survives otherwise.
        if (sourceId != null)
            source.id = sourceId;
        return source;
    }

    /**
     * Takes a bitmap of the whole display through the hidden SurfaceControl screenshot method,
     * optionally scales it, and writes it as a JPEG under Pictures/Screenshots. It reports the
     * outcome to the listener and returns whether the file was written.
     */
    public static boolean takeScreenshot(Context context, int targetWidth, int targetHeight, IScreenshotListener listener) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz;
        try {
            // SurfaceControl is not public API, so it is found by name and its screenshot method
            // through reflection.
            clazz = Class.forName("android.view.SurfaceControl");
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            clazz = null;
        }
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics give the full physical display size, which becomes both the capture
        // rectangle and the default output size.
        display.getRealMetrics(displayMetrics);
        boolean saved = false;
        Rect rect = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        int width = rect.width();
        int height = rect.height();
        int rotation = display.getRotation();
        Method method;
        try {
            // Tries the overload taking a Rect, width, height and rotation first, then the one
            // taking only width and height. If neither exists, the NoSuchMethodException from the
            // fallback leaves this method.
            method = clazz.getDeclaredMethod("screenshot", new Class[] { Rect.class, int.class, int.class, int.class });
        } catch (Exception exception) {
            method = clazz.getDeclaredMethod("screenshot", new Class[] { int.class, int.class });
            exception.printStackTrace();
        }
        Bitmap bitmap;
        try {
            // If the two-argument method was picked above, this four-argument call fails on the
            // argument count and the catch repeats it with only width and height.
            bitmap = (Bitmap) method.invoke(null, new Object[] { rect, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(rotation) });
        } catch (Exception exception) {
            bitmap = (Bitmap) method.invoke(null, new Object[] { Integer.valueOf(width), Integer.valueOf(height) });
            exception.printStackTrace();
        }
        // A null capture is reported to the listener with code -1 before returning false, and
        // listener errors are only printed.
        if (bitmap == null) {
            try {
                listener.onScreenshotFailed(-1, "screen shot failed");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }
        // Scaling needs both targets to be non-zero. Otherwise the listener gets the display size,
        // e.g. a 0 by 720 request on a 1920 by 1080 display reports 1920 by 1080.
        if (targetWidth != 0 && targetHeight != 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        } else {
            targetWidth = width;
            targetHeight = height;
        }
        String tag = "SAL-Aosp-ScreenShotUtil";
        Log.d(tag, "screenShot: " + bitmap);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        if (file.exists() || file.mkdir()) {
            // The file name is fixed, so each capture overwrites the previous one.
            String absolutePath = new File(file, "Screenshot_1.jpg").getAbsolutePath();
            Log.d(tag, "saveBitmap: " + absolutePath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(absolutePath);
                // Quality 100 is the JPEG maximum. compress returns false when the bitmap cannot
                // be written, which leads to the save-failed report below.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (IOException iOException) {
                iOException.printStackTrace();
            } finally {
                // The bitmap is recycled in every case, so it must not be used after this block.
                // If the stream was never opened, the null stream's error is caught just below.
                bitmap.recycle();
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
            // Listener exceptions are printed and swallowed, so the return value still reflects
            // whether the file was written.
            try {
                if (saved) {
                    listener.onScreenshotSuccess(absolutePath, targetWidth, targetHeight);
                } else {
                    listener.onScreenshotFailed(-1, "screen shot save failed");
                }
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
            return saved;
        }
        // Reached when the Screenshots directory neither exists nor can be created. The listener
        // is not called on this path.
        return false;
    }

    /**
     * Always throws. The Void return type only lets callers use the call as an expression, and no
     * value is ever produced.
     */
    public static final Void unsupportedLocalProperty() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    /**
     * Rebuilds an object from bytes made by parcelToBytes. unmarshall leaves the read position at
     * the end, so it is reset to 0, or createFromParcel would read nothing.
     */
    public static <T> T parcelFromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        T object = creator.createFromParcel(parcel);
        // The parcel is recycled after creation, so the creator must copy what it needs rather
        // than keep the parcel.
        parcel.recycle();
        return object;
    }

    /**
     * Inflates the data in 1024-byte chunks. On any error, such as input without a gzip header, it
     * logs and returns the input array unchanged, so callers get the original bytes back.
     */
    public static byte[] gunzip(byte[] data) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int count = gZIPInputStream.read(buffer, 0, 1024);
                if (count == -1)
                    break;
                byteArrayOutputStream.write(buffer, 0, count);
            }
            byte[] unzipped = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            gZIPInputStream.close();
            byteArrayInputStream.close();
            return unzipped;
        } catch (Exception exception) {
            Log.e("SkyZipper", StringUtils.newBuilder("unzip data error:").append(exception.toString()).toString());
            return data;
        }
    }

    /**
     * Compresses the data into a new array. finish writes the gzip trailer before the bytes are
     * taken. Any error is logged and gives null.
     */
    public static byte[] gzip(byte[] data) {
        byte[] arrayOfByte = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(data);
            gZIPOutputStream.finish();
            gZIPOutputStream.close();
            data = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (Exception exception) {
            Log.e("SkyZipper", StringUtils.newBuilder("zip data error:").append(exception.toString()).toString());
            data = arrayOfByte;
        }
        return data;
    }

    /**
     * Runs the command line through sh -c, so a shell-quoted argument reaches the command as one
     * word.
     */
    public static PackageInfo2 executeShell(String command, boolean needSuccessMsg, boolean needErrMsg) {
        // The returned PackageInfo2 always carries -1 as its first value. Both text fields stay
        // null unless output was collected.
        String[] commands = { "sh", "-c", command };
        Process process = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        try {
            process = Runtime.getRuntime().exec(commands);
            // output is only collected when the last flag is set
            if (needErrMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                // Standard error is read on its own thread while standard output is read here, so
                // a command filling one pipe cannot block while the other is read.
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                final BufferedReader errorLines = errorReader;
                final StringBuilder errorText = errorMsg;
                Thread errorThread = new Thread(() -> {
                    try {
                        while (true) {
                            String line = errorLines.readLine();
                            if (line == null)
                                break;
                            errorText.append(line);
                        }
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                });
                errorThread.start();
                while (true) {
                    String line = successReader.readLine();
                    if (line == null)
                        break;
                    // Lines are appended without separators, so output "a\nb" is stored as "ab".
                    successMsg.append(line);
                }
                Log.d("excute", "successMsg:" + successMsg);
                // Joining before the error text is logged and returned ensures the reader thread
                // has finished appending to it.
                errorThread.join();
                Log.d("excute", "errorMsg:" + errorMsg);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The readers are closed before waiting for the process, and a failure closing them is
            // printed without stopping the wait below.
            try {
                if (successReader != null)
                    successReader.close();
                if (errorReader != null)
                    errorReader.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            // The command is waited for; only an interrupted wait destroys it.
            if (process != null)
                try {
                    process.waitFor();
                } catch (InterruptedException interruptedException) {
                    process.destroy();
                }
        }
        // Example: with the last flag clear, the result holds -1 and two nulls, even though the
        // command still ran to completion.
        return new PackageInfo2(-1, successMsg == null ? null : successMsg.toString(), errorMsg != null ? errorMsg.toString() : null);
    }

    /**
     * The bounds follow Arrays.fill: fromIndex is inclusive and toIndex exclusive, and a reversed
     * or out-of-range pair throws.
     */
    public static final <T> void fillArray(T[] array, T element, int fromIndex, int toIndex) {
        if (array != null) {
            Arrays.fill(array, fromIndex, toIndex, null);
            return;
        }
        Intrinsics.checkParameterIsNotNull(array, "$this$fill");
        throw null;
    }

    /**
     * Maps a primitive class to its wrapper and returns any other class as is. Example: the class
     * for int yields Integer.class, while String stays String.
     */
    public static final <T> Class<T> toBoxedClass(kotlin.reflect.KClass<T> kClass) {
        if (kClass != null) {
            // kClass must implement ClassBasedDeclarationContainer, or this cast throws
            // ClassCastException.
            Class clazz = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) kClass).getJClass();
            if (!clazz.isPrimitive())
                return clazz;
            switch (clazz.getName()) {
                case "double":
                    clazz = Double.class;
                    break;
                case "int":
                    clazz = Integer.class;
                    break;
                case "byte":
                    clazz = Byte.class;
                    break;
                case "char":
                    clazz = Character.class;
                    break;
                case "long":
                    clazz = Long.class;
                    break;
                case "void":
                    clazz = Void.class;
                    break;
                case "boolean":
                    clazz = Boolean.class;
                    break;
                case "float":
                    clazz = Float.class;
                    break;
                case "short":
                    clazz = Short.class;
                    break;
                default:
                    break;
            }
            return clazz;
        }
        Intrinsics.checkParameterIsNotNull(kClass, "$this$javaObjectType");
        throw null;
    }

    /**
     * Returns the last value of the progression from start toward end by step that does not pass
     * end. Example: start 0, end 10, step 3 gives 10 - floorMod(1 - 0, 3) = 9, the last of 0, 3,
     * 6, 9.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // An empty or single-point range returns end itself.
            if (start >= end)
                return end;
            return end - floorMod(floorMod(end, step) - floorMod(start, step), step);
        }
        if (step < 0) {
            if (start <= end)
                return end;
            // Example for a negative step: start 10, end 0, step -3 makes start 1, then floorMod(1
            // - 0, 3) + 0 = 1, the last of 10, 7, 4, 1.
            start = floorMod(start, -step);
            return floorMod(start - floorMod(end, -step), -step) + end;
        }
        // A zero step would never move, so it is rejected.
        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * Concatenates the file's lines without separators, echoes each to standard output, and trims
     * the result. An unreadable file is printed as an IOException and gives an empty string.
     */
    public static String readSystemVersionFile() {
        File file = new File("/system/vendor/ElraroVersion");
        BufferedReader bufferedReader = null;
        String content = "";
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            int lineNumber = 1;
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null)
                    break;
                content = content + line;
                System.out.println("line " + lineNumber + ": " + line);
                lineNumber++;
            }
            bufferedReader.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            if (bufferedReader != null)
                try {
                    bufferedReader.close();
                } catch (IOException iOException1) {}
        }
        return content.trim();
    }

    public static int getSystemMajorVersion() {
        // The cached text is read from the file only while the cache is null. An empty file stores
        // "", so it is not read again.
        String version = SystemVersionCache.version;
        if (version == null) {
            try {
                SystemVersionCache.version = readSystemVersionFile().trim();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            version = SystemVersionCache.version;
        }
        logVerbose("ApiUtil", "tc_version=" + version);
        String[] parts = version.split("\\.");
        int major = 0;
        // Needs at least one dot. "8.1.2" gives 8, a plain "8" gives 0, and a non-numeric first
        // part such as "x.1" is printed and also gives 0.
        if (parts != null && parts.length > 1)
            try {
                major = Integer.parseInt(parts[0]);
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
            }
        return major;
    }

    /**
     * Handlers are tried in order: the context's CoroutineExceptionHandler, then cancelling the
     * Job with the exception, then the current thread's uncaught-exception handler. Cancellation
     * exceptions stop after the first step.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        if (context != null) {
            CoroutineExceptionHandler exceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, exception);
                return;
            }
            if (!(exception instanceof CancellationException)) {
                Job job = context.get(Job.Key);
                // If there is no Job, or cancel returns false, the exception goes to the thread's
                // handler, which falls back to the thread group when none is set.
                if (job != null && job.cancel(exception))
                    return;
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    /**
     * The tag gets the SSS- prefix on both paths. DebugLogger.init runs before each use of its
     * instance.
     */
    public static void logInfo(String tag, String message) {
        String prefixedTag = StringUtils.concat("SSS-", tag);
        if (Logger.enabled) {
            DebugLogger.init();
            DebugLogger.instance.log(prefixedTag, message);
            return;
        }
        Log.i(prefixedTag, message);
    }

    public static void logCaller(String message) {
        TVSDKDebug.LOG level = TVSDKDebug.LOG.INFO;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Entry 4 of the current thread's stack trace is reported as the call site. This depends
        // on a fixed depth between the caller and this method, and a stack shorter than five
        // frames would throw.
        Log.i("TVSDK", "<>" + message + StringUtils.newBuilder("(").append(stackTrace[4].getClassName()).append(".")
                .append(stackTrace[4].getMethodName()).append("--").append(stackTrace[4].getFileName()).append("@")
                .append(stackTrace[4].getLineNumber()).append(")").toString());
    }

    /**
     * Returns the continuation wrapped by the context's interceptor when there is one and it gives
     * a non-null result. Otherwise the original is returned.
     */
    public static final <T> Continuation<T> interceptContinuation(CoroutineContext context, Continuation<? super T> continuation) {
        if (context != null) {
            ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                Continuation intercepted = interceptor.interceptContinuation(continuation);
                if (intercepted != null)
                    continuation = intercepted;
            }
            return (Continuation<T>) continuation;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        throw null;
    }

    /**
     * True only for a parsed major version of 8 or more, e.g. "10.0" gives true and "7.9" false.
     * Any exception during the lookup gives false.
     */
    public static boolean isElraroVersion8OrAbove() {
        boolean result = false;
        try {
            int major = getSystemMajorVersion();
            if (major >= 8)
                result = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Locks with a null owner. Seen from Java, the suspend call returns either its result or the
     * coroutine suspension marker, which is passed straight back.
     */
    public static Object lockWithDefaults(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
        return mutex.lock(null, continuation);
    }

    /**
     * Gives a hash map capacity that holds expectedSize entries at a 0.75 load factor. Example: 12
     * gives (int)(16 + 1) = 17, 2 gives 3, negatives come back unchanged, and 2^30 or more gives
     * Integer.MAX_VALUE.
     */
    public static final int growCapacity(int expectedSize) {
        return (expectedSize < 0) ? expectedSize : ((expectedSize < 3) ? (expectedSize + 1) : ((expectedSize < 1073741824) ? (int)((expectedSize / 0.75F) + 1.0F) : Integer.MAX_VALUE));
    }

    /**
     * Writes with flags 0 and marshals the parcel into raw bytes for parcelFromBytes. These bytes
     * suit in-process round trips, since parcel layout is not a stable storage format.
     */
    public static byte[] parcelToBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Returns a result in [0, divisor) for a positive divisor, e.g. floorMod(-7, 3): -7 % 3 is -1,
     * plus 3 gives 2. The callers in this class always pass a positive divisor, and a zero divisor
     * throws ArithmeticException.
     */
    public static final int floorMod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return (remainder >= 0) ? remainder : (remainder + divisor);
    }

    /**
     * Works like floorMod on long values, e.g. -7 and 3 give 2.
     */
    public static final long floorModLong(long dividend, long divisor) {
        long remainder = dividend % divisor;
        return (remainder >= 0L) ? remainder : (remainder + divisor);
    }

    /**
     * Codes 2 to 18 and 20 to 23 have their own names, 1 gives "error", and 19, 0 or any value
     * outside 1 to 23 gives "Unknown".
     */
    public static String tokenName(int token) {
        switch (token) {
            default:
                return "Unknown";
            case 23:
                return "undefined";
            case 22:
                return "TreeSet";
            case 21:
                return "Set";
            case 20:
                return "EOF";
            case 18:
                return "ident";
            case 17:
                return ":";
            case 16:
                return ",";
            case 15:
                return "]";
            case 14:
                return "[";
            case 13:
                return "}";
            case 12:
                return "{";
            case 11:
                return ")";
            case 10:
                return "(";
            case 9:
                return "new";
            case 8:
                return "null";
            case 7:
                return "false";
            case 6:
                return "true";
            case 5:
                return "iso8601";
            case 4:
                return "string";
            case 3:
                return "float";
            case 2:
                return "int";
            case 1:
                break;
        }
        return "error";
    }

    public static boolean bytesToBoolean(byte[] bytes) {
        boolean value;
        try {
            // Decodes with the platform default charset. Only text equal to "true", in any case,
            // gives true. A null array fails in the String constructor and is logged as false.
            value = Boolean.parseBoolean(new String(bytes));
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("parseBool e=").append(exception.getMessage()).toString());
            value = false;
        }
        return value;
    }

    public static boolean hasRequestBody(String method) {
        // Case-sensitive: only the exact upper-case GET and HEAD count as having no body, so "get"
        // returns true. A null method throws.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext other) {
        // Returning context directly when other is the empty context skips a plus call that would
        // give an equal result.
        if (other == EmptyCoroutineContext.INSTANCE)
            return context;
        return context.plus(other);
    }

    /**
     * Builds the encoded path with the query, leaving out scheme, host and port. Example: for a
     * URL with path /a/b and query x=1 this gives "/a/b?x=1", and a URL with no query gives just
     * "/a/b".
     */
    public static String toUrlString(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(path);
            stringBuilder.append("?");
            stringBuilder.append(query);
            return stringBuilder.toString();
        }
        return path;
    }

    /**
     * Synchronized, so concurrent first calls store a single resolver. The application context is
     * used when available, and only the first call sets the resolver.
     */
    public static synchronized void setContext(Context context) {
        logVerbose("ApiUtil", "setContext");
        if (contentResolver == null) {
            Context appContext = context.getApplicationContext();
            if (appContext == null)
                appContext = context;
            contentResolver = appContext.getContentResolver();
        }
    }

    /**
     * Unpacks a request laid out by packCall, calls the provider method it names, and returns the
     * reply's ret flag. A missing reply or a provider exception gives false.
     */
    public static boolean setData(Bundle request) {
        String className;
        String methodName;
        ContentProviderClient contentProviderClient = acquireClient();
        boolean result = false;
        if (contentProviderClient == null) {
            logWarning("ApiUtil", "setData client is null");
            return false;
        }
        Bundle reply = null;
        try {
            className = request.getString("class");
            methodName = request.getString("method");
            request = request.getBundle("param");
            reply = contentProviderClient.call(className, methodName, request);
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("setData err=").append(exception.getMessage()).toString());
        }
        // The client is released on every path past the null check, because the catch above does
        // not rethrow.
        contentProviderClient.release();
        if (reply != null)
            result = reply.getBoolean("ret", false);
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("setData ret=");
        stringBuilder1.append(reply);
        logDebug("ApiUtil", stringBuilder1.toString());
        return result;
    }

    /**
     * Example: class C, method m and params P give a request holding "class" C, "method" m and
     * "param" as a bundle with P under "param" and the isSet flag under "method_set".
     */
    public static void packCall(Bundle request, String className, String methodName, Bundle params, boolean isSet) {
        request.putString("class", className);
        request.putString("method", methodName);
        Bundle bundle = new Bundle();
        if (params != null)
            bundle.putParcelable("param", params);
        bundle.putBoolean("method_set", isSet);
        request.putBundle("param", bundle);
    }

    public static void setSystemProperty(String key, String value) {
        try {
            // Any exception from setting the property is printed and ignored, so callers cannot
            // tell whether the value was stored.
            SystemProperties.set(key, value);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Calls the provider's fixed set-config method with a null argument. The finally releases the
     * client even after the return. A null reply from the provider is returned as is, unlike the
     * empty Bundle used for failures.
     */
    public static Bundle setTCData(Bundle request) {
        ContentProviderClient contentProviderClient = acquireClient();
        if (contentProviderClient == null) {
            logWarning("ApiUtil", "setTCData client is null");
            return new Bundle();
        }
        try {
            return contentProviderClient.call("METHOD_SYSTEM_CMD_SET_CONFIG", null, request);
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("setTCData e=").append(exception.getMessage()).toString());
            return new Bundle();
        } finally {
            contentProviderClient.release();
        }
    }

    /**
     * Tags the bundle with a type code: 3 range, 2 switch, 1 enum, 0 info, 4 ret, and -1 for
     * anything else. Enum data also records its serialize flag and, when set, its current value
     * and value list.
     */
    public static void putSetDataType(Bundle bundle, TCSetData setData) {
        int type;
        if (setData instanceof TCRangeSetData) {
            type = 3;
        } else if (setData instanceof TCSwitchSetData) {
            type = 2;
        } else if (setData instanceof TCEnumSetData) {
            TCEnumSetData enumSetData = (TCEnumSetData) setData;
            boolean serialize = enumSetData.isSerialize();
            bundle.putBoolean("serialize", serialize);
            if (serialize) {
                bundle.putSerializable("current", enumSetData.getCurSerializable());
                // The list must be Serializable, or this cast throws ClassCastException.
                bundle.putSerializable("ret_serialize", (Serializable) enumSetData.getEnumSerialList());
            }
            type = 1;
        } else {
            type = setData instanceof TCInfoSetData ? 0 : setData instanceof TCRetData ? 4 : -1;
        }
        bundle.putInt("tc_type", type);
    }

    /**
     * Returns the only element. An empty array throws NoSuchElementException, and two or more
     * throw IllegalArgumentException.
     */
    public static final char single(char[] chars) {
        int size = chars.length;
        if (size == 0)
            throw new NoSuchElementException("Array is empty.");
        if (size == 1)
            return chars[0];
        throw new IllegalArgumentException("Array has more than one element.");
    }

    public static final void throwOnFailure(Object result) {
        // A failed Result rethrows its stored exception unchanged, including checked ones, through
        // sneakyThrow. Any other value returns normally.
        if (result instanceof Result.Failure)
            throw ApiUtil.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
    }

    /**
     * Returns Java serialization bytes, or null when writing fails, e.g. for an object that is not
     * Serializable. The flush moves buffered block data into the byte stream before it is copied.
     */
    public static byte[] serializeObject(Object object) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bytes;
    }

    /**
     * Reverses serializeObject. Any failure, including null or truncated bytes or a missing class,
     * is printed and gives null.
     */
    public static Object deserializeObject(byte[] bytes) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();
            return object;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the enum constant's ordinal for ordinals 1 to 25 and 0 for every other ordinal. A
     * null mode throws when ordinal is read.
     */
    public static int pictureModeToInt(SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE mode) {
        switch (mode.ordinal()) {
            default:
                return 0;
            case 25:
                return 25;
            case 24:
                return 24;
            case 23:
                return 23;
            case 22:
                return 22;
            case 21:
                return 21;
            case 20:
                return 20;
            case 19:
                return 19;
            case 18:
                return 18;
            case 17:
                return 17;
            case 16:
                return 16;
            case 15:
                return 15;
            case 14:
                return 14;
            case 13:
                return 13;
            case 12:
                return 12;
            case 11:
                return 11;
            case 10:
                return 10;
            case 9:
                return 9;
            case 8:
                return 8;
            case 7:
                return 7;
            case 6:
                return 6;
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                return 1;
            case 0:
                break;
        }
        return 0;
    }

    /**
     * 1 gives VIVID, 2 to 25 give the listed modes, and any other number gives STANDARD. The round
     * trip with pictureModeToInt holds only where each constant's ordinal equals its number here,
     * which depends on the enum's declaration order.
     */
    public static SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE intToPictureMode(int mode) {
        switch (mode) {
            default:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_STANDARD;
            case 25:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_IQ;
            case 24:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_READ;
            case 23:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_CINEMA;
            case 22:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_FPS;
            case 21:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_MOBA;
            case 20:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_RTS_RPG;
            case 19:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME_GENERAL;
            case 18:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_AUTO;
            case 17:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_CAMERA;
            case 16:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_AI;
            case 15:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_CARE;
            case 14:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_ECO;
            case 13:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_PHOTO;
            case 12:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_DYNAMIC;
            case 11:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_MOVIE;
            case 10:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_SPORT;
            case 9:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL;
            case 8:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT;
            case 7:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK;
            case 6:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GAME;
            case 5:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_NATURAL;
            case 4:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_4K_CINEMA;
            case 3:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_USER;
            case 2:
                return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_GENTLE;
            case 1:
                break;
        }
        return SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE.SKY_CFG_TV_PICTURE_MODE_VIVID;
    }

    /**
     * Ordinals 1 to 10 are returned as is, and any other ordinal gives 0.
     */
    public static int soundModeToInt(SKY_CFG_TV_SOUND_MODE_ENUM_TYPE mode) {
        switch (mode.ordinal()) {
            default:
                return 0;
            case 10:
                return 10;
            case 9:
                return 9;
            case 8:
                return 8;
            case 7:
                return 7;
            case 6:
                return 6;
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                break;
        }
        return 1;
    }

    /**
     * Returns radix when it lies in 2..36. Otherwise it throws, e.g. 40 gives "radix 40 was not in
     * valid range 2..36".
     */
    public static final int checkRadix(int radix) {
        if (2 <= radix && 36 >= radix)
            return radix;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("radix ");
        stringBuilder.append(radix);
        stringBuilder.append(" was not in valid range ");
        stringBuilder.append(new kotlin.ranges.IntRange(2, 36));
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * Ordinals 1 to 5 are returned as is, and any other ordinal gives 0.
     */
    public static int videoStreamTypeToInt(SKY_CFG_TV_VIDEO_STREAM_TYPE_ENUM_TYPE streamType) {
        switch (streamType.ordinal()) {
            default:
                return 0;
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                break;
        }
        return 1;
    }

    public static Document parseXmlDocument(String path) {
        DocumentBuilder documentBuilder;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // turn off external entities where the parser supports these features
            try {
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException unsupported) {
            }
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException parserConfigurationException) {
            throw new RuntimeException("Create docBuilder error", parserConfigurationException);
        }
        // Parse and IO failures are wrapped in RuntimeException with the same message as a builder
        // failure, so only the cause tells them apart.
        try {
            return documentBuilder.parse(new File(path));
        } catch (SAXException sAXException) {
            throw new RuntimeException("Create docBuilder error", sAXException);
        } catch (IOException iOException) {
            throw new RuntimeException("Create docBuilder error", iOException);
        }
    }

    /**
     * Unlocks with a null owner, matching lockWithDefaults, which also locks with none.
     */
    public static void unlockWithDefaults(Mutex mutex, Object owner, int mask, Object marker) {
        mutex.unlock(null);
    }

    /**
     * Only the config types RANGE, ENUM, INFO and SWITCH are mapped. Any other type, an unknown header or
     * a parse failure gives null.
     */
    public static TCSetData parseSetData(byte[] bytes) {
        TCSetData setData = null;
        try {
            // Type detection and construction share this try, so an exception from either is
            // printed and null is returned.
            TCSetData.SkyConfigType skyConfigType = TCSetData.getType(bytes);
            if (skyConfigType == null)
                return null;
            // the config type selects the concrete data class
            switch (skyConfigType) {
                case RANGE:
                    setData = new TCRangeSetData(bytes);
                    break;
                case ENUM:
                    setData = new TCEnumSetData(bytes);
                    break;
                case INFO:
                    setData = new TCInfoSetData(bytes);
                    break;
                case SWITCH:
                    setData = new TCSwitchSetData(bytes);
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return setData;
    }

    public static void logDebug(String tag, String message) {
        // Adds the SSS- prefix and writes through Logger.debug.
        Logger.debug("SSS-" + tag, message);
    }

    public static void logWarning(String tag, String message) {
        // Adds the SSS- prefix and writes through Logger.error.
        Logger.error("SSS-" + tag, message);
    }

    public static void logVerbose(String tag, String message) {
        // Adds the SSS- prefix and writes through Logger.warn.
        Logger.warn("SSS-" + tag, message);
    }

    public static final boolean charsEqualIgnoreCase(char first, char other, boolean ignoreCase) {
        if (first == other)
            return true;
        if (!ignoreCase)
            return false;
        // Both the upper-case and the lower-case mappings are compared, because some characters
        // only match under one of them.
        if (Character.toUpperCase(first) == Character.toUpperCase(other))
            return true;
        if (Character.toLowerCase(first) == Character.toLowerCase(other))
            return true;
        return false;
    }

    /**
     * Sends cmd as the argument of the provider's fixed IPC method. Null replies and failures
     * become an empty Bundle, so callers never receive null.
     */
    public static Bundle executeSystemCmd(String cmd, Bundle params, boolean isSet) {
        ContentProviderClient contentProviderClient = acquireClient();
        if (contentProviderClient == null) {
            logWarning("ApiUtil", "executeSystemCmd client is null");
            return new Bundle();
        }
        Bundle request = new Bundle();
        if (params != null)
            params.putBoolean("method_set", isSet);
        request.putBundle("param", params);
        Bundle reply = null;
        try {
            reply = contentProviderClient.call("METHOD_SYSTEM_IPC_SET_GET", cmd, request);
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("executeSystemCmd e=").append(exception.getMessage()).toString());
        }
        contentProviderClient.release();
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("executeSystemCmd cmd=");
        stringBuilder1.append(cmd);
        stringBuilder1.append(",ret=");
        stringBuilder1.append(reply);
        logDebug("ApiUtil", stringBuilder1.toString());
        if (reply == null)
            return new Bundle();
        return reply;
    }

    /**
     * Callers must release the client after use. The result is null before setContext runs or when
     * no provider answers the URI. An unstable client lets this process survive the provider's
     * process dying.
     */
    public static ContentProviderClient acquireClient() {
        ContentResolver resolver = contentResolver;
        if (resolver == null) {
            logWarning("ApiUtil", "getClient contentResolver is null");
            return null;
        }
        return resolver.acquireUnstableContentProviderClient(Uri.parse("content://com.elraro.provider"));
    }

    /**
     * Unpacks a packCall request, calls the provider, and reads ret as the requested type. Null,
     * empty or failed replies give null.
     */
    public static <T> T getData(Bundle request, Class<T> type) {
        Object object;
        String className;
        String methodName;
        ContentProviderClient contentProviderClient = acquireClient();
        if (contentProviderClient == null) {
            logWarning("ApiUtil", "getData client is null");
            return null;
        }
        Bundle reply = null;
        try {
            className = request.getString("class");
            methodName = request.getString("method");
            request = request.getBundle("param");
            reply = contentProviderClient.call(className, methodName, request);
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("getData err=").append(exception.getMessage()).toString());
        }
        contentProviderClient.release();
        if (reply == null)
            return null;
        if (reply.isEmpty()) {
            logDebug("ApiUtil", "ret isEmpty");
            return null;
        }
        // Only Integer, String, Boolean, byte[], int[] and String[] are supported, matched by
        // simple name, and any other type gives null. A missing ret reads as 0 for Integer and
        // false for Boolean.
        if (type.getSimpleName().equals("Integer")) {
            object = Integer.valueOf(reply.getInt("ret"));
        } else if (type.getSimpleName().equals("String")) {
            object = reply.getString("ret");
        } else if (type.getSimpleName().equals("Boolean")) {
            object = Boolean.valueOf(reply.getBoolean("ret"));
        } else if (type.getSimpleName().equals("byte[]")) {
            object = reply.getByteArray("ret");
        } else if (type.getSimpleName().equals("int[]")) {
            object = reply.getIntArray("ret");
        } else if (type.getSimpleName().equals("String[]")) {
            object = reply.getStringArray("ret");
        } else {
            object = null;
        }
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("getData result=");
        stringBuilder1.append(object);
        logDebug("ApiUtil", stringBuilder1.toString());
        return (T)object;
    }

    public static String getSystemPropertySafe(String key) {
        try {
            // Any exception from the lookup is printed and gives an empty string instead.
            return SystemProperties.get(key);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String getProp(String key, String def) {
        // Returns def when the property is not set.
        return SystemProperties.get(key, def);
    }

    public static String getSystemProperty(String key) {
        return SystemProperties.get(key);
    }

    /**
     * Calls the provider's get-config method, in the same way setTCData calls set-config.
     */
    public static Bundle getTCData(Bundle request) {
        ContentProviderClient contentProviderClient = acquireClient();
        if (contentProviderClient == null) {
            logWarning("ApiUtil", "getTCData client is null");
            return new Bundle();
        }
        try {
            return contentProviderClient.call("METHOD_SYSTEM_CMD_GET_CONFIG", null, request);
        } catch (Exception exception) {
            logWarning("ApiUtil", StringUtils.newBuilder("getTCData e=").append(exception.getMessage()).toString());
            return new Bundle();
        } finally {
            contentProviderClient.release();
        }
    }

    public static boolean isFacSingleKeyEnabled() {
        String value = SystemProperties.get("third.get.facSingleKeyEnable");
        // True only when the property is "true", ignoring case. Unset or other values give false.
        return value != null && value.equalsIgnoreCase("true");
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into no check, so checked exceptions pass through undeclared. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end control
        // flow.
        throw (T) thrown;
    }
}
