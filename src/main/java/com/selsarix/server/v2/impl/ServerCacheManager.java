/*
 * Keeps the process-wide server address configuration in one enum singleton. init saves the
 * application context and, unless addresses are already loaded, queues a load on a single-thread
 * executor. The load asks ServerVerifier for a result and copies its addresses and license into
 * data. If that result has no addresses, it falls back to a JSON asset named after the local
 * license property. The verifier can later push fresher results through the refresh callback.
 * initOk is a three-way flag, and getConfigData uses it to return an empty object, throw, or
 * return a clone taken under syncObject.
 */
package com.selsarix.server.v2.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.selsarix.server.v2.HostAddrConfig;
import com.selsarix.server.v2.data.ServerConfigDataV2;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import server.verification.ServerVerifier;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ServerCacheManager {
    INSTANCE;

    /**
     * Application context set by init; the background load and the asset fallback read it, so init
     * must run before any load.
     */
    private Context mContext;

    /**
     * Static lock held for the whole load task, so two loads never overlap even if init is called
     * again.
     */
    private static final Object lock = new Object();

    private ServerConfigDataV2 data = new ServerConfigDataV2();
    private volatile Boolean initOk = null; // null : 表示还没有初始化,true:表示初始化成功,false:表示初始化失败

    private final String TAG = "ConfigService";

    /**
     * One worker thread runs load tasks one at a time, in the order init queued them.
     */
    private ExecutorService threadPool = Executors.newSingleThreadExecutor();

    /**
     * Accepts a refresh result only when it has a config with at least one address entry, so an
     * empty refresh never wipes good data.
     */
    private boolean isValid(ServerVerifier.VerificationResult resut) {
        return resut != null &&
                resut.config != null &&
                resut.config.address != null &&
                resut.config.address.isEmpty() == false;
    }

    /**
     * Guards every update of data that comes from ServerVerifier and every clone, so a caller
     * never copies data while a load is half written.
     */
    private Object syncObject = new Object();

    /**
     * Before any load finishes, this returns an empty config rather than blocking. After a failed
     * load it throws. Otherwise it returns a snapshot that later refreshes do not change.
     */
    public ServerConfigDataV2 getConfigData() throws Exception {
        if(initOk == null){
            return new ServerConfigDataV2();
        }

        if(initOk == false){
            throw new Exception("");
        }else{
            synchronized (syncObject) {
                return data.cloneData();
            }
        }
    }

    /**
     * The emptiness check reads data without syncObject, so two calls made before the first load
     * ends both queue a load, and the executor runs them in sequence.
     */
    public void init(Context context, ServerVerifier.ClientInfoProvider clientInfoProvider) {
        mContext = context.getApplicationContext();

        if (data != null && data.isEmpty() == false) {
            return;
        }

        startLoadConfig(clientInfoProvider);
    }

    /**
     * Reads the default license and license host from system properties. Only the first host is
     * kept, so "a|b" becomes "a". It then loads the asset file named license + ".json" and parses
     * its "address" field, which is itself a JSON string, into data.
     */
    private void loadLocalDefaultConfig() {
        String license = SkyGeneralProperties.b("license");
        String licenseHost = SkyGeneralProperties.b("licenseHost");

        if (!TextUtils.isEmpty(licenseHost)) {
            if (licenseHost.contains("|")) {
                // split takes a regular expression, so the pipe has to be escaped to split on a
                // literal "|".
                String hostList[] = licenseHost.split("\\|");
                if (hostList.length > 0) {
                    licenseHost = hostList[0];
                }
            }
        }

        Log.w(TAG, "local license host : " + licenseHost + " / license : " + license);

        String fileName = license + ".json";

        // If the asset cannot be opened or read, result stays empty, and the parse below decides
        // whether the fallback fails.
        String result = "";
        try {
            InputStream inputStream = mContext.getResources().getAssets().open(fileName);

            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 缓存最终使用的license(直接读默认的)
        data.license = license; // 取默认的
        data.licenseHost = licenseHost;

        String address = null;

        // OrderedField keeps the asset's key order. If parsing yields null, the get call throws,
        // and the catch in startLoadConfig sets initOk to false.
        LinkedHashMap<String, String> resultMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, String>>() {
        }, Feature.OrderedField);
        address = resultMap.get("address");
        data.parse(address);

        initOk = true;
    }

    private void startLoadConfig(ServerVerifier.ClientInfoProvider clientInfoProvider) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    Log.w(TAG, "call ServerLoaderManager load.");
                    // load returns a result right away and may later call onRefresh from another
                    // thread. Each valid refresh overwrites the license, host and addresses under
                    // syncObject.
                    ServerVerifier.VerificationResult result = ServerVerifier.INSTANCE.load(mContext, clientInfoProvider, new ServerVerifier.RefreshCallback() {
                        @Override
                        public void onRefresh(ServerVerifier.VerificationResult verificationResult) {
                            // 异步回调时更新地址配置和license
                            if(isValid(verificationResult)){
                                synchronized (syncObject){
                                    Map<String, List<String>> addressMap =  verificationResult.config.address;
                                    data.license = verificationResult.license;
                                    data.licenseHost = verificationResult.licenseHost;
                                    // The address map is turned into JSON and parsed back, so data
                                    // gets its own map filled by parse instead of sharing the
                                    // verifier's map.
                                    data.parse(JSON.toJSONString(addressMap));
                                    initOk = true;
                                }
                            }
                        }
                    });
                    Log.d(TAG, "result=" + result);
                    Map<String, List<String>> addressMap = null;
                    HostAddrConfig config = result.config;
                    // Applies the same non-empty address test as isValid, so only a result that
                    // really has addresses replaces data.
                    if (config != null && config.address != null && config.address.isEmpty() == false) {

                        synchronized (syncObject){
                            addressMap =  result.config.address;
                            data.license = result.license;
                            data.licenseHost = result.licenseHost;
                            data.parse(JSON.toJSONString(addressMap));
                            initOk = true;
                        }
                    } else {
                        Log.w(TAG, "load config service address null.");
                        // Any exception from the asset fallback leaves initOk false, which makes
                        // getConfigData throw until a later refresh succeeds.
                        try {
                            loadLocalDefaultConfig();
                            initOk = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            initOk = false;
                        }
                    }
                }
            }
        });
    }
}
