/*
 * Drives the whole app in one test. It starts SdkServer and publishes its address in the
 * yyh.server property, sets the account ChannelImp.account holds, and launches QkActivity and then
 * every activity the app starts. The loop advances the main looper in small steps and answers
 * dialogs until the game activity finishes or 300 rounds pass. The finally block stops the
 * heartbeat and the server and clears the property even when a step throws.
 */
package com.lanritra.dangle.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanritra.dangle.QkActivity;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.util.YileUtil;
import com.telmevia.sdk.channel.ChannelImp;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.heartBeat.HeartbeatTask;
import com.telmevia.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android would (the manifest's Application, then the
 * launcher), with the SDK server stand-in, and plays the user: signs in at the store's screen,
 * agrees to the protocol, gives a real name where asked. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SdkServer server = new SdkServer();
        System.setProperty("yyh.server", server.start());
        ChannelImp.account = new ChannelLoginResult().setUserId("player-1").setUsername("玩家一")
                .setToken("store-token-1");
        try {
            Activity launcher = Robolectric.buildActivity(QkActivity.class).setup().get();
            step(1000);
            Activity game = start(launcher);
            // 300 rounds of 20 ms cap the loop at 6000 ms of looper time, plus 1000 ms for each
            // activity opened on the way.
            for (int i = 0; i < 300 && !game.isFinishing(); i++) {
                step(20);
                playUser(game);
            }
        } finally {
            HeartbeatTask.outTimeout();
            server.stop();
            System.clearProperty("yyh.server");
        }
    }

    /**
     * Remembers the last dialog handled, so a dialog still showing in the next round is not
     * clicked twice.
     */
    private Dialog answered;

    /** Answers the dialog on screen, and opens the activity the app started. */
    private void playUser(Activity game) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != answered) {
            answered = dialog;
            int agree = ResourceUtils.getId(game, "yyh_sdk_agree");
            // Dialogs are told apart by the view ids they contain: an agree button marks the
            // privacy dialog, a name field the real-name dialog. Any other dialog is left
            // unanswered.
            if (dialog.findViewById(agree) != null) {
                System.out.println("[user] agrees to the protocol");
                dialog.findViewById(agree).performClick();
            } else if (dialog.findViewById(ResourceUtils.getId(game, "sdk_et_user_realname")) != null) {
                System.out.println("[user] gives a real name");
                ((EditText) dialog.findViewById(ResourceUtils.getId(game, "sdk_et_user_realname"))).setText("张三");
                ((EditText) dialog.findViewById(ResourceUtils.getId(game, "sdk_et_user_cardnumber")))
                        .setText(YileUtil.getIdCard(YileUtil.getBirthdayByAge(30)));
                dialog.findViewById(ResourceUtils.getId(game, "sdk_tvbutton_realname_commit")).performClick();
            }
        }
        // peek leaves the intent queued, so start can still take it with getNextStartedActivity.
        // game stays the activity the loop watches for finishing.
        Intent next = shadowOf(game).peekNextStartedActivity();
        if (next != null) {
            start(game);
            step(1000);
        }
    }

    private static Activity start(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("[app] starts " + intent.getComponent().getClassName());
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // A short real sleep gives the server and other threads time to respond between looper
            // steps.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
