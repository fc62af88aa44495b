/*
 * Two history change states: all history cleared, or one entry deleted.
 */
package com.elraro.framework.player.kernel.parameter;

public enum SkyMovieHistoryParams$SkyMovieHistoryState {
        // 历史记录被清除
        HISTORY_CLEAR,
        // 某条历史记录需要被删除
        HISTORY_DELETE,
    }
