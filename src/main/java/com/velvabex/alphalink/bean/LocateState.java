/*
 * Four distinct int codes for the stages of one locate attempt, compared as plain constants.
 */
package com.velvabex.alphalink.bean;

public class LocateState {
    public static final int INIT = 999;//初始状态

    public static final int LOCATING = 111;//定位中

    public static final int SUCCESS = 888;//定位成功

    public static final int FAILED = 666;//定位失败
}
