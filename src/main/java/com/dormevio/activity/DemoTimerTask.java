/*
 * A task whose every run calls refreshPushWork on the ServiceDemo, on the Timer's background
 * thread.
 */
package com.dormevio.activity;

import java.util.TimerTask;

class DemoTimerTask extends TimerTask {
    final ServiceDemo demo;

    DemoTimerTask(ServiceDemo demo) {
        this.demo = demo;
    }

    @Override
    public void run() {
        demo.refreshPushWork();
    }
}
