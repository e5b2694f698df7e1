/*
 * Keeps a query URL, query text and avatar URL in one lazily created, process-wide instance, so
 * screens can share them without intents. ShopMineActivity reads photoPic. The values live only in
 * memory and are gone when the process ends.
 */
package com.midario.instance;

/**
 * 界面间共享的查询和头像信息
 */
public class TaskSuccessInfo {

    private static TaskSuccessInfo instance;
    private String queryurl;
    private String queryContent;
    /**
     * Null until set, and ShopMineActivity shows a default head in that case.
     */
    private String photoPic;

    public static TaskSuccessInfo getInstance() {
        if (instance == null) {
            instance = new TaskSuccessInfo();
        }
        return instance;
    }

    public String getQueryurl() {
        return queryurl;
    }

    public void setQueryurl(String queryurl) {
        this.queryurl = queryurl;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public String getPhotoPic() {
        return photoPic;
    }

    public void setPhotoPic(String photoPic) {
        this.photoPic = photoPic;
    }
}
