/*
 * Holds the transfer market reply with three lists: items for sale, buy requests and news. Lists
 * and Newlists are reused by other beans through subclassing, so FristBean and ZXNewsBean items
 * share these fields. Every field is a String as read by Gson, including prices.
 */
package com.midario.bean;

import java.util.List;

/**
 * 商标转让
 */
public class SBZhuanRangBean extends ResultBean {
    /**
     * Each list stays null when its key is missing from the reply.
     */
    private List<Lists> lists;
    private List<Lists1> lists1;
    private List<Newlists> newlists;

    public List<Lists> getLists() {
        return lists;
    }

    public List<Lists1> getLists1() {
        return lists1;
    }

    public List<Newlists> getNewlists() {
        return newlists;
    }

    public static class Lists {
        private String id;
        private String sb_cate;
        /**
         * Kept as text and shown as it is by SBZRListAdapter, so no number formatting takes place.
         */
        private String prices;
        /**
         * A path, which SBZRListAdapter joins to a fixed host before loading.
         */
        private String logo;

        public String getId() {
            return id;
        }

        public String getSb_cate() {
            return sb_cate;
        }

        public String getPrices() {
            return prices;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * 求购, the same item as an offer for sale
     */
    public static class Lists1 extends Lists {
    }

    public static class Newlists {
        private String id;
        private String title;
        private String ms;
        private String times;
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

        public String getTimes() {
            return times;
        }

        public String getPic() {
            return pic;
        }
    }
}
