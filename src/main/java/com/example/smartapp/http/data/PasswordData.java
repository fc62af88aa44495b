/*
 * Response holder with a ret code, a message, and a nested password field; both are Serializable.
 */
package com.example.smartapp.http.data;

import java.io.Serializable;

public class PasswordData implements Serializable {

    public int ret;
    public String msg;
    public PasswordInfo data;

    public static class PasswordInfo implements Serializable{
        public String password;
    }
}
