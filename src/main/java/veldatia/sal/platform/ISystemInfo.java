/*
 * Contract for read-only system queries: boolean state and feature flags, a Version object with
 * its code and name, and a channel string. BaseSystemInfo implements every method by throwing.
 */
package veldatia.sal.platform;

import veldatia.sal.IModule;
import veldatia.sal.platform.systeminfo.Version;

public interface ISystemInfo extends IModule {

    boolean isSupportAIStandBy();

    boolean isCloseScreen();

    boolean isAIStandByOn();

    boolean isArtistModeOn();

    boolean isQuickDemoModeOn();

    boolean isStoreModeOn();

    boolean isCustomMachine();

    boolean isSkySecurity();

    Version getVersion();

    long getVersionCode();

    String getVersionName();

    String getChannel();

    boolean isPbsOpen();

    boolean isDebugMode();

    boolean isSupportScreenshot();

}
