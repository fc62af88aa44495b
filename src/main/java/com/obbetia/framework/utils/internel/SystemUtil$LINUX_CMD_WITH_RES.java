/*
 * A second constant set, distinct from SystemUtil$LINUX_CMD, including its own LINUX_CMD_COUNT.
 */
package com.obbetia.framework.utils.internel;

public enum SystemUtil$LINUX_CMD_WITH_RES {
   LINUX_CMD_MOUNT,
   LINUX_CMD_BUSYBOX_BLKID,
   LINUX_CMD_COUNT;

}
