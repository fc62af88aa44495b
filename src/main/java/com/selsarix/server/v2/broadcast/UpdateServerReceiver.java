/*
 * Listens for one broadcast action and, when it arrives, wipes every entry in the preferences that
 * ServerVerifier.INSTANCE.getPreferences returns for this context. A null intent or any other
 * action does nothing.
 */
package com.selsarix.server.v2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import server.verification.ServerVerifier;

public class UpdateServerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            if("com.coocaaa.ACTION.SERVER_HOST.CLEAR".equals(intent.getAction())){
                Log.i("server","com.coocaaa.ACTION.SERVER_HOST.CLEAR clear native cache");
                try {
                    try {
                        // Any failure while fetching or editing the preferences is printed and
                        // swallowed, so a broken store never crashes the receiver. The outer catch
                        // only wraps the inner one.
                        SharedPreferences.Editor editor = ServerVerifier.INSTANCE.getPreferences(context).edit();
                        editor.clear();
                        // commit writes synchronously, so the cleared state is on disk before
                        // onReceive returns.
                        editor.commit();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
