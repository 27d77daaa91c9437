// Replaces com.github.lzyzsd.jsbridge.BridgeHandler of JsBridge 1.0.4 (JCenter/JitPack only): a
// native handler a page calls by name, with its data and a function to answer the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
