/*
 * Holds shared string constants: three fixed identifier values at the top, then key names for
 * user, login, product, role, server, money and remark fields. Each key's value is its field name
 * in camel case; for example, ROLENAME is "roleName" and SERVERID is "serverId".
 */
package com.telmevia.sdk.base;

public class SDKParamKey {

    /**
     * These identifiers are strings, so "247" and "81139" compare as text, not as numbers.
     */
    public static final String DOWNSTREAM_CHANNEL = "yxgame";

    public static final String DOWNSTREAM_CHANNEL_GAMEID = "247";

    public static final String JUE_FENG_GAME_ID = "81139";

    /**
     * 用户id
     **/
    public final static String USER_ID = "userId";

    /**
     * 用户名
     **/
    public final static String USER_NAME = "userName";

    /***
     * 登录token
     **/
    public final static String TOKEN = "token";

    /**
     * This key and the two after it have no description; their values match their names in camel
     * case.
     */
    public final static String EXPERIENCE = "experience";

    public final static String ATTACH = "attach";

    /**
     * 产品名称
     **/
    public final static String PRODUCT_NAME = "productName";

    /**
     * 产品描述
     **/
    public final static String PRODUCT_DESC = "productDesc";

    /**
     * 角色ID
     **/
    public final static String ROLEID = "roleId";

    /**
     * 角色名
     **/
    public final static String ROLENAME = "roleName";

    public final static String APPINFO = "appInfo";

    /**
     * 服务器名
     **/
    public final static String SERVERNAME = "serverName";

    /**
     * 金额
     **/
    public final static String MONEY = "money";

    /**
     * 备注
     **/
    public final static String REMARK = "remark";

    /**
     * 角色等级
     **/
    public final static String LEVEL = "level";

    /**
     * 服务器ID
     **/
    public final static String SERVERID = "serverId";
}
