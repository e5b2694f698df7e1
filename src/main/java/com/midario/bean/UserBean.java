/*
 * Holds the signed-in user's reply. Screens read lists.id as the uid they post, and
 * ShopMineActivity changes user_name through the one setter.
 */
package com.midario.bean;

/**
 * 登录用户
 */
public class UserBean extends ResultBean {
    /**
     * A single object here, not a list, despite its key name.
     */
    private Lists lists;

    public Lists getLists() {
        return lists;
    }

    public static class Lists {
        private String id;
        private String user_name;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
