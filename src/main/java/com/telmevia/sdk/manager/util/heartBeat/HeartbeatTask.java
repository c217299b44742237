/*
 * Runs the heartbeat on a schedule. restart cancels any earlier timer and starts a new Timer that
 * runs this task at once and then every five minutes. Each run builds a fresh HeartbeatUtil with
 * the stored activity and listener. The timer and task are static, so at most one heartbeat
 * schedule exists per process.
 */
package com.telmevia.sdk.manager.util.heartBeat;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTask extends TimerTask {
    private static Timer timer=null;
    private static TimerTask timerTask=null;
    private Activity activity;

    private HealthTipDialog.HealthTipEvent healthTipEvent;

    public HeartbeatTask(Activity activity, HealthTipDialog.HealthTipEvent healthTipEvent){
        this.activity=activity;
        this.healthTipEvent= healthTipEvent;
    }

    @Override
    public void run() {
        new HeartbeatUtil(healthTipEvent).syncHeartbeatUtil(activity);
    }

    public static void restart(Activity activity, HealthTipDialog.HealthTipEvent healthTipEvent) {
        // Cancels the earlier schedule first, so repeated calls never leave two timers running.
        outTimeout();
        timer = new Timer();
        timerTask = new HeartbeatTask(activity,healthTipEvent);

        //每5分钟执行一次
        timer.schedule(timerTask, 0, 5 * 60 * 1000);
    }

    public static void outTimeout() {
        // Does nothing when no schedule is active, so it can be called at any time.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

}
