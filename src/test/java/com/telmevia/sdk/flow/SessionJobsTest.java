/*
 * Drives the SDK through a signed-in session and checks what reaches SdkServer, the channel and
 * the game: a role report, logout, exit, and the anti-addiction heartbeat for a player whose age
 * becomes 12. Each test starts with initSdk and login from SdkTestCase, then looks up the fields
 * sent on a request path with request. Network answers come back on their own schedule, through
 * the HttpManager thread pool and then the main thread, so every server-side check sits behind a
 * waitFor. Game events that the call fires directly are asserted without waiting.
 */
package com.telmevia.sdk.flow;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.telmevia.sdk.SdkTestCase;
import com.telmevia.sdk.TestSupport;
import com.telmevia.sdk.base.bean.ChannelRoleInfo;
import com.telmevia.sdk.manager.realname.RealNameDialog;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.heartBeat.HealthTipDialog;
import com.telmevia.sdk.manager.util.heartBeat.HeartbeatTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends SdkTestCase {

    @Test
    public void roleReportReachesTheServerAndTheChannel() {
        initSdk();
        login(account("p1", 30));
        // Recording starts only after login, so the list holds just the channel calls that the
        // role report triggers.
        List<String> channelCalls = TestSupport.recordChannel(manager);
        manager.syncInfo(new ChannelRoleInfo().setRoleId("r1").setRoleName("勇者").setLevel("10").setServiceId("s1"));
        // The report goes out on a worker thread and its answer comes back on the main thread. The
        // test therefore polls for the SDK's success log line under tag juefeng_manager before it
        // reads the request.
        waitFor(() -> ShadowLog.getLogsForTag("juefeng_manager").stream().anyMatch(log -> log.msg.equals("角色上报成功")));
        // SdkServer answers this path with "1" only when roleId is non-empty, so a report carrying
        // r1 counts as accepted.
        Map<String, String> role = request("mix/memRoleInfo");
        assertEquals("r1", role.get("roleId"));
        assertEquals("10", role.get("level"));
        // The bean's serviceId travels as serverId.
        assertEquals("s1", role.get("serverId"));
        assertEquals("1", role.get("serverName")); // unset: the bean's default
        assertEquals("", role.get("experience"));
        assertEquals("0", role.get("type"));
        // thirdMemId carries the channel account name passed to login, not a role field.
        assertEquals("p1", role.get("thirdMemId"));
        assertEquals(List.of("syncInfo"), channelCalls);
    }

    @Test
    public void logoutTellsTheServerThenTheGame() {
        initSdk();
        login(account("p1", 30));
        manager.logoutLogin();
        // Index 3 skips the game events that init and login produce first. onLogout is checked at
        // once, because it comes straight from the call, while the loginOut request still has to
        // be waited for.
        assertEquals("onLogout", game.events.get(3));
        waitFor(() -> request("member/loginOut") != null);
        Map<String, String> out = request("member/loginOut");
        // The loginOut fields are compared after decoding, and the token must match the session's
        // YYH token.
        assertEquals(SessionUtils.getInstance().getYYHToken(), decoded(out, "token"));
        assertEquals("5", decoded(out, "from"));
        assertEquals("81139", decoded(out, "jfGameId"));
        // gameId joins the channel type and the game id, as yxgame + "_" + 81139, which is the
        // same appId shape that SdkServer's getConfigInfo builds from thirdType and gameId.
        assertEquals("yxgame_81139", decoded(out, "gameId"));
        assertEquals("p1", decoded(out, "thirdUserId"));
    }

    @Test
    public void exitTellsTheServerThenTheGame() {
        initSdk();
        login(account("p1", 30));
        manager.exitLogin(activity);
        // Exit reaches the game at the same event index as logout and sends the same loginOut
        // path. Here only the channel type is checked, and it equals ChannelImp.THIRD_TYPE.
        assertEquals("onExit", game.events.get(3));
        waitFor(() -> request("member/loginOut") != null);
        assertEquals("yxgame", decoded(request("member/loginOut"), "thirdType"));
    }

    @Test
    public void heartbeatWarnsAMinorAndItsExitEndsTheGame() throws Exception {
        initSdk();
        // An account given 0 is expected to be asked for its real name, so the test waits for
        // RealNameDialog and fills it in.
        login(account("p1", 0));
        waitFor(() -> dialog() instanceof RealNameDialog);
        submitRealName(dialog(), "张三", idCard(30));
        waitFor(() -> request("comment/antiAddtion/heartbeat") != null);
        // Only this first heartbeat is checked for these five fields; SdkServer answers it from
        // the age it stored for this user.
        assertSigned(request("comment/antiAddtion/heartbeat"), "token", "appInfo", "timestamp", "thirdUserId", "thirdType");

        // the player's real name turns out to be a minor's; the next beat is warned
        RealNameVerifyUtil.getInstance().forceVerify(activity);
        // SdkServer's member/realName/nst stores the new age for the user behind the token. From
        // then on its heartbeat answer is code 901, because the age is under 18.
        submitRealName(dialog(), "张小三", idCard(12));
        // Waiting for age 12 in the session ensures the new age is known before the beat is
        // forced.
        waitFor(() -> SessionUtils.getInstance().getAge() == 12);
        // timerTask is a static field of HeartbeatTask and is read with get(null). Running it by
        // hand sends a beat now instead of waiting for the timer.
        Field task = HeartbeatTask.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        ((HeartbeatTask) task.get(null)).run();
        waitFor(() -> dialog() instanceof HealthTipDialog);
        Dialog tip = dialog();
        // The warning must keep its confirm button visible; the exit button is the one pressed
        // next.
        View confirm = tip.findViewById(ResourceUtils.getId(activity, "yyh_sdk_confirm"));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        tip.findViewById(ResourceUtils.getId(activity, "yyh_sdk_exit")).performClick();
        // Pressing exit on the warning must leave onExit as the game's latest event.
        assertEquals("onExit", game.events.get(game.events.size() - 1));

        // After outTimeout, the static timerTask must read null, so no heartbeat task is left
        // behind.
        HeartbeatTask.outTimeout();
        assertNull(task.get(null));
    }
}
