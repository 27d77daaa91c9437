// Replaces com.github.lzyzsd.jsbridge.CallBackFunction of JsBridge 1.0.4 (JCenter/JitPack only):
// receives an answer across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
