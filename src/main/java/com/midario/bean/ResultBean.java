/*
 * Base for replies: BaseActivity.post passes on only a result of "1" and shows message otherwise.
 */
package com.midario.bean;

/**
 * 通用返回结果
 */
public class ResultBean {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
