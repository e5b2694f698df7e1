package com.midario.webview;

/**
 * 网页：标题取自"title"，网址取自"url"
 */
public class MyWebActivity extends ProductDetailsWebViewActivity {
}
