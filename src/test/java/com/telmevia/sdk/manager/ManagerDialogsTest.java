/*
 * Exercises three SDK screens on their own, without signing in: the real-name dialog's empty-field
 * check, the privacy dialog's stored agreement with its refuse and consent callbacks, and the
 * broadcast that an activity page sends to the game. Dialogs are found through Robolectric's
 * ShadowDialog, and their views by resource name through ResourceUtils. Robolectric sets up a
 * fresh application for every test, so the "privacy" preference starts unset in each one.
 */
package com.telmevia.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telmevia.sdk.TestSupport;
import com.telmevia.sdk.YYHChannelFactory;
import com.telmevia.sdk.base.util.SharedPreferencesHelper;
import com.telmevia.sdk.manager.realname.InitDialog;
import com.telmevia.sdk.manager.realname.RealNameVerifyUtil;
import com.telmevia.sdk.manager.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerDialogsTest {

    /**
     * JUnit makes a new instance for each test, so each test builds and resumes its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Finds the view by its resource name in the current activity's resources, then clicks it.
     */
    private void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtils.getId(activity, id)).performClick();
    }

    @Test
    public void realNameDialogRefusesAnEmptyField() {
        RealNameVerifyUtil.getInstance().forceVerify(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Committing with both fields empty must only warn with a toast, and the dialog must stay
        // open.
        click(dialog, "sdk_tvbutton_realname_commit");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyDialogRemembersAgreementAndReportsRefusal() {
        // The callbacks are collected in order, so the final check proves that refusal was
        // reported first and consent second.
        final List<String> answers = new ArrayList<>();
        InitDialog.ChannelPrivacyBack back = new InitDialog.ChannelPrivacyBack() {
            @Override
            public void onUserRefuse() {
                answers.add("refuse");
            }

            @Override
            public void onUserConsent() {
                answers.add("consent");
            }
        };
        new InitDialog(activity, "协议正文", back).show();
        click(ShadowDialog.getLatestDialog(), "yyh_sdk_refuse");
        // Refusing must not store the agreement, so the flag still reads its false default.
        assertFalse(SharedPreferencesHelper.getBoolean(activity, "privacy", false));

        // A second dialog with the same callback must show the given text in yyh_sdk_context.
        new InitDialog(activity, "协议正文", back).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("协议正文", TestSupport.text(dialog, "yyh_sdk_context"));
        // Agreeing must close the dialog and store privacy as true.
        click(dialog, "yyh_sdk_agree");
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesHelper.getBoolean(activity, "privacy", false));
        assertEquals(List.of("refuse", "consent"), answers);
    }

    @Test
    public void activityPageBroadcastsReachTheGame() {
        TestSupport.Game game = new TestSupport.Game();
        // Sets, before init, the same privacy flag that InitDialog stores on agreement.
        SharedPreferencesHelper.putBoolean(activity, "privacy", true);
        YYHChannelFactory.getInstance().getChannelManager().init(activity, "81139", "key", game);

        // A broadcast with type recharge is expected to reach the game as openRechargePage. One
        // with msg and minors is expected to arrive as onChangeActState carrying both values.
        activity.sendBroadcast(new Intent("com.juefeng.sdk.act.receiver").putExtra("type", "recharge"));
        activity.sendBroadcast(new Intent("com.juefeng.sdk.act.receiver").putExtra("msg", "活动结束")
                .putExtra("minors", true));
        // Robolectric delivers broadcasts through the main looper, so the queue is run before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The exact match also proves that init added nothing to this game's event list.
        assertEquals(List.of("openRechargePage", "onChangeActState 活动结束 true"), game.events);
    }
}
