/*
 * Holds a game role's profile for passing to a channel: server, role identity, level, combat
 * stats, guild and creation time. Each String getter substitutes "1" when its field is null, so
 * callers always get a non-null placeholder. The numeric getters return the stored number, which
 * is 0 if never set. Every setter returns this for chaining.
 */
package com.telmevia.sdk.base.bean;

/**
 * 角色相关信息
 */
public class ChannelRoleInfo {

    // 服务器id (必须)
    private String serviceId;
    // 服务器名称 (必须)
    private String serviceName;
    // 角色id (必须)
    private String roleId;
    // 角色名称 (必须)
    private String roleName;
    // 角色等级 (必须)
    private String level;
    private int type;    //不需要

    // 攻击力
    private String attach;
    // 防御力
    private String attack;
    // 经验
    private String experience;
    // vip等级
    private int vipLevel;
    // 角色战斗力
    private int gameRolePower;
    // 工会id
    private String partyId;
    // 工会name
    private String partyName;
    // 角色创建时间(秒)
    private long roleCreateTime;

    public String getServiceId() {
        // Only null is replaced by "1"; an empty string set by the caller is returned unchanged.
        // The same holds for every String getter in this class.
        return serviceId == null ? "1" : serviceId;
    }

    public String getServiceName() {
        return serviceName == null ? "1" : serviceName;
    }

    public String getRoleId() {
        return roleId == null ? "1" : roleId;
    }

    public String getRoleName() {
        if(roleName == null ) return "1";
        return roleName;
    }

    public String getLevel() {
        // Level is kept as text and is not parsed, so any string the caller set is returned as is.
        if(level == null ) return "1";
        return level;
    }

    public String getAttach() {
        if (attach == null) {
            return "1";
        }
        return attach;
    }

    public String getAttack() {
        if(attack == null) return "1";
        return attack;
    }

    public String getExperience() {
        if(experience == null) return "1";
        return experience;
    }

    public String getPartyId() {
        if(partyId == null )return "1";
        return partyId;
    }

    public ChannelRoleInfo setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    public String getPartyName() {
        // partyName and partyId default to "1" like the other strings, so an unset guild reads the
        // same as a guild whose id is literally "1".
        return partyName == null ? "1" : partyName;
    }

    public ChannelRoleInfo setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public long getRoleCreateTime() {
        // Returns the stored number without conversion, or 0 when setRoleCreateTime was never
        // called.
        return roleCreateTime;
    }

    public ChannelRoleInfo setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    /**
     * vipLevel and gameRolePower are ints, so they cannot be null and default to 0.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public ChannelRoleInfo setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public int getGameRolePower() {
        return gameRolePower;
    }

    public ChannelRoleInfo setGameRolePower(int gameRolePower) {
        this.gameRolePower = gameRolePower;
        return this;
    }

    /**
     * Setters store null as given; the "1" default is applied only when the value is read.
     */
    public ChannelRoleInfo setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ChannelRoleInfo setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public ChannelRoleInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ChannelRoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public ChannelRoleInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public int getType() {
        return type;
    }

    public ChannelRoleInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ChannelRoleInfo setAttach(String attach) {
        this.attach = attach;
        return this;
    }

    public ChannelRoleInfo setAttack(String attack) {
        this.attack = attack;
        return this;
    }

    public ChannelRoleInfo setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so an unset string shows as null here
        // while its getter returns "1".
        return "ChannelRoleInfo{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", level='" + level + '\'' +
                ", type=" + type +
                ", attach='" + attach + '\'' +
                ", attack='" + attack + '\'' +
                ", experience='" + experience + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", vipLevel=" + vipLevel +
                ", gameRolePower=" + gameRolePower +
                '}';
    }
}
