/*
 * Helpers shared by the flow tests. recordChannel swaps the manager's private channel for a
 * logging proxy, and waitFor pumps the main looper until a condition holds. Game is the game-side
 * callback: it turns each SDK callback into one line in events. Tests compare events by index and
 * by prefix, so the exact strings built here are what their assertions match.
 */
package com.telmevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telmevia.sdk.base.base.IChannelInterface;
import com.telmevia.sdk.base.bean.ChannelLoginResult;
import com.telmevia.sdk.base.bean.ChannelPayResult;
import com.telmevia.sdk.base.inter.ICallBack2Juefeng;
import com.telmevia.sdk.manager.ChannelManager;
import com.telmevia.sdk.manager.util.ResourceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Wraps the manager's channel so that every call it gets is recorded (by method name) and
     * then handed on to the channel.
     */
    public static List<String> recordChannel(ChannelManager manager) {
        // The returned list is live: it keeps growing as later calls arrive through the proxy.
        final List<String> calls = new ArrayList<>();
        try {
            // Only calls made through the manager's mChannelInterface field are seen. A channel
            // reference held elsewhere goes around the recorder.
            Field field = ChannelManager.class.getDeclaredField("mChannelInterface");
            field.setAccessible(true);
            final IChannelInterface channel = (IChannelInterface) field.get(manager);
            field.set(manager, Proxy.newProxyInstance(IChannelInterface.class.getClassLoader(),
                    new Class<?>[]{IChannelInterface.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // The name is recorded before the call is handed on, so a call that
                            // then throws is still in the list.
                            calls.add(method.getName());
                            return method.invoke(channel, args);
                        }
                    }));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so tests fail without having to declare
            // checked exceptions.
            throw new AssertionError(e);
        }
        return calls;
    }

    public static String text(Dialog dialog, String id) {
        // The id is looked up through ResourceUtils against the dialog's own context; an id the
        // dialog lacks gives a null view and throws.
        return ((TextView) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), id))).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds (answers from the server come through it).
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall clock. Each round runs the tasks due on the main
        // looper, then sleeps 5 ms so server threads can answer, which gives at most about 2000
        // rounds before "timed out".
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested first, so one that already holds returns without idling the
        // looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The game's side: records each callback as a line.
     */
    public static class Game implements ICallBack2Juefeng {
        /**
         * Callbacks are appended in arrival order, with their arguments after a space, so
         * has("onLogin") matches both onLoginSuccess and onLoginFail.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Holds the last successful login result; a failed login leaves it unchanged.
         */
        public ChannelLoginResult login;

        public boolean has(String prefix) {
            for (String event : events) {
                if (event.startsWith(prefix)) return true;
            }
            return false;
        }

        @Override
        public void onChangeActState(String msg, boolean minors) {
            events.add("onChangeActState " + msg + " " + minors);
        }

        @Override
        public void onSplashEnd() {
            events.add("onSplashEnd");
        }

        @Override
        public void onInitSuccess() {
            events.add("onInitSuccess");
        }

        @Override
        public void onInitFail(String msg) {
            events.add("onInitFail " + msg);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            login = result;
            events.add("onLoginSuccess " + result.getUserId());
        }

        @Override
        public void onLoginFail(String msg) {
            events.add("onLoginFail " + msg);
        }

        @Override
        public void onLogout() {
            events.add("onLogout");
        }

        @Override
        public void onSwitchAccount(ChannelLoginResult result) {
            events.add("onSwitchAccount");
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            events.add("onPaySuccess " + result.getOrderId());
        }

        @Override
        public void onPayFailure(String code, String msg) {
            events.add("onPayFailure " + code + " " + msg);
        }

        @Override
        public void onExit() {
            events.add("onExit");
        }

        @Override
        public void onCancelExit() {
            events.add("onCancelExit");
        }

        @Override
        public void openRechargePage() {
            events.add("openRechargePage");
        }
    }
}
