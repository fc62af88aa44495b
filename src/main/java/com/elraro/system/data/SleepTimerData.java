/*
 * Holds a sleep timer as an on/off flag plus an hour and minute. It turns to and from text through
 * the property builder and reader. toString writes the three keys and the String constructor
 * parses them back. main round-trips sample values through both.
 */
package com.elraro.system.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

public class SleepTimerData implements Serializable {
    
    public SleepTimerData(){}

    /**
     * Rebuilds an object from the text that toString produces.
     */
    public SleepTimerData(String str) {
        deserialize(str);
    }

    /**
     * No range check is made, so hour 99 and minute 66 are kept as given.
     */
    public boolean state;
    public int hour;
    public int minute;
    
    /**
     * Boolean.parseBoolean gives false for anything but "true" in any case. A value that is not a
     * decimal integer makes Integer.parseInt throw NumberFormatException, which fails the
     * constructor.
     */
    private void deserialize(String str) {
        PropertyReader parser = new PropertyReader(str);
        state = Boolean.parseBoolean(parser.get("state"));
        hour = Integer.parseInt(parser.get("hour"));
        minute = Integer.parseInt(parser.get("minute"));
    }

    @Override
    public String toString() {
        // Values go in unencoded because booleans and integers contain only plain characters.
        PropertyBuilder builder = new PropertyBuilder();
        String tmp;
        tmp = String.valueOf(state);
        builder.entries.put("state", tmp);
        tmp = String.valueOf(hour);
        builder.entries.put("hour", tmp);
        tmp = String.valueOf(minute);
        builder.entries.put("minute", tmp);
        return builder.toString();
    }
    
    /**
     * Round-trip check: state true, hour 99 and minute 66 are written out, parsed back and printed
     * as true, 99 and 66.
     */
    public static void main(String[] args){
        SleepTimerData data = new SleepTimerData();
        data.state = true;
        data.hour = 99;
        data.minute = 66;
        String string = data.toString();
        System.out.println("toString == " + string);
        SleepTimerData data2 = new SleepTimerData(string);
        System.out.println(data2.state);
        System.out.println(data2.hour);
        System.out.println(data2.minute);
    }
}
