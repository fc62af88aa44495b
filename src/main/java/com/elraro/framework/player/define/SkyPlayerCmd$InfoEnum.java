package com.elraro.framework.player.define;

/**
 * Kinds of notification a player raises. The trailing comma after the last constant is legal Java
 * and adds no constant.
 */
public enum SkyPlayerCmd$InfoEnum {
    //播放状态改变
    Player_State,
    //播放时间表变化
    Timetable,
    //解析播放链接
    Player_Parse_Url,
    //播放历史状态
    Movie_History_State,
}
