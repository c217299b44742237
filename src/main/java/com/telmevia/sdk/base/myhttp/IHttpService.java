/*
 * Declares the SDK's server endpoints as annotated void methods, meant to be called through a
 * proxy backed by HttpProxyInvocation. The first parameter of every method is the object whose
 * named refresh or error method receives the outcome. Each annotation's arguments array names the
 * body fields for the remaining parameters, in order. Calls to init and yyhInit skip the default
 * device fields because their URLs are on the proxy's exclusion list. All other non-generic calls
 * carry those fields.
 */
package com.telmevia.sdk.base.myhttp;

import com.telmevia.sdk.base.bean.BaseResult;
import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.bean.InitBean;
import com.telmevia.sdk.base.bean.YYHInitBean;

import java.util.Map;

public interface IHttpService {

    // 下面两个方法是通用的请求方法
    @HttpRequest(arguments = {}, refreshMethod = "", resultClass = String.class)
    public void get(Object context, String url, Map<String, Object> map, String refreshMethod, String refreshErrorMethod);

    /**
     * The generic get and post are routed by name rather than by their annotations. The url
     * argument is used as the complete address, no device fields are added, and the body is
     * delivered raw to the caller-named refresh method.
     */
    @HttpRequest(arguments = {}, refreshMethod = "", resultClass = String.class)
    public void post(Object context, String url, Map<String, ?> map, String refreshMethod, String refreshErrorMethod);

    /**
     * 初始化
     *
     * @param context   启动Handler的activity
     * @param gameId    游戏id
     * @param thirdType 渠道类型
     */
    @HttpRequest(baseURL = "https://api.gamesdk.example/api/", urlMethod = "packageConfig/getConfigInfo", method = "get", arguments = {"gameId", "thirdType"}, refreshMethod = "refreshInit", reFreshErrorMethod = "refreshErrorInit", resultClass = InitBean.class)
    public void init(Object context, String gameId, String thirdType);

    /**
     * 融合初始化
     *
     * @param context   启动Handler的activity
     * @param gameId    游戏id
     * @param thirdType 渠道类型
     */
    @HttpRequest(urlMethod = "mix/init", method = "get", arguments = {"gameId", "thirdType"}, refreshMethod = "refreshYYHInit", reFreshErrorMethod = "refreshYYHErrorInit", resultClass = YYHInitBean.class)
    public void yyhInit(Object context, String gameId, String thirdType);

    /**
     * Posts seven fields to the default base URL plus member/loginOut; a FusionBean goes to
     * refreshLogout.
     */
    @HttpRequest(urlMethod = "member/loginOut", arguments = {"token", "from", "thirdType", "jfGameId", "gameId", "time","thirdUserId"}, refreshMethod = "refreshLogout", reFreshErrorMethod = "refreshErrorLogout", resultClass = FusionBean.class)
    public void logout(Object context, String token, String from, String thirdType, String jfGameId, String gameId, String time,String thirdUserId);

    /**
     * Twelve fields, sent in this order, reach mix/userInfoV2. The first seven match
     * secondRealname's list.
     */
    @HttpRequest(arguments = {"token", "userName", "thirdType", "jfGameId", "gameId", "deviceInfo", "userId", "channelToken", "userCardId", "extInfo", "pi", "remark"}, refreshMethod = "refreshSaveToken", reFreshErrorMethod = "refreshErrorSaveToken", resultClass = FusionBean.class, urlMethod = "mix/userInfoV2")
    public void saveToken(Object context, String token, String userName, String thirdType, String jfGameId, String gameId, String deviceInfo, String userId, String channelToken, String userCardId, String extInfo, String pi, String remark);

    @HttpRequest(arguments = {"token", "userName", "thirdType", "jfGameId", "gameId", "deviceInfo", "userId"}, refreshMethod = "refreshSecondRealname", reFreshErrorMethod = "refreshErrorSecondRealname", resultClass = FusionBean.class, urlMethod = "mix/jfSecondRealName")
    public void secondRealname(Object context, String token, String userName, String thirdType, String jfGameId, String gameId, String deviceInfo, String userId);

