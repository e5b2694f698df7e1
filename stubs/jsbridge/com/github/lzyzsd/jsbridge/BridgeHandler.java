// Stand-in for the jsbridge library (com.github.lzyzsd:jsbridge), which no registry serves.
package com.github.lzyzsd.jsbridge;

/**
 * Handles one kind of message sent by the page.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
