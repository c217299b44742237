/*
 * Keeps the current login and channel session in one process-wide instance. getInstance creates it
 * lazily under a class lock. Every other member is a plain field with a getter and setter, so
 * values last only as long as the process and are shared by all callers. Most strings start empty,
 * while age starts at -1 and the init data at an empty JSON object. getChannelId is the one getter
 * that reads stored preferences.
 */
package com.telmevia.sdk.manager.util;

import com.telmevia.sdk.base.util.PreferUtils;
import com.google.gson.Gson;

import java.util.Map;

public class SessionUtils {

    /**
     * Starts as null, while thirdToken and YYHToken start as "".
     */
    private String channelToken;/*渠道token*/
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private static SessionUtils instance;

    private SessionUtils() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, made while holding
     * the class lock, stops a thread that waited on the lock from creating a second instance.
     */
    public static SessionUtils getInstance() {
        if (instance == null) {
            synchronized (SessionUtils.class) {
                if (instance == null) {
                    instance = new SessionUtils();
                }
            }
        }
        return instance;
    }

    private String thirdToken = "";/*渠道token*/
    private String thirdUserId = "";/*渠道用户ID*/

    private String YYHToken = "";/*sdk服务器返回的token名字区分*/
    private String YYHUserId = "";/*sdk服务器返回的用户ID*/
    private String channelName = "";/*渠道名字*/
    private String YYHAppid = ""; //sdk的appID服务器识别
    private String YYHAppkey = "";/*游戏的appkey服务器识别*/
    private String thirdAppid = "";/*渠道APPID*/
    /**
     * A boxed Boolean, read and written through the primitive isSwitch and setSwitch.
     */
    private  Boolean isSwitch = false;/*是否是切换账号跳转*/

    /**
     * -1 marks an age that has not been set.
     */
    private int age = -1;
    private String birthday = "";
    private String userName = "";/*返回用户名字*/
    /**
     * Kept as JSON text rather than as a map. getInitData parses it again on every call, so each
     * caller gets a new map and changes to that map are not stored back.
     */
    private String initData = "{}";/*返回init接口*/
    private String userIdCard = "";/*实名认证身份证号*/
    private String switchType = ""; /*渠道切换账号key*/
    private String roleInfo = "";/*角色信息*/

    private final Gson mGson = new Gson();



    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getYYHToken() {
        return YYHToken;
    }

    public void setYYHToken(String juefengToken) {
        this.YYHToken = juefengToken;
    }

    public String getYYHUserId() {
        return YYHUserId;
    }

    public void setYYHUserId(String juefengUserId) {
        this.YYHUserId = juefengUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getYYHAppid() {
        return YYHAppid;
    }

    public void setYYHAppid(String juefengAppid) {
        this.YYHAppid = juefengAppid;
    }

    public String getPi() {
        return pi;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    private String pi = "";

    public String getYYHAppkey() {
        return YYHAppkey;
    }

    public void setYYHAppkey(String juefengAppkey) {
        this.YYHAppkey = juefengAppkey;
    }

    public String getThirdAppid() {
        return thirdAppid;
    }

    public void setThirdAppid(String thirdAppid) {
        this.thirdAppid = thirdAppid;
    }

    /**
     * Returns the saved "channelId" preference, or else builds a default from the app id. With
     * YYHAppid "1001" and no saved value the result is "1001_654_1"; with the app id still empty
     * it is "_654_1".
     */
    public String getChannelId() {
        // 渠道ID 默认为 appid_654_1
        return PreferUtils.getString("channelId", getYYHAppid() + "_654_1");
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public int  getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * With nothing set yet, this parses "{}" and returns an empty map.
     */
    public Map<String, String> getInitData() {
        return mGson.fromJson(initData, Map.class);
    }

    /**
     * A null map serializes to the text "null", which getInitData then parses back to null.
     */
    public void setInitData(Map<String, String> initData) {
        this.initData = mGson.toJson(initData);
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }
    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }
}