    /**
     * Success and failure share the name endInitMsg. Success passes it a String, failures an
     * Integer and a String, so the context needs both shapes.
     */
    @HttpRequest(arguments = {"jfGameId"}, refreshMethod = "endInitMsg", reFreshErrorMethod = "endInitMsg", resultClass = String.class, urlMethod = "protocol/gameProtocol")
    public void sendAppID(Object context, String jfGameId);

    /**
     * baseURL repeats the default value. sign is sent as supplied by the caller, and nothing here
     * computes it.
     */
    @HttpRequest(baseURL = "https://api.gamesdk.example/api/", urlMethod = "finance/antiAddition/pay", arguments = {"token", "appInfo", "timestamp", "thirdUserId", "thirdType", "money", "remark", "sign"}, refreshMethod = "refreshCheckFcm", reFreshErrorMethod = "refreshErrorCheckFcm", resultClass = BaseResult.class)
    public void checkFcm(Object context, String token, String appInfo, String timestamp, String thirdUserId, String thirdType, String money, String remark, String sign);

    @HttpRequest(baseURL = "https://api.gamesdk.example/api/", urlMethod = "comment/antiAddtion/heartbeat", arguments = {"token", "appInfo", "timestamp", "thirdUserId", "thirdType", "sign"}, refreshMethod = "refreshHeartBeat", reFreshErrorMethod = "refreshErrorHeartBeat", resultClass = BaseResult.class)
    public void heartBeat(Object context, String token, String appInfo, String timestamp, String thirdUserId, String thirdType, String sign);

    /**
     * Two overloads share a URL and callbacks. The proxy receives the exact Method called, so each
     * overload uses its own annotation. This one sends fifteen fields and parses a FusionBean.
     */
    @HttpRequest(urlMethod = "mix/orderInfoV2", arguments = {"cpOrderNo", "remarkInfo", "productName", "productDesc", "gameServerId", "gameServerInfo", "roleId", "roleName", "jfGameId", "thirdType", "tradeMoney", "thirdAppId", "memId","imei","otherInfo"}, refreshMethod = "refreshSaveOrderInfo", reFreshErrorMethod = "refreshErrorSaveOrderInfo", resultClass = FusionBean.class)
    public void saveOrderInfo(Object context, String cpOrderNo, String remarkInfo, String productName, String productDesc, String gameServerId, String gameServerInfo, String roleId, String roleName, String jfGameId, String thirdType, String tradeMoney, String thirdAppId, String memId,String imei,String otherInfo);
    /**
     * Eleven-field overload without server and role ids, imei or otherInfo; its response maps to
     * BaseResult.
     */
    @HttpRequest(urlMethod = "mix/orderInfoV2", arguments = {"cpOrderNo", "remarkInfo", "productName", "productDesc", "gameServerInfo", "roleName", "jfGameId", "thirdType", "tradeMoney", "thirdAppId","memId"}, refreshMethod = "refreshSaveOrderInfo", reFreshErrorMethod = "refreshErrorSaveOrderInfo", resultClass = BaseResult.class)
    public void saveOrderInfo(Object context, String cpOrderNo, String remarkInfo, String productName, String productDesc, String gameServerInfo, String roleName,  String jfGameId, String thirdType, String tradeMoney, String thirdAppId,String memId);

    /**
     * resultClass String means the raw body reaches refreshSaveRoleInfo without any code check.
     */
    @HttpRequest(urlMethod = "mix/memRoleInfo", arguments = {"jfGameId", "thirdType", "thirdMemId", "type", "level", "roleId", "roleName", "serverId", "serverName", "experience", "attach"}, refreshMethod = "refreshSaveRoleInfo", reFreshErrorMethod = "refreshErrorSaveRoleInfo", resultClass = String.class)
    public void saveRoleInfo(Object context, String jfGameId, String thirdType, String thirdMemId, String type, String level, String roleId, String roleName, String serverId, String serverName, String experience, String attach);


    /**
     * Success and failure both call refreshVerify, with a FusionBean on success and (Integer,
     * String) on failure.
     */
    @HttpRequest(urlMethod = "member/realName/nst", arguments = {"token","realName","cardId","timestamp","appInfo","sign"}, refreshMethod = "refreshVerify", reFreshErrorMethod = "refreshVerify", resultClass = FusionBean.class)
    public void verify(Object context, String token,String realName,String cardId,String timestamp,String appInfo,String sign);
}
