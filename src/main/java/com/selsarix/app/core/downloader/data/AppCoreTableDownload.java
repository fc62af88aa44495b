/*
 * Holds one download record: urls, sizes, save location, checksum and a status kept as an int. The
 * saved file path is built lazily from the save directory, a hex MD5 of the url and the save name,
 * and the MD5 is cached in urlMd5. Progress is derived from current and length as an integer
 * percent.
 */
package com.selsarix.app.core.downloader.data;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;

public class AppCoreTableDownload extends AppCoreJObject {
    public static final String WITHOUT_MD5 = "WITHOUT_MD5";

    public enum APPCORE_DOWNLOAD_STATUS {
        ON_DEFAULT,     // 默认状态
        ON_READY,       // 就绪
        ON_STARTING,    // 准备中
        ON_DOWNLOADING, // 下载中
        ON_PAUSED,      // 暂停
        ON_STOPPED,     // 停止
        ON_COMPLETE,    // 完成
        ON_REMOVED,     // 已删除
        TO_REMOVE,      // 删除中
        TO_PAUSE;       // 暂停中
    }
    public String name	    = ".apk";
    public long id;                    // 下载id
    public long length;		           // 文件大小
    public long current;	           // 当前大小
    public float speed; 		       // 速度
    public String userid; 			   // 用户id

    public String url; 			       // 下载地址
    public String urlex; 		       // 备用下载地址

    public String savedir; 			   // 保存文件目录
    public String savename	= ".apk"; // 下载文件名

    /**
     * Defaults to the WITHOUT_MD5 marker string rather than null, so getMd5 returns that marker
     * until setMd5 is called.
     */
    public String md5		= WITHOUT_MD5;
    public int checkSum; 		       // 校验状态

    public String extra; 		       // 备注
    public String _from; 		       // 来源
    public long createtime		= System.currentTimeMillis(); // 创建时间
    public long starttime; 		       // 开始时间
    public String urlMd5; 		       // url 的 md5 值

    public boolean httpsdownload = false;
    public boolean isHttpsdownload() {
        return httpsdownload;
    }

    public void setHttpsdownload(boolean httpsdownload) {
        this.httpsdownload = httpsdownload;
    }

    /**
     * Stores the ordinal of APPCORE_DOWNLOAD_STATUS, so 0 reads as ON_DEFAULT; reordering the enum
     * constants changes what stored values mean.
     */
    public int status; 		           // 下载状态
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getCheckSum() { return checkSum; }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public float getSpeed() {
        return speed;
    }
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getName() {
        return name;
    }
    public void setName(String filename) {
        this.name = filename;
    }

    public boolean isUrlExValid() {
        return  !TextUtils.isEmpty(this.urlex) ? urlex.contains("http") : false;
    }

    public String getSavedFilePath() {
        // The hash is computed once and cached; if it comes back empty, the next call tries again.
        if(TextUtils.isEmpty(this.urlMd5)) {
            this.urlMd5 = getUrlMd5();
        }

        // E.g. savedir "/sdcard/dl" and savename ".apk" give "/sdcard/dl/" plus 32 hex chars plus
        // ".apk"; a null savedir becomes the text "null" through string concatenation.
        return this.savedir + File.separator + urlMd5 + savename;
    }

    // Hex MD5 of the download url; empty when the url is empty or hashing fails
    private String getUrlMd5() {
        String md5 = "";
        try {
            String url = this.url;
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // A null url throws here; the catch below turns that into an empty result.
            if(!url.isEmpty()) {
                byte[] digest = instance.digest(url.getBytes("UTF-8"));
                StringBuffer temp = new StringBuffer();

                for (int i = 0; i < digest.length; i++) {
                    // Masking maps the signed byte to 0..255, and values below 16 get a leading
                    // zero so every byte gives two hex chars (0x0a becomes "0a"), 32 chars in all.
                    int j = digest[i] & 0xff;
                    if(j < 16) {
                        temp.append("0");
                    }
                    temp.append(Integer.toHexString(j));
                }
                Log.i("xfk", "getMD5String: " + temp.toString());
                md5 = temp.toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public String getUrlex() {
        return urlex;
    }
    public void setUrlex(String urlex) {
        this.urlex = urlex;
    }

    public String getSavedir() {
        return savedir;
    }
    public void setSavedir(String savePath) {
        this.savedir = savePath;
    }

    public String getSavename() {
        return savename;
    }
    public void setSavename(String savefilename) {
        this.savename = savefilename;
    }

    public long getLength() {
        return length;
    }
    public void setLength(long length) {
        this.length = length;
    }

    public long getCurrent() {
        return current;
    }
    public void setCurrent(long current) {
        this.current = current;
    }

    public String getExtra() {
        return extra;
    }
    public void setExtra(String ext) {
        extra = ext;
    }

    public String getFrom() {
        // A null source is replaced by "" and stored, so later calls also return "".
        if (_from == null) {
            _from = "";
        }
        return _from;
    }
    public void setFrom(String _from) {
        this._from = _from;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getProgress() {
        int p = 0;

        try {
            // Multiplying before dividing keeps precision: current 512 and length 2048 give
            // 51200/2048 = 25. A zero length throws ArithmeticException, which is caught, so the
            // result is 0.
            p = (int)(getCurrent() * 100 / getLength());
        } catch (Exception e) {
        }

        return p;
    }

    public long getStarttime() {
        return starttime;
    }
    public void setStarttime(long time) {
        starttime = time;
    }

    public APPCORE_DOWNLOAD_STATUS getStatus() {
        // A status value outside the enum's ordinal range throws ArrayIndexOutOfBoundsException.
        return APPCORE_DOWNLOAD_STATUS.values()[status];
    }

    public void setStatus(APPCORE_DOWNLOAD_STATUS status) {
        // A null status throws NullPointerException here.
        this.status = status.ordinal();
    }
}
