/*
 * Describes a finished channel payment by order id, role, server, goods name and goods
 * description. Every setter returns this, so a result can be built in one chained expression.
 * Every getter returns the stored value as is, null included.
 */
package com.telmevia.sdk.base.bean;

/**
 * 渠道支付回调
 */
public class ChannelPayResult {

    //yyh订单id
    private String orderId;
    //角色Id
    private String roleId;
    //服务器id
    private String serviceId;
    //商品名称
    private String goodName;
    //商品描述
    private String goodDesc;

    /**
     * Returns whatever order id the setter received; nothing here checks it or supplies a default.
     */
    public String getOrderId() {
        return orderId;
    }

    public ChannelPayResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ChannelPayResult setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ChannelPayResult setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getGoodName() {
        return goodName;
    }

    public ChannelPayResult setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public ChannelPayResult setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
        return this;
    }
}
