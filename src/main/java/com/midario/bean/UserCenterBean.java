/*
 * Holds the user center reply that Gson fills: four count strings and the user's name, phone and
 * picture.
 */
package com.midario.bean;

/**
 * 用户中心
 */
public class UserCenterBean extends ResultBean {
    /**
     * Counts arrive as strings, so a caller must parse them before doing any arithmetic.
     */
    private String zccount;
    private String zycount;
    private String bqcount;
    private String zlcount;
    private Lists lists;

    public String getZccount() {
        return zccount;
    }

    public String getZycount() {
        return zycount;
    }

    public String getBqcount() {
        return bqcount;
    }

    public String getZlcount() {
        return zlcount;
    }

    public Lists getLists() {
        return lists;
    }

    public static class Lists {
        private String user_name;
        private String user_tel;
        private String pic;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getPic() {
            return pic;
        }
    }
}
