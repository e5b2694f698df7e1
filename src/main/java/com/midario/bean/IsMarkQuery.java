/*
 * Holds the reply that says, in is_show, whether the trademark query is shown, along with a list
 * of titled text entries, all filled by Gson.
 */
package com.midario.bean;

import java.util.List;

/**
 * 是否显示商标查询
 */
public class IsMarkQuery extends ResultBean {
    /**
     * A string flag from the server, compared as text by whoever reads it.
     */
    private String is_show;
    private List<Lists> lists;

    public String getIs_show() {
        return is_show;
    }

    public List<Lists> getLists() {
        return lists;
    }

    public static class Lists {
        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }
    }
}
