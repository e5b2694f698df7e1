/*
 * Holds the home page reply that Gson fills: banner pictures, transfer market items and news
 * headlines, each read through getters. Sbzr adds nothing to SBZhuanRangBean.Lists, so its items
 * fit any code that takes that type.
 */
package com.midario.bean;

import java.util.List;

/**
 * 首页数据
 */
public class FristBean extends ResultBean {
    /**
     * Gson matches field names to JSON keys, so renaming a field leaves it null.
     */
    private List<Bannerinfo> bannerinfo;
    private List<Sbzr> sbzr;
    private List<News> news;

    public List<Bannerinfo> getBannerinfo() {
        return bannerinfo;
    }

    public List<Sbzr> getSbzr() {
        return sbzr;
    }

    public List<News> getNews() {
        return news;
    }

    public static class Bannerinfo {
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * 商标转让, the same item as the transfer market's
     */
    public static class Sbzr extends SBZhuanRangBean.Lists {
    }

    /**
     * times is kept as the server's text, and no conversion happens here.
     */
    public static class News {
        private String id;
        private String title;
        private String times;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTimes() {
            return times;
        }
    }
}
