/*
 * Handles results that other activities return to the main screen, and kind picks the branch. Kind
 * 0 reads a JSON array of new rows, kind 1 only reacts to a cancel flag, and any other kind reads
 * a serialized collection. Each branch acts only when MyApplication.lastSyncTime equals today's
 * day count since the epoch. When there is new content, it switches to the to-do tab, navigates to
 * the to-do fragment if needed, and posts follow-up work on a Handler after a delay. In every
 * branch, the cancel flag in the extras animates the tab icons back.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;

import app.home.ActionTask;
import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import entity.CollectionEntity;
import events.CollectionAddEvent;
import events.TabSwitchEvent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.time.ZonedDateTime;
import java.util.HashMap;

/**
 * Registered as an activity-result callback; the kind fixed at construction decides which launch
 * this instance serves.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The local date is taken once per call, so every branch compares lastSyncTime against the
     * same day; any other value makes the whole call do nothing.
     */
    public void handleResult(ActivityResult result) {
        var today = ZonedDateTime.now().toLocalDate();

        switch (kind) {
            case 0 -> {
                if (result != null) {
                    long todayLong = today.toEpochDay();

                    if (MyApplication.lastSyncTime == todayLong) {
                        var data = result.getData();
                        // Defaults to "[]" so that a result with no Intent counts as no new rows
                        // and skips the tab switch below.
                        String newDataRows = "[]";
                        if (data != null) {
                            var bundle = data.getExtras();
                            newDataRows = (String) bundle.get("newDataRows");
                            var isCancel = bundle.getBoolean("isCancelBtn");
                            if (isCancel) {
                                this.activity.animateIconTint(this.activity.binding.leftTabIcon, this.activity.binding.rightTabIcon, false);
                            }
                        }

                        // "[]" is the empty JSON array, so only a non-empty row list triggers the
                        // switch and the follow-up task.
                        if (!newDataRows.equals("[]")) {
                            EventBus.getDefault().post(new TabSwitchEvent(0));

                            if (this.activity.navController.getCurrentDestination().getId() != R.id.todoFragment) {
                                this.activity.navController.navigate(R.id.todoFragment);
                            }

                            // No delay when the pager already shows page 0; otherwise it waits 300
                            // ms after the tab switch posted above before TaskRunnable 16 receives
                            // the rows.
                            long delayMills = (this.activity.todoFragment.viewPager.getCurrentItem() == 0) ? 0 : 300;
                            new Handler().postDelayed(new TaskRunnable(this, newDataRows, 16), delayMills);
                        }
                    }
                }
            }
            case 1 -> {
                if (result != null) {
                    long todayLong = today.toEpochDay();

                    // Kind 1 never switches tabs or posts work; the only effect is the icon
                    // animation when the cancel flag is set.
                    if (MyApplication.lastSyncTime == todayLong) {
                        var data = result.getData();
                        if (data != null) {
                            var bundle = data.getExtras();
                            var isCancel = bundle.getBoolean("isCancelBtn");
                            if (isCancel) {
                                this.activity.animateIconTint(this.activity.binding.leftTabIcon, this.activity.binding.rightTabIcon, false);
                            }
                        }
                    }
                }
            }
            default -> {
                // Only results with RESULT_OK are processed in this branch.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    long todayLong = today.toEpochDay();

                    if (MyApplication.lastSyncTime == todayLong) {
                        var data = result.getData();
                        var bundle = data.getExtras();
                        String entityJson = bundle.getString("collectionEntity");

                        // Gson writes a null object as the text "null", so this skips results that
                        // carry no collection.
                        if (!entityJson.equals("null")) {
                            EventBus.getDefault().post(new TabSwitchEvent(1));

                            if (this.activity.navController.getCurrentDestination().getId() != R.id.todoFragment) {
                                this.activity.navController.navigate(R.id.todoFragment);
                            }

                            // Uses the same delay rule as kind 0, but keyed to page 1 to match
                            // TabSwitchEvent(1) above.
                            long delayMills = (this.activity.todoFragment.viewPager.getCurrentItem() == 1) ? 0 : 300;
                            var fragment = this.activity.homeCollectionFragment;
                            // The collection is only added when the collection fragment and its
                            // adapter both exist; otherwise the tab switch still happens, but
                            // nothing is inserted or tracked.
                            if (fragment != null && fragment.collectionListAdapter != null) {
                                var collection = new Gson().fromJson(entityJson, CollectionEntity.class);
                                EventBus.getDefault().post(
                                        new CollectionAddEvent(
                                                collection.getTitle(),
                                                collection.getTodos())
                                );
                                // Inserted at index 0, so the newest collection comes first in the
                                // shared list.
                                MyApplication.collections.add(0, collection);
                                HashMap<String, Object> trackingProperties = new HashMap<>();
                                trackingProperties.put("active_position", "Home_Page");
                                // Analytics gets the Add_Todos key only when the collection
                                // arrived with at least one to-do.
                                if (!collection.getTodos().isEmpty()) {
                                    trackingProperties.put("Add_Todos", "Add_Todos");
                                }
                                MobclickAgent.onEventObject(MyApplication.instance, "Create_Collection", trackingProperties);
                                new Handler().postDelayed(new ActionTask(2, this), delayMills);
                            }
                        }
                        // Read after the collection handling, so the cancel flag is honoured
                        // whether or not a collection was returned.
                        var isCancel = bundle.getBoolean("isCancelBtn");
                        if (isCancel) {
                            this.activity.animateIconTint(this.activity.binding.leftTabIcon, this.activity.binding.rightTabIcon, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object object) {
        // Every kind casts the raw result to ActivityResult and delegates to handleResult, which
        // is where kind is actually examined.
        switch (kind) {
            case 0 -> handleResult((ActivityResult) object);
            case 1 -> handleResult((ActivityResult) object);
            default -> handleResult((ActivityResult) object);
        }
    }
}
