package com.selsarix.server.v2.server;

import java.io.Serializable;

/**
 * A server response holding ret, msg and the payload in data; fields are mapped by name.
 */
public class ServerData<T> implements Serializable {
    /**
     * When absent from the response, ret reads 0 and msg and data read null.
     */
    public int ret;
    public String msg;
    public T data;
}
