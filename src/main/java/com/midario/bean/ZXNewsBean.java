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

    /**
     * the same item as the transfer market's news
     */
    public static class Lists extends SBZhuanRangBean.Newlists {
    }
}
