// Stand-in for Xiaomi's market self-update SDK (its background check task), not served here.
// The update server cannot be reached from this machine, so the check answers that there is no
// update: the listener set in UpdateAgent gets NO_UPDATE on the main thread.
package update;

import android.os.AsyncTask;

public class UpdateCheckTask extends AsyncTask<Void, Void, Integer> {
    @Override
    protected Integer doInBackground(Void... voids) {
        return UpdateAgent.NO_UPDATE;
    }

    @Override
    protected void onPostExecute(Integer status) {
        UpdateAgent.finished = true;
        UpdateAgent.initialized = false; // the SDK's "checking" flag: the check is over, the next tap checks again
        UpdateAgent.pendingInfo = null;
        UpdateAgent.pendingResult = status;
        if (UpdateAgent.listener != null) {
            UpdateAgent.listener.onUpdateReturned(status, null);
        }
    }
}
