/*
 * Decides from fixed id lists whether a channel and game pair counts as an old user.
 */
package com.telmevia.sdk.manager.util;

import java.util.Arrays;
import java.util.List;

public class ChannelGameUtils {

    // 判断是否老用户channelId+gameId
    public static String[] games = new String[]{"81136", "80656", "80304"};
    public static String[] channels2 = new String[]{"16", "19", "125", "259", "302", "324", "363", "381"
            , "390", "524", "577", "804", "814", "1030", "1037", "1202", "1266", "1367"
            , "1442", "1474", "1492", "1497", "1532", "1649", "1789", "1802"};
    public static String[] channel3 = new String[]{"1776", "179", "1775", "965", "131", "102", "1518"
            , "90", "664", "1610"};

    /**
     * Checks three rules in order: game 80656 with any channel3 id, game 81136 with channel 664,
     * or any games id with any channels2 id. For example, ("90", "80656") is true by the first
     * rule, while ("90", "80304") is false. Null ids match nothing and give false.
     */
    public static boolean checkOlduserId(String channelId, String gameId) {
        List<String> gamesId = Arrays.asList(games);
        List<String> channels2Id = Arrays.asList(channels2);
        List<String> channel3Id = Arrays.asList(channel3);

        if ("80656".equals(gameId) && channel3Id.contains(channelId))
            return true;
        if ("81136".equals(gameId) && "664".equals(channelId)) {
            return true;
        }

        if (gamesId.contains(gameId) && channels2Id.contains(channelId)) {
            return true;
        }

        return false;
    }
}
