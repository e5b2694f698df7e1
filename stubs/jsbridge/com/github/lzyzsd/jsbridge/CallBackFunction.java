// Stand-in for the jsbridge library (com.github.lzyzsd:jsbridge), which no registry serves.
package com.github.lzyzsd.jsbridge;

/**
 * Answers the page that sent a message.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
