/*
 * Collects the server addresses the app calls, all as string constants. Each endpoint is BASE_URL
 * followed by a "Controller/action" path, so pointing the app at another server means editing
 * BASE_URL once. Screens such as MineFragment post to these addresses and join relative picture
 * paths to BASE_URL_PRE. Because each field is a static final String built only from literals and
 * other such constants, the compiler inlines the values into every class that uses them, so those
 * classes must be rebuilt after a change.
 */
package com.midario.global;

/**
 * 常量类
 */
public class Constant {

    /**
     * Ends with a slash, which is why every endpoint below appends its path without a leading one;
     * for example, the login address is BASE_URL followed directly by "User/login". BASE_URL_PRE
     * is the same address without the script segment and without a trailing slash, so anything
     * joined to it must supply its own leading slash. Some constants share a value:
     * MIDARIO_USER_BRAND_NEXT_PAGE and MIDARIO_USER_NATION_BRAND_QUERY_BRAND_SET both end in
     * "Index/juheselect", and MIDARIO_USER_ZX_NEWS_DETAIL and MIDARIO_USER_USER_CJWT both end in
     * "Markreg/new_detail".
     */
    public static final String BASE_URL = "http://service.example/App.php/";

    // 服务器地址
    public static final String BASE_URL_PRE = "http://service.example";

    /**
     * No address in this class is built from this value; every endpoint uses BASE_URL.
     * CACHE_DIR_IMAGE below is a plain path string starting with a slash, not a server address.
     */
    public static final String BASE_HOST = "";

    // 缓存图片路径
    public static final String CACHE_DIR_IMAGE = "/midario/image";

    /**
     * 注册验证码
     */
    public static final String MIDARIO_RECIVE_CODE = BASE_URL + "User/alidayu";

    /**
     * 注册提交
     */
    public static final String MIDARIO_REGISTER = BASE_URL + "User/register";
    /**
     * 登录接口
     */
    public static final String MIDARIO_USER_LOGON = BASE_URL + "User/login";
    /**
     * 修改密码 已通电话
     */
    public static final String MIDARIO_USER_LOGON_FORGET_ONE = BASE_URL + "User/forget_num";
    /**
     * 修改密码  设置密码
     */
    public static final String MIDARIO_USER_LOGON_FORGET_TWO = BASE_URL + "User/forget_num2";

    /**
     * 关于我们
     */
    public static final String MIDARIO_USER_FOROUR = BASE_URL + "Markreg/gywm";

    /**
     * 案件管理
     */
    public static final String MIDARIO_USER_ARGUECASE = BASE_URL + "Patents/show";

    /**
     * 消息列表
     */
    public static final String MIDARIO_USER_USER_MESSAGE = BASE_URL + "User/message";

    /**
     * 注册阶段一
     */
    public static final String MIDARIO_USER_USER_PATENTS_SUMIT = BASE_URL + "Markreg/ajax_ljxj";

    /**
     * 企业阶段一
     */
    public static final String MIDARIO_USER_USER_PATENTS_SHOW2 = BASE_URL + "Patents/show2";

    /**
     * 国标注册
     */
    public static final String MIDARIO_USER_REGISTER_BRAND = BASE_URL + "Markreg/zhuce";

    /**
     * 国际商标查询 首页 品牌热卖
     */
    public static final String MIDARIO_USER_BRAND_DETAIL = BASE_URL + "Index/juhexq";

    /**
     * 国际商标查询 下一页
     */
    public static final String MIDARIO_USER_BRAND_NEXT_PAGE = BASE_URL + "Index/juheselect";

    /**
     * 国际商标查询 品牌查询-选择品牌
     */
    public static final String MIDARIO_USER_NATION_BRAND_QUERY_BRAND_SET = BASE_URL + "Index/juheselect";

    /**
     * 国际商标查询 国际申办
     */
    public static final String MIDARIO_USER_NATION_BRAND_QUERY = BASE_URL + "Index/brand_gj";

    /**
     * 国际商标查询 国际申办 查询
     */
    public static final String MIDARIO_USER_NATION_BRAND_QUERY_COMMIT = BASE_URL + "Index/gjsb_cx";

    /**
     * 国际商标查询 品牌查询
     */
    public static final String MIDARIO_USER_NATION_BRAND_QUERY_BRAND = BASE_URL + "Markreg/brand_cx";

