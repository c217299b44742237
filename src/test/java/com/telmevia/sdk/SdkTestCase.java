/*
 * Sets up each test with a fresh SDK session, a started server whose address is held in the
 * "yyh.server" system property, and a plain Robolectric activity, then drives the manager the way
 * a game would. Server answers arrive on the main looper, so every helper waits on the recording
 * Game's events or on the latest dialog rather than returning at once. initSdk must run before
 * login, and login before any pay step. request, assertSigned and decoded read back what the
 * server recorded, so tests can check the fields the SDK sent.
 */
package com.telmevia.sdk;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.util.SecurityUtils;
import com.telmevia.sdk.base.util.SharedPreferencesHelper;
import com.telmevia.sdk.base.util.YileUtil;
import com.telmevia.sdk.channel.ChannelImp;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.ui.activity.SplashActivity;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.SessionUtils;
import com.telmevia.sdk.manager.util.SignUtil;
import com.telmevia.sdk.manager.util.heartBeat.HeartbeatTask;
import com.telmevia.sdk.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * A game activity using the app's SDK manager, with the SDK server stand-in answering.
 */
public abstract class SdkTestCase {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own server and its
     * own Game.
     */
    protected final SdkServer server = new SdkServer();
    protected final TestSupport.Game game = new TestSupport.Game();
    protected Activity activity;
    protected ChannelManager manager;

    @Before
    public void startSdk() throws Exception {
        // server.start() returns the address stored in the property; stopSdk clears the property
        // again.
        System.setProperty("yyh.server", server.start());
        // a new session, as in a new process, holding what app start put there
        String channelName = SessionUtils.getInstance().getChannelName();
        // Clearing the static "instance" field makes the next getInstance build a new session.
        // Only the channel name is carried over, so no user, token or age from an earlier test
        // leaks in.
        Field session = SessionUtils.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        SessionUtils.getInstance().setChannelName(channelName);
        // Tests set these statics to choose what the store login returns (account) and whether pay
        // succeeds (setPaid), so both are reset here.
        ChannelImp.account = null;
        ChannelImp.setPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = (ChannelManager) YYHChannelFactory.getInstance().getChannelManager();
    }

    /**
     * Undoes startSdk step by step: the heartbeat task, then the server, then the property.
     */
    @After
    public void stopSdk() {
        HeartbeatTask.outTimeout();
        server.stop();
        System.clearProperty("yyh.server");
    }

    protected void initSdk() {
        initSdk("81139");
    }

    /** The game's init, the protocol already agreed to, through the splash to its answer. */
    protected void initSdk(String appId) {
        // Setting the "privacy" preference skips the protocol dialog that a first init shows (see
        // InitLoginTest), so init goes straight to the splash.
        SharedPreferencesHelper.putBoolean(activity, "privacy", true);
        int before = game.events.size();
        manager.init(activity, appId, "key", game);
        runSplash();
        // Init always ends with two callbacks, onSplashEnd and then onInitSuccess or onInitFail,
        // so the wait counts two new events; starting from 0 events it returns at size 2.
        waitFor(() -> game.events.size() == before + 2);
    }

    protected SplashActivity runSplash() {
        // Init starts the splash from the game activity but Robolectric does not launch it, so it
        // is built here from that intent. Idling one second of looper time lets the splash's
        // posted work run until it finishes.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splashActivity;
    }

    /** The store's account of a player whose ID card gives that age (no card for age 0). */
    protected static ChannelLoginResult account(String userId, int age) {
        ChannelLoginResult account = new ChannelLoginResult().setUserId(userId).setUsername("name-" + userId)
                .setToken("store-token-" + userId);
        // At age 0 no ID card is set, which leaves the player's age unknown to the real-name
        // checks.
        return age > 0 ? account.setIdCard(idCard(age)) : account;
    }

    protected static String idCard(int age) {
        // The card's birth digits are January 1st of the year that lies age years back;
        // BaseRulesTest checks both parts.
        return YileUtil.getIdCard(YileUtil.getBirthdayByAge(age));
    }

    /**
     * The latest dialog is remembered before the call, so the wait ends at whichever comes first:
     * a new game callback or a new dialog such as the real-name dialog. A null account makes the
     * store login fail.
     */
    protected void login(ChannelLoginResult account) {
        int before = game.events.size();
        Dialog shown = dialog();
        ChannelImp.account = account;
        manager.doLogin(activity);
        waitFor(() -> game.events.size() > before || dialog() != shown);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only presses commit; the answer comes later on the main looper, so callers wait for a toast
     * or a callback.
     */
    protected void submitRealName(Dialog dialog, String name, String idCard) {
        ((EditText) dialog.findViewById(ResourceUtils.getId(activity, "sdk_et_user_realname"))).setText(name);
        ((EditText) dialog.findViewById(ResourceUtils.getId(activity, "sdk_et_user_cardnumber"))).setText(idCard);
        dialog.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_realname_commit")).performClick();
    }

    /** The last request the server got on that path (fields as sent), or null. */
    protected Map<String, String> request(String path) {
        Map<String, String> last = null;
        // Every match overwrites the last one, so the latest request on that path wins.
        for (Map<String, String> request : server.requests) {
            if (path.equals(request.get("path"))) last = request;
        }
        return last;
    }

    /** The request's sign is SignUtil's over the named (encoded) fields. */
    protected static void assertSigned(Map<String, String> request, String... fields) {
        // Only the named fields go into the map, so the sign is checked over exactly that set; a
        // field the request lacks is put in as null.
        Map<String, String> signed = new HashMap<>();
        for (String field : fields) signed.put(field, request.get(field));
        assertEquals(SignUtil.buildMysign(signed), request.get("sign"));
    }

    /**
     * Fields such as money and thirdUserId are sent Base64-encoded; this returns their plain text.
     */
    protected static String decoded(Map<String, String> request, String field) {
        return SecurityUtils.decodeBase64String(request.get(field));
    }
}
