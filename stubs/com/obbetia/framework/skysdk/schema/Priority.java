package com.obbetia.framework.skysdk.schema;

/**
 * Stand-in for the vendor IPC SDK's command priority; a lower ordinal is served first.
 */
public enum Priority {
    MAX, LOW, MIN
}
