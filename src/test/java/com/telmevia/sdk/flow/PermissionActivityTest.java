/*
 * Drives YYHPermissionActivity. It asks for phone-state and storage permissions with request code
 * 888, and sends the user to this app's settings page (code 300) for as long as storage stays
 * denied. It then finishes with SPLASH_INIT_RESULT and a channel_info extra, taken from its intent
 * or, when that is missing, fetched from packageConfig/getConfigInfo.
 */
package com.telmevia.sdk.flow;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.telmevia.sdk.SdkTestCase;
import com.telmevia.sdk.manager.ui.activity.YYHPermissionActivity;
import com.telmevia.sdk.manager.ui.weight.RequstPermissionDialog;
import com.telmevia.sdk.manager.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest extends SdkTestCase {

    /**
     * Kept in the order the activity requests them, so the array compares equal to
     * requestedPermissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Short names for the grant results passed to onRequestPermissionsResult.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED, D = PackageManager.PERMISSION_DENIED;

    private YYHPermissionActivity start(String channelInfo) {
        Intent intent = new Intent(activity, YYHPermissionActivity.class);
        // A null channelInfo leaves the extra out, which makes the activity fetch it from the
        // server.
        if (channelInfo != null) intent.putExtra("channel_info", channelInfo);
        return Robolectric.buildActivity(YYHPermissionActivity.class, intent).setup().get();
    }

    private void assertReturned(YYHPermissionActivity permission, String channelInfo) {
        assertTrue(permission.isFinishing());
        assertEquals(YYHPermissionActivity.SPLASH_INIT_RESULT, shadowOf(permission).getResultCode());
        assertEquals(channelInfo, shadowOf(permission).getResultIntent().getStringExtra("channel_info"));
    }

    @Test
    public void channelInfoIsReturnedOnceThePermissionsAreGranted() {
        YYHPermissionActivity permission = start("{\"appId\":\"a1\"}");
        Dialog prompt = dialog();
        assertTrue(prompt instanceof RequstPermissionDialog);
        // The prompt's button closes the prompt and requests both permissions with code 888.
        prompt.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_to_open_jurisdiction")).performClick();
        assertFalse(prompt.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(888, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // Phone state denied with storage granted is enough to return the channel_info unchanged.
        permission.onRequestPermissionsResult(888, PERMISSIONS, new int[]{D, G});
        assertReturned(permission, "{\"appId\":\"a1\"}");
    }

    @Test
    public void deniedStorageLeadsToTheSettingsUntilItIsGranted() {
        YYHPermissionActivity permission = start("{\"appId\":\"a1\"}");
        // Storage denied opens the dialog that leads to the settings page.
        permission.onRequestPermissionsResult(888, PERMISSIONS, new int[]{G, D});
        Dialog settingsDialog = dialog();
        settingsDialog.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_open_setting")).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals(300, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:com.lanritra.dangle", settings.intent.getData().toString());

        // Coming back with storage still denied shows a new dialog and keeps the activity open.
        shadowOf(permission).receiveResult(settings.intent, 0, null);
        assertNotSame(settingsDialog, dialog());
        assertTrue(dialog().isShowing());
        assertFalse(permission.isFinishing());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once storage is granted, the next return from settings finishes with the channel_info.
        shadowOf(permission).receiveResult(settings.intent, 0, null);
        assertReturned(permission, "{\"appId\":\"a1\"}");
    }

    @Test
    public void withoutChannelInfoTheServerGivesItOrTheFailureIsShown() {
        // Granting both permissions up front lets the activity skip the prompt and go straight to
        // the server.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        YYHPermissionActivity permission = start(null);
        waitFor(permission::isFinishing);
        assertReturned(permission, "{\"appId\":\"yxgame_81139\",\"gameId\":\"81139\",\"thirdType\":\"yxgame\"}");
        // The game id is taken from the app's meta-data.
        assertEquals("81139", request("packageConfig/getConfigInfo").get("gameId"));

        // an app without meta-data sends the game id "null"
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        YYHPermissionActivity noMetaData = start(null);
        waitFor(noMetaData::isFinishing);
        assertEquals("null", request("packageConfig/getConfigInfo").get("gameId"));

        server.stop();
        // With the server down, the failure comes back as a toast and the activity stays open.
        YYHPermissionActivity failed = start(null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("初始化失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
    }
}
