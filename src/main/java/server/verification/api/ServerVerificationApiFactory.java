/*
 * Lazily creates one ServerVerificationApiImpl per process with double-checked locking on a
 * volatile field; the first call's context and provider are kept, and later arguments are ignored.
 */
package server.verification.api;

import android.content.Context;

import server.verification.ServerVerifier.ClientInfoProvider;
import server.verification.impl.ServerVerificationApiImpl;

public class ServerVerificationApiFactory {

    public static volatile ServerVerificationApi instance;

    public static ServerVerificationApi getInstance(Context context, ClientInfoProvider provider){
        if (instance == null){
            synchronized (ServerVerificationApiFactory.class){
                if (instance == null){
                    instance = new ServerVerificationApiImpl(context, provider);
                }
            }
        }
        return instance;
    }
}
