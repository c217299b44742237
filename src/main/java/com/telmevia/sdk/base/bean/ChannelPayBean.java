/*
 * Carries the parameters of one payment request: goods, server, role, amount, order ids, signature
 * and free-form extras. Setters store each value as given, but the getters differ. Some map null
 * to an empty string, some return null unchanged, and getMoney and getLevel write a default back
 * into the field before returning. Most setters return this for chaining, but setSignature,
 * setYYHOrderId and setChannelOther return void, and setExtend returns the stored string.
 */
package com.telmevia.sdk.base.bean;

import com.telmevia.sdk.base.util.StringUtils;

public class ChannelPayBean {

    //商品id，CP在工具中配置发布的，在SDK里作为支付参数传入(必须)
    private String goodsId;
    // 商品名称(必须)
    private String goodName;
    // 商品简介描述(必须)
    private String goodDesc;
    // 游戏区服id
    private String serviceId;
    // 游戏区服名称
    private String serviceName;
    //角色id(必须)
    private String roleId;
    // 角色名称(必须)
    private String roleName;
    // 订单金额(必须)
    private String money;
    //CP订单Id(必须)
    private String cpOrderId;
    //渠道订单Id(必须)
    private String yyhOrderId;
    // 等级
    private String level;
    // 分配的游戏id
    private String yyhGameId;
    // 备注信息
    private String remarkInfo;
    // 拓展字段;
    private String extend;
    //签名
    private String signature;
    //-----------------------------以下信息非必须---------------------------------------------------------
    //渠道独有（如苹果Id）
    private String channelOther;

    public String getExtend() {
        return extend;
    }

    /**
     * Null is stored as an empty string. The stored value is returned instead of this, so this
     * call cannot be chained with the other setters.
     */
    public String setExtend(String extend) {
        this.extend = (extend == null ? "" : extend);
        return this.extend;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getYYHOrderId() {
        return yyhOrderId == null ? "" : yyhOrderId;
    }

    public void setYYHOrderId(String yyhOrderId) {
        this.yyhOrderId = yyhOrderId;
    }

    public String getChannelOther() {
        return channelOther == null ? "" : channelOther;
    }

    public void setChannelOther(String channelOther) {
        this.channelOther = channelOther;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public ChannelPayBean setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public String getGoodName() {
        return goodName == null ? "" : goodName;
    }

    public ChannelPayBean setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public String getGoodDesc() {
        return goodDesc == null ? "" : goodDesc;
    }

    public ChannelPayBean setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
        return this;
    }

    public String getServiceId() {
        // There is no null mapping here, so an unset server id comes back as null. The same holds
        // for server name, role id, role name, CP order id and remark info.
        return serviceId;
    }

    public ChannelPayBean setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ChannelPayBean setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ChannelPayBean setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public ChannelPayBean setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getMoney() {
        // Null or empty money is replaced by "0" in the field itself, so later calls also see "0".
        if(money == null || money.isEmpty()){
            money = "0";
        }
        // Only the returned value passes through StringUtils.subZeroAndDot; the field keeps the
        // value as it was set or defaulted.
        return StringUtils.subZeroAndDot(money);
    }

    public ChannelPayBean setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getLevel() {
        // This uses the same write-back default as money, so null or "" becomes "0", but no
        // further formatting is applied.
        if(level==null || "".equals(level)) level = "0";
        return level;
    }

    public ChannelPayBean setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public ChannelPayBean setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public ChannelPayBean setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
        return this;
    }

    public String getYYHGameId() {
        return yyhGameId == null ? "" : yyhGameId;
    }

    public ChannelPayBean setYYHGameId(String yyhGameId) {
        this.yyhGameId = yyhGameId;
        return this;
    }
}
