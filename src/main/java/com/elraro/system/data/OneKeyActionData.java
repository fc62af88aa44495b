/*
 * Maps one key, by its position index, to the action string it runs; both parts are serializable
 * and can be changed after construction.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class OneKeyActionData implements Serializable {
    
    private static final long serialVersionUID = 2031631134663798935L;
    
    private String keyActionValue; // 指定某个键盘所执行的动作
    private int keyIndex; // 键盘顺序，表示按键
    
    /**
     * Index comes before the action value here.
     */
    public OneKeyActionData(int keyIndex, String keyActionValue){
        this.keyIndex = keyIndex;
        this.keyActionValue = keyActionValue;
    }
    
    //getters and setters
    
    public String getKeyActionValue(){
        return this.keyActionValue;
    }
    
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * Replaces the action value, not the index; the value passed is stored as keyActionValue.
     */
    public void setKeyActionIndex(String keyActionIndex) {
        this.keyActionValue = keyActionIndex;
    }
    
    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }
}
