/*
 * Audio control for the base audio interface, forwarding each call to platform services. Mute and
 * unmute go through the service helper. Sound modes go through the SystemManager fetched in the
 * constructor, but only when DeviceProps reports audio/picture support, and modes are converted to
 * and from CCAudioMode by their id within 0..CC_AUDIO_MODE_MAX. Volume and mute reads ask the
 * remote service when the helper has one bound, and otherwise read TcSettings set data. setVolume
 * chooses its route by major version: 4 and below send a TCRangeSetData config command through
 * CmdService, while later versions send a SkyData payload to the service or to TcSettings.
 */
package veldatia.sal.impl.ccos.audio;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import ipc.client.CmdService;
import app.manager.SystemManager;
import app.service.sky.helper.SkyServiceHelper;
import app.service.sky.remote.SkyService;
import app.service.sky.tc.TcLog;
import app.service.sky.tc.TcSettings;
import app.text.StringUtils;
import app.elraro.api.ApiUtil;
import app.system.SystemApi;
import app.system.SystemManagerHolder;
import app.device2.DeviceProps;

import com.obbetia.framework.data.Mode;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.util.SkyData;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.data.TCRetData;
import com.elraro.system.data.TCSetData;
import com.elraro.system.data.TCSwitchSetData;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import veldatia.sal.audio.BaseAudio;
import veldatia.sal.audio.CCAudioMode;
import veldatia.sal.impl.ccos.CCOS;

public class AudioImpl extends BaseAudio {
    private static final String TAG = "SAL-Ccos-Audio";
    /**
     * This is the application context, and it is used for every helper lookup; the Context
     * arguments of mute, unMute and isMute are not used.
     */
    private Context mContext;

	/**
	 * The SystemManager is fetched once here, and its api field serves every sound-mode call.
	 */
	private SystemManager sysApi=null;

    public AudioImpl(Context context) {
		mContext = context.getApplicationContext();
	   sysApi = SystemManagerHolder.getSystemManager(mContext);

    }

    @Override
    public int mute(Context context) {
		// The helper's outcome is not checked, and the method always returns 0.
		SkyServiceHelper.getInstance(mContext).setMuted(true);
        return 0;
    }

    @Override
    public int unMute(Context context) {
		SkyServiceHelper.getInstance(mContext).setMuted(false);
        return 0;
    }

    @Override
    public List<CCAudioMode> getSoundModeList() {
		// Without audio/picture support the method returns null rather than an empty list, so
		// callers must check for null.
		if(DeviceProps.checkAudioPictureSupported()) {
			List<CCAudioMode> list = new ArrayList<CCAudioMode>();
			List<Mode> skyList = sysApi.api.getModeList();

			if (skyList != null && skyList.size() > 0) {
				for (Mode m : skyList) {
					if (m != null) {
						// Modes whose id falls outside the accepted range are dropped, so the
						// result can be shorter than the platform list.
						CCAudioMode am = skyModeToCCType(m);
						if (am != null)
							list.add(am);
					}
				}
			}
			return list;
		}else
			return null;
    }

    @Override
    public CCAudioMode getCurSoundMode() {
		Log.i(TAG,"getCurSoundMode : ");
		if(DeviceProps.checkAudioPictureSupported())
			return skyModeToCCType(sysApi.api.getCurrentMode());
		else
			return null;
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
		Log.i(TAG,"setSoundMode : "+mode);
		if(DeviceProps.checkAudioPictureSupported()){
			// An out-of-range type maps to null and nothing is set; the return value is 0 in every
			// case.
			Mode m = ccTypeToSkyMode(mode);
			if (m != null)
				sysApi.api.setMode(m);
		}
        return 0;
    }

