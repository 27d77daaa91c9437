/*
 * Common response fields: an integer code starting at 0 and an empty msg.
 */
package com.velvabex.alphalink.bean;

public class BaseBean {
    public int code = 0;
    public String msg = "";
}
