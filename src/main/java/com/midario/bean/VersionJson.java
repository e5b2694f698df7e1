/*
 * Holds the server's latest version, its description and download path; unlike the other replies,
 * it has no result or message.
 */
package com.midario.bean;

/**
 * 服务器最新版本
 */
public class VersionJson {
    private String version;
    private String content;
    private String downpath;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownpath() {
        return downpath;
    }
}
