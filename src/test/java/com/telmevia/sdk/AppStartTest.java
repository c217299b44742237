/*
 * Checks that starting the app through its manifest Application leaves one ChannelManager whose
 * channel interface is ChannelImp. Registering again must keep that manager and a single
 * ActActivityReceiver. Each Application hook must reach the channel exactly once, in order.
 */
package com.telmevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;

import com.telmevia.sdk.channel.ChannelImp;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.receiver.ActActivityReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRegistersOneManagerWhoseChannelTakesTheSdkCalls() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YYHApplication);
        ChannelManager manager = (ChannelManager) YYHChannelFactory.getInstance().getChannelManager();
        assertTrue(manager.getChannelInterface() instanceof ChannelImp);

        // both Application bodies registered: still one manager and one receiver
        YYHChannelFactory.getInstance().register(app);
        assertSame(manager, YYHChannelFactory.getInstance().getChannelManager());
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof ActActivityReceiver) receivers++;
        }
        assertEquals(1, receivers);

        // each hook of the app reaches the channel once
        List<String> calls = TestSupport.recordChannel(manager);
        app.onCreate();
        // attachBaseContext is protected and runs once per Application, so this hook is driven
        // through YYHSDK directly, while onCreate and onConfigurationChanged go through the app.
        YYHSDK.getInstance().appAttachBaseContext(app, app.getBaseContext());
        app.onConfigurationChanged(new Configuration());
        assertEquals(List.of("appOnCreate", "appAttachBaseContext", "onConfigurationChanged"), calls);
    }
}
