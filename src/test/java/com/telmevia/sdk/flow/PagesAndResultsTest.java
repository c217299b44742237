/*
 * Checks the web pages the manager opens, how it handles activity results, and that lifecycle
 * calls pass through to the channel. A page shows up as a WebViewActivity intent started from the
 * game activity, with its address in the "URL" extra. Some pages open only after a server answer,
 * so nextWebPage waits for one.
 */
package com.telmevia.sdk.flow;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.telmevia.sdk.SdkTestCase;
import com.telmevia.sdk.TestSupport;
import com.telmevia.sdk.base.ui.activity.WebViewActivity;
import com.telmevia.sdk.base.util.Constance;
import com.telmevia.sdk.channel.ChannelImp;
import com.telmevia.sdk.manager.util.ActActivityUtils;
import com.telmevia.sdk.manager.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PagesAndResultsTest extends SdkTestCase {

    private Intent nextWebPage() {
        // peekNextStartedActivity leaves the intent in place, so the wait does not use it up
        // before getNextStartedActivity takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void activityPageOpensWithTheTokenAndEntry() {
        SessionUtils.getInstance().setYYHToken("yyh-token");
        manager.openActPage(activity, "entry-7", "banner");
        // act_url is filled with token, entry and type, in that order.
        assertEquals(String.format(ActActivityUtils.act_url, "yyh-token", "entry-7", "banner"),
                nextWebPage().getStringExtra("URL"));
    }

    @Test
    public void noticePagesOpenAfterLoginOrInsteadOfInit() {
        // noticeType chooses which notice the server reports: one shown after login or one shown
        // at init.
        server.noticeType = "afterLogin";
        initSdk();
        ChannelImp.account = account("p1", 30);
        manager.doLogin(activity);
        String url = nextWebPage().getStringExtra("URL");
        // The after-login notice carries the session token and "81139_654_1" as appInfo. At that
        // point the game still holds only init's two events.
        assertEquals(String.format("%s?appType=android&token=%s&appInfo=%s", Constance.transferNotice_afterLogin,
                SessionUtils.getInstance().getYYHToken(), "81139_654_1"), url);
        assertEquals(List.of("onSplashEnd", "onInitSuccess"), game.events);

        server.noticeType = "init";
        manager.init(activity, "81139", "key", game);
        runSplash();
        // At init the notice URL carries no token, and this second init adds only onSplashEnd, not
        // onInitSuccess.
        assertEquals(Constance.transferNotice_init + "?appType=android", nextWebPage().getStringExtra("URL"));
        assertEquals(List.of("onSplashEnd", "onInitSuccess", "onSplashEnd"), game.events);
    }

    @Test
    public void activityResultsInitTheChannelAndAllReachIt() {
        initSdk();
        List<String> channelCalls = TestSupport.recordChannel(manager);
        // Request 209 with result 210 takes the third-party app id from the appId in the
        // channel_info JSON.
        manager.onActivityResult(activity, 209, 210, new Intent().putExtra("channel_info", "{\"appId\":\"splash-app\"}"));
        assertEquals("splash-app", SessionUtils.getInstance().getThirdAppid());
        // Request 193 with RESULT_OK runs init again, which brings back the server's app id and
        // sends another onInitSuccess.
        manager.onActivityResult(activity, 193, Activity.RESULT_OK, null);
        assertEquals("yxgame_81139", SessionUtils.getInstance().getThirdAppid());
        // Once the init data holds an action, a 193 result also starts an intent with that action.
        SessionUtils.getInstance().setInitData(Map.of("action", "com.lanritra.dangle.CHANNEL_LOGIN"));
        manager.onActivityResult(activity, 193, Activity.RESULT_OK, null);
        assertEquals("com.lanritra.dangle.CHANNEL_LOGIN", shadowOf(activity).getNextStartedActivity().getAction());

        // the 193 init goes through the channel that init handed to ChannelHttpHandle, not the recorder
        assertEquals(List.of("init", "onActivityResult", "onActivityResult", "onActivityResult"), channelCalls);
        // Three onInitSuccess: one from initSdk and one for each 193 result. The recorded "init"
        // comes from the 209 result, and every result is passed on as onActivityResult.
        assertEquals(List.of("onSplashEnd", "onInitSuccess", "onInitSuccess", "onInitSuccess"), game.events);
    }

    @Test
    public void passThroughCallsReachTheChannel() {
        // Each call is handed to the channel once, in order, and recorded under its method name.
        List<String> calls = TestSupport.recordChannel(manager);
        manager.onCreate(activity);
        manager.onStart(activity);
        manager.onResume(activity);
        manager.onPause(activity);
        manager.onStop(activity);
        manager.onRestart(activity);
        manager.onDestroy(activity);
        manager.onNewIntent(activity, new Intent());
        manager.onBackPressed(activity);
        manager.onWindowFocusChanged(true);
        manager.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        manager.onConfigurationChanged(activity.getApplication(), new Configuration());
        manager.showFloatView(activity);
        manager.removeFloatView();
        manager.openThirdAct("a", 1);
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onBackPressed", "onWindowFocusChanged", "onRequestPermissionsResult",
                "onConfigurationChanged", "showFloatView", "removeFloatView", "openThirdAct"), calls);
    }
}
