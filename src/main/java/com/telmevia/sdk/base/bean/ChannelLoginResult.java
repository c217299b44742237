/*
 * Holds one channel user's login data in mutable fields that are filled through setters. Most
 * setters return the same object, so calls can be chained. Most string getters turn null into an
 * empty string, but getToken and getAppId return whatever was set, including null.
 */
package com.telmevia.sdk.base.bean;

/**
 * 渠道SDK登录信息Bean
 */
public class ChannelLoginResult
{
    //用户名(必须)
    private String username;
    //用户Id（必须)
    private String userId;
    //推广id
    private String pi;
    //身份证号
    private String idCard;

    //yyh登录信息  订单需要
    private String appId;
    //渠道登录token
    private String channelToken;
    //登录备注(json格式)
    private String remark;
    //token(客户端验证)
    private String token;
    //出生年月日
    private String birthday;
    //年龄
    private int age = -1;

    public String getRemark()
    {
        // A null remark reads as an empty string, but the field itself stays null.
        if (remark == null) return "";
        return remark;
    }

    public ChannelLoginResult setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public String getPi()
    {
        return pi == null ? "" : pi;
    }

    /**
     * Unlike most setters here, setPi returns void, as does setAppId, so neither can be part of a
     * setter chain.
     */
    public void setPi(String pi)
    {
        this.pi = pi;
    }

    public String getIdCard()
    {
        return idCard == null ? "" : idCard;
    }

    public ChannelLoginResult setIdCard(String idCard)
    {
        this.idCard = idCard;
        return this;
    }
    public String getUserId()
    {
        return userId == null ? "" : userId;
    }

    public ChannelLoginResult setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }

    public String getUsername()
    {
        return username == null ? "" : username;
    }

    public ChannelLoginResult setUsername(String username)
    {
        this.username = username;
        return this;
    }

    public String getToken()
    {
        return token;
    }

    public ChannelLoginResult setToken(String token)
    {
        this.token = token;
        return this;
    }

    public String getBirthday() {
        // The empty string is written back into the field, so after the first call the stored
        // value is no longer null.
        if (birthday == null) {
            birthday = "";
        }
        return birthday;
    }

    public ChannelLoginResult setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public int getAge() {
        // The initial value is -1, and it is returned until setAge is called.
        return age;
    }

    public ChannelLoginResult setAge(int age) {
        this.age = age;
        return this;
    }

    public String getAppId() {
        return appId;
    }
    public void  setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelToken() {
        return channelToken == null ? "" : channelToken;
    }

    public ChannelLoginResult setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }
}
