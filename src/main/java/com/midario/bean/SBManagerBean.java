package com.midario.bean;

import java.util.List;

/**
 * 商标与版权管理
 */
public class SBManagerBean extends ResultBean {
    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    /**
     * Each record carries a name, phone, hyname, add time and state, all as strings, shown as the
     * server sent them.
     */
    public static class Lists {
        private String markname;
        private String lx_phone;
        private String hyname;
        private String addtime;
        private String state;

        public String getMarkname() {
            return markname;
        }

        public String getLx_phone() {
            return lx_phone;
        }

        public String getHyname() {
            return hyname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getState() {
            return state;
        }
    }
}
