/*
 * Holds the international class list that Gson fills, and MenuAdapter shows each entry's flname.
 */
package com.midario.bean;

import java.util.List;

/**
 * 国际分类
 */
public class IternationBrandBean extends ResultBean {
    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    /**
     * Unlike the other reply items, entries have setters, so they can be built or changed in code
     * as well as parsed.
     */
    public static class Lists {
        private String id;
        private String flname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlname() {
            return flname;
        }

        public void setFlname(String flname) {
            this.flname = flname;
        }
    }
}
