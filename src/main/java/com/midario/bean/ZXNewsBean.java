package com.midario.bean;

import java.util.List;

/**
 * 新闻资讯
 */
public class ZXNewsBean extends ResultBean {
    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    public static class Lists {
        private String id;
        private String title;
        private String ms;
        private String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMs() {
            return ms;
        }

        public String getPic() {
            return pic;
        }
    }
}
