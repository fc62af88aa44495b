package sdk.system;

import android.content.Context;

import app.elraro.api.ApiUtil;

import ipc.client.CmdService;

/**
 * Stand-in for the vendor system-manager SDK on firmware below version 8; starts the provider transport.
 */
public class CmdSystemApi extends SystemApi {

    public CmdSystemApi(Context context, CmdService.CmdConnectorListener listener) {
        ApiUtil.setContext(context);
    }
}
