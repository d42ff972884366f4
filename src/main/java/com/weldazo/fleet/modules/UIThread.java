package com.weldazo.fleet.modules;

import android.os.Handler;
import android.os.Looper;

/**
 * The PostExecutionThread of the modules: runs each posted runnable on the main (UI) thread, so
 * listener callbacks may touch views.
 */
public class UIThread implements PostExecutionThread {

    private static UIThread sUIThread;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UIThread() {
    }

    public static synchronized UIThread getInstance() {
        if (sUIThread == null) {
            sUIThread = new UIThread();
        }
        return sUIThread;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