    @Override
    public int getVolume() {
		int volume = 0;
		// get volume
		SkyService service = SkyServiceHelper.getInstance(mContext).service;
		if (service != null) {
			Bundle param = new Bundle();
			param.putBoolean("is_plugin", true);
			param.putInt("ret_type", 4);

			Bundle bundle = service.call("SKY_CFG_TV_VOLUME", param, false);

			byte[] ret = bundle.getByteArray("ret");
			try {
				// The "ret" bytes are read as decimal text: "35" gives 35, and any parse failure
				// gives -1.
				volume = Integer.parseInt(new String(ret));
			} catch (Exception e) {
				ApiUtil.logWarning("ApiUtil", StringUtils.newBuilder("parseInt e=").append(e.getMessage()).toString());
				volume = -1;
			}
			ApiUtil.logDebug("TCSystemServiceHelper", "getVolume value=" + volume);
		} else {
			try {
				TCSetData setData = TcSettings.getSetData("SKY_CFG_TV_VOLUME");
				// A blank name is restored to the key before the data is used.
				if (setData != null && TextUtils.isEmpty(setData.getName())) {
					setData.setName("SKY_CFG_TV_VOLUME");
				}
				// Missing set data gives 100. If the lookup or the cast throws, volume keeps its
				// initial 0.
				int value = setData != null ? ((TCRangeSetData) setData).getCurrent() : 100;
				TcLog.log("test_kiwi", "getVolume = " + value);
				volume = value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return volume;
    }

    @Override
    public void setVolume(int volume) {
		// Major version 4 and below write the volume as a range config over a command URI; newer
		// versions use the volume command instead.
		if (CCOS.getVersion().getMajor() <= 4) {
			TCRangeSetData setData = new TCRangeSetData();
			setData.setName("SKY_CFG_TV_VOLUME");
			setData.setCurrent(volume);
			SystemApi systemApi = SystemApi.getInstance();
			try {
				byte[] result = CmdService.execCommand(systemApi.handler,
						new SkyCmdURI("elraro://com.elraro.system/com.elraro.system.SystemService?cmd="
								+ TCSystemCmd.TC_SYSTEM_CMD_SET_CONFIG.toString()), setData.toBytes());
				if (result != null) {
					new TCRetData(result);
				}
			} catch (URISyntaxException e) {
				Log.e("SAL-Ccos-ApiCompat", StringUtils.newBuilder("setData URISyntaxException e=").append(e.getMessage()).toString());
			} catch (SkyCmdURI.SkyCmdPathErrorException e) {
				Log.e("SAL-Ccos-ApiCompat", StringUtils.newBuilder("setData SkyCmdPathErrorException e=").append(e.getMessage()).toString());
			}
		} else {
			SkyService service = SkyServiceHelper.getInstance(mContext).service;
			if (service != null) {
				ApiUtil.logDebug("TCSystemServiceHelper", "setVolume volume=" + volume);
				// SkyService
				Bundle param = new Bundle();
				// The payload carries showui "true" along with the integer volume.
				param.putInt("param_type", 4);
				SkyData data = new SkyData();
				data.add("showui", "true");
				data.add("volume", volume);
				param.putByteArray("param", data.toBytes());
				service.call("SYSTEM_CMD_SET_VOLUME", param, true);
			} else {
				// The same payload is sent through TcSettings when no service is bound.
				SkyData data = new SkyData();
				data.add("showui", "true");
				data.add("volume", volume);
				TcSettings.sendSetData("SYSTEM_CMD_SET_VOLUME", data.toBytes());
			}
		}
    }

    @Override
    public boolean isMute(Context context) {
		boolean result = false;
		SkyService service = SkyServiceHelper.getInstance(mContext).service;
		if (service != null) {
			Bundle param = new Bundle();
			param.putInt("ret_type", 2);
			Bundle bundle = service.call("SKY_CFG_TV_AUDIO_MUTE", param, false);
			result = bundle.getBoolean("ret");
			ApiUtil.logDebug("TCSystemServiceHelper", "getMute result=" + result);
		} else {
			// get mute status
			try {
				TCSetData setData = TcSettings.getSetData("SKY_CFG_TV_AUDIO_MUTE");
				if (setData != null && TextUtils.isEmpty(setData.getName())) {
					setData.setName("SKY_CFG_TV_AUDIO_MUTE");
				}
				// Missing set data gives false, and an exception also leaves result false.
				boolean value = setData != null ? ((TCSwitchSetData) setData).isOn() : false;
				ApiUtil.logDebug("TCSystemService", "getMute value=" + value);
				result = value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
    }

    private CCAudioMode skyModeToCCType(Mode m) { //返回null，说明是未知的
        // The range is inclusive: an id equal to CC_AUDIO_MODE_MAX maps, while CC_AUDIO_MODE_MAX +
        // 1 or any negative id does not.
        if (m.id >= 0 && m.id <= CCAudioMode.CC_AUDIO_MODE_MAX) {
            return new CCAudioMode(m.id);
        } else {
            return null;
        }
    }

    private Mode ccTypeToSkyMode(CCAudioMode am) {
        // The same inclusive check is applied in reverse, so the mapping is id-for-id in both
        // directions.
        if (am.type >= 0 && am.type <= CCAudioMode.CC_AUDIO_MODE_MAX) {
            return new Mode(am.type);
        } else {
            return null;
        }
    }

}