    /**
     * 国际商标查询 品牌查询-我关心的企业
     */
    public static final String MIDARIO_USER_NATION_BRAND_QUERY_WHQY = BASE_URL + "Markreg/brand_whqy";

    /**
     * 国标查询 搜索品牌
     */
    public static final String MIDARIO_USER_ZX_GOODS_DETAIL = BASE_URL + "Markreg/result_detail";

    /**
     * 公司注册
     */
    public static final String MIDARIO_USER_USER_GS_REGISTER = BASE_URL + "Markreg/business_zc";

    /**
     * 公司注册 减少接口
     */
    public static final String MIDARIO_USER_GS_REGISTER = BASE_URL + "Markreg/gszc";

    /**
     * 商标与版权管理 我的商标管理 (包含版权管理)
     */
    public static final String MIDARIO_USER_USER_SB_MANAGER = BASE_URL + "Person/per_index";

    /**
     * 商标与版权管理 其他申请管理
     */
    public static final String MIDARIO_USER_USER_OTHER_MANAGER = BASE_URL + "Person/apply_lists";

    /**
     * 商标转让
     */
    public static final String MIDARIO_USER_SB_ZHUANRANG = BASE_URL + "Markreg/brand_zr";


    /**
     * 商标交易 我要出手
     */
    public static final String MIDARIO_USER_SBZR_SALE = BASE_URL + "Markreg/wycs";

    /**
     * 商标交易 我要出手 我的申请
     */
    public static final String MIDARIO_USER_SB_SALE_MINE = BASE_URL + "Markreg/wycs_list";

    /**
     * 商标交易 我要购买
     */
    public static final String MIDARIO_USER_SBZR_BUY = BASE_URL + "Markreg/wygm";

    /**
     * 商标交易 我要购买 我的申请
     */
    public static final String MIDARIO_USER_SB_BUY_MINE = BASE_URL + "Markreg/wygm_list";

    /**
     * 商标转让 我的咨询
     */
    public static final String MIDARIO_USER_ZX_NEWS = BASE_URL + "Markreg/news";
    /**
     * 商标转让 我的咨询  详情
     */
    public static final String MIDARIO_USER_ZX_NEWS_DETAIL = BASE_URL + "Markreg/new_detail";
    /**
     * 商标转让 我的咨询 商标收藏
     */
    public static final String MIDARIO_USER_ZX_SB_COLLECT = BASE_URL + "Markreg/ajax_sc";
    /**
     * 商标转让 我的咨询 取消商标收藏
     */
    public static final String MIDARIO_USER_ZX_SB_COLLECT_CANCEL = BASE_URL + "Markreg/qx_ajax_sc";

    /**
     * 案件管理 查看详情
     */
    public static final String MIDARIO_USER_USER_CJWT = BASE_URL + "Markreg/new_detail";

    /**
     * 国际商标查询 提交查询数据
     */
    public static final String MIDARIO_GJSB_TYPE = BASE_URL + "Index/qg_cates";

    /**
     * 我的设置  修改用户名
     */
    public static final String MIDARIO_USER_USER_UPDATE_NAME = BASE_URL + "Person/save_name";

    /**
     * 我的设置  修改手机
     */
    public static final String MIDARIO_USER_USER_UPDATE_PHONE = BASE_URL + "Person/save_phone";


    /**
     * 我的设置  修改密码
     */
    public static final String MIDARIO_USER_USER_UPDATE_PASSWORD = BASE_URL + "Person/save_mm";

    /**
     * 自定义头像
     */
    public static final String MIDARIO_USER_USER_UPDATE_PHOTO = BASE_URL + "Person/pic_handl";

    /**
     * 我的收藏
     */
    public static final String MIDARIO_USER_USER_COLLECT = BASE_URL + "Person/my_collect";

    /**
     * 用户中心
     */
    public static final String MIDARIO_USER_USER_CENTER = BASE_URL + "Person/grzx";
    /**
     * 我的收藏取消接口
     */
    public static final String MIDARIO_USER_USER_CANCEL_COLLECT = BASE_URL + "Person/qx_sc";
    /**
     * 行业推荐规划
     */
    public static final String MIDARIO_USER_USER_HY_GH_TJ = BASE_URL + "Person/hangye";

    /**
     * 检查新版本
     */
    public static final String MIDARIO_CHECK_VERSION = BASE_URL + "Index/version";
}
