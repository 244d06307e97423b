// A small stand-in for Xiaomi's market self-update SDK (com.xiaomi.market.sdk), which no registry serves
// here: the state the app sets before a check. The update server cannot be reached from this machine,
// so the check task answers that there is no update.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class XiaomiUpdateAgent {
    /** True while a check runs; the next tap checks again once it is over. */
    public static boolean checkUpdateRunning;
    public static boolean configured;
    public static boolean finished;
    public static boolean checkOnly;
    public static WeakReference<Context> contextRef;
    public static Context appContext;
    public static String serverUrl;
    public static String updateUrl;
    public static Object pendingInfo;
    public static Object pendingResult;
    public static XiaomiUpdateListener listener;

    /** The check: the listener gets UpdateStatus.STATUS_NO_UPDATE on the main thread. */
    public static class CheckUpdateTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            return UpdateStatus.STATUS_NO_UPDATE;
        }

        @Override
        protected void onPostExecute(Integer status) {
            finished = true;
            checkUpdateRunning = false;
            pendingInfo = null;
            pendingResult = status;
            if (listener != null) {
                listener.onUpdateReturned(status, null);
            }
        }
    }
}
