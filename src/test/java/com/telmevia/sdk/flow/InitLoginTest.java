/*
 * Runs init and login end to end against the server: the protocol dialog, the splash, the init
 * callbacks, the store login, the real-name check and the account switch. Each test starts from
 * SdkTestCase's fresh session. initSdk always leaves two events, so login results are read from
 * index 2 on.
 */
package com.telmevia.sdk.flow;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.telmevia.sdk.SdkTestCase;
import com.telmevia.sdk.TestSupport;
import com.telmevia.sdk.manager.realname.InitDialog;
import com.telmevia.sdk.manager.realname.RealNameDialog;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.ui.activity.SplashActivity;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitLoginTest extends SdkTestCase {

    @Test
    public void initShowsTheProtocolThenTheSplashThenInitsTheChannel() {
        manager.init(activity, "81139", "key", game);
        // Without the privacy preference, init first shows InitDialog, whose text names the app
        // id; agreeing leads on to the splash.
        waitFor(() -> dialog() instanceof InitDialog);
        assertTrue(TestSupport.text(dialog(), "yyh_sdk_context").contains("81139"));
        dialog().findViewById(ResourceUtils.getId(activity, "yyh_sdk_agree")).performClick();

        SplashActivity splash = runSplash();
        assertTrue(splash.isFinishing());
        waitFor(() -> game.has("onInit"));
        assertEquals(List.of("onSplashEnd", "onInitSuccess"), game.events);
        assertEquals("81139", SessionUtils.getInstance().getYYHAppid());
        // The third-party app id comes from the channel parameters the server returns for this
        // game.
        assertEquals("yxgame_81139", SessionUtils.getInstance().getThirdAppid());
    }

    @Test
    public void refusingTheProtocolClosesTheGame() {
        manager.init(activity, "81139", "key", game);
        waitFor(() -> dialog() instanceof InitDialog);
        dialog().findViewById(ResourceUtils.getId(activity, "yyh_sdk_refuse")).performClick();
        // Refusing finishes the game activity, and no splash is started.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aProtocolThatCannotBeFetchedIsNotShownAsTheProtocol() {
        // With the server down, the failure is only logged under "YYH": no dialog is shown and the
        // game gets no callback.
        server.stop();
        manager.init(activity, "81139", "key", game);
        waitFor(() -> !ShadowLog.getLogsForTag("YYH").isEmpty());
        assertNull(dialog());
        assertTrue(game.events.isEmpty());
    }

    @Test
    public void initFailsOnBadChannelParametersOrAnUnreachableServer() {
        // Each init still sends onSplashEnd first. The empty app id gives the bad-parameters
        // message, and the stopped server gives the request-failed message, which makes four
        // events in this order.
        initSdk(""); // no game id: the server has no channel parameters for it
        server.stop();
        initSdk("81139");
        assertEquals(List.of("onSplashEnd", "onInitFail 渠道参数有误", "onSplashEnd", "onInitFail 与服务器请求失败，请重试"),
                game.events);
    }

    @Test
    public void adultLoginPassesTheRealNameCheckAndStartsTheHeartbeat() {
        initSdk();
        // With no card, the server login has already set user 10001 and a token by the time the
        // real-name dialog appears.
        login(account("p1", 0));
        waitFor(() -> dialog() instanceof RealNameDialog);
        assertEquals("10001", SessionUtils.getInstance().getYYHUserId());
        assertFalse(SessionUtils.getInstance().getYYHToken().isEmpty());

        submitRealName(dialog(), "张三", idCard(30));
        waitFor(() -> game.has("onLogin"));
        assertEquals("onLoginSuccess 10001", game.events.get(2));
        assertEquals(30, SessionUtils.getInstance().getAge());
        // A heartbeat request reaching the server shows that the heartbeat started after login.
        waitFor(() -> request("comment/antiAddtion/heartbeat") != null);
    }

    @Test
    public void loginFailsForAMinorOrWithoutAStoreAccount() {
        initSdk();
        // The null account fails with no store account. The 15-year-old's account then fails as a
        // minor without showing any dialog.
        login(null);
        login(account("p2", 15));
        waitFor(() -> game.events.size() == 4);
        assertEquals("onLoginFail 未登录渠道账号", game.events.get(2));
        assertEquals("onLoginFail 用户未成年", game.events.get(3));
        assertNull(dialog());
    }

    @Test
    public void realNameCheckKeepsTheAgeOrShowsTheServersRefusal() {
        // A one-element array, so the callback lambda can set the flag.
        final boolean[] finished = {false};
        // Runs the real-name check alone, without init or login; the callback runs once the check
        // passes.
        RealNameVerifyUtil.getInstance().forceVerify(activity, () -> finished[0] = true);
        Dialog dialog = dialog();
        // The server refuses this card; its message comes back as a toast, and the dialog stays
        // open for another try.
        submitRealName(dialog, "李四", "110101201302301234");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("姓名或身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        String idCard = idCard(25);
        submitRealName(dialog, "李四", idCard);
        waitFor(() -> finished[0]);
        assertFalse(dialog.isShowing());
        assertEquals(25, SessionUtils.getInstance().getAge());
        // On success the session keeps the age, the card's birth digits and the whole card.
        assertEquals(idCard.substring(6, 14), SessionUtils.getInstance().getBirthday());
        assertEquals(idCard, SessionUtils.getInstance().getUserIdCard());
    }

    @Test
    public void switchedAccountLogsOutThenOnlyRechecksTheToken() {
        initSdk();
        login(account("p3", 30));
        // The recorder is installed after the first login, so only the calls made by the switch
        // and the second login are listed.
        List<String> channelCalls = TestSupport.recordChannel(manager);
        com.telmevia.sdk.channel.ChannelImp.account = account("p4", 40);
        // The switch sends onLogout and stores the new store user p4 before any new login happens.
        manager.onSwitch();
        assertEquals("onLogout", game.events.get(game.events.size() - 1));
        assertEquals("p4", SessionUtils.getInstance().getThirdUserId());

        manager.doLogin(activity);
        // The five events are init's two, p3's login, onLogout, and the new login, which is read
        // at index 4.
        waitFor(() -> game.events.size() == 5);
        assertEquals("onLoginSuccess 10002", game.events.get(4));
        // After a switch, doLogin does not redo the store login: the channel only sees
        // switchAccount and syncUserId, and the user is fetched again from mix/userInfoV2.
        assertEquals(List.of("switchAccount", "syncUserId"), channelCalls);
        assertNotNull(request("mix/userInfoV2"));
    }
}
