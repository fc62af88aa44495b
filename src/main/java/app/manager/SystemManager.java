/*
 * Picks a system API implementation at construction: the boot-path one when the platform check
 * passes, otherwise the command-based one using the command registry's default listener.
 */
package app.manager;

import android.content.Context;

import app.log.Logger;
import app.elraro.api.ApiUtil;

import sdk.system.BootPathSystemApi;
import sdk.system.CmdSystemApi;
import sdk.system.SystemApi;

import ipc.client.CmdService;

/**
 * 系统相关api管理器
 */

public class SystemManager {

	public SystemApi api;

	public SystemManager(Context context) {
		boolean isBootPathImpl = ApiUtil.isElraroVersion8OrAbove();
		Logger.debug("SystemManagerApi", "isBootPathImpl:" + isBootPathImpl);

		Context ctx = context.getApplicationContext();
		// Falls back to the given context when it has no application context.
		if (ctx == null) {
			ctx = context;
		}

		if (isBootPathImpl) {
			api = new BootPathSystemApi(ctx);
		} else {
			api = new CmdSystemApi(ctx, CmdService.cmdRegistry.defaultListener);
		}
	}

}
