package com.elraro.loader;

/**
 * Stand-in for the vendor platform loader service's command names (the name is the command sent).
 */
public class SkyLoaderServiceDefs {

    public enum SkyLoaderServiceCmdEnum {
        LOADERSERVICE_CMD_HAS_UPGRADE
    }
}
