/*
 * Holds the collection reply: Gson fills the inherited result and message plus a list of saved
 * items, each with ids, logo path, name and category.
 */
package com.midario.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectBean extends ResultBean {
    /**
     * Stays null when the reply has no lists key, since Gson sets only the keys present.
     */
    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    /**
     * Every field is a String as sent by the server, including the ids.
     */
    public static class Lists {
        private String id;
        private String pid;
        private String logo;
        private String markname;
        private String sb_cate;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getLogo() {
            return logo;
        }

        public String getMarkname() {
            return markname;
        }

        public String getSb_cate() {
            return sb_cate;
        }
    }
}
