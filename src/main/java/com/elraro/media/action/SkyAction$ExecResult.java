/*
 * Five start outcomes: three kinds of success, one exception, one failure.
 */
package com.elraro.media.action;

public enum SkyAction$ExecResult {
        START_SUCCESS,
        START_EXCEPTION,
        START_FAILED,
        START_SUCCESS_BC,
        START_SUCCESS_SERVICE,
    }
