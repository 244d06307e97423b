/*
 * Handles one of several clicks on a fragment, chosen by action, with every branch first passing
 * ClickGuard.allowClick. Most branches open a screen with a slide transition. The others show the
 * add-widget dialog, start an update check, open the store page or compose an email. Store and
 * email failures are caught and shown as toasts.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.AboutUsActivity;
import com.pelvalin.notefairy.FaqActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.MyFragment;
import com.pelvalin.notefairy.PrivacyPolicyActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.SettingsActivity;
import ui.TodoListUtils;
import ui.ClickGuard;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateAgent.CheckUpdateTask;
import com.xiaomi.market.sdk.Client;

public final class MyFragmentClickHandler implements Consumer {
    /**
     * Values 0–6 have their own branches, and every other value opens the FAQ screen.
     */
    public final int action;
    public final MyFragment fragment;

    public MyFragmentClickHandler(MyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public void runAction() {
        switch (action) {
            case 0:
                if (ClickGuard.allowClick()) {
                    Context context = fragment.requireContext();
                    Intent intent = new Intent(context, SettingsActivity.class);
                    fragment.startActivity(intent);
                    // Called right after startActivity so the slide animation applies to this
                    // launch.
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 1:
                if (ClickGuard.allowClick()) {
                    final FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 2:
                if (ClickGuard.allowClick()) {
                    ViewPager2 viewPager = fragment.addWidgetDialog.pager;
                    if (viewPager != null) {
                        // The dialog's pager returns to its first page without animation before
                        // the dialog is shown; a pager that is still null is skipped.
                        viewPager.setCurrentItem(0, false);
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    // Tags the analytics event with where the dialog was opened from.
                    map.put("active_position", "My_Fragment");
                    MobclickAgent.onEventObject(MyApplication.instance, "Show_Add_Activated_Todo_Widget_Dialog", map);
                    TodoListUtils.showAddWidgetDialog(fragment.getActivity(), fragment.addWidgetDialog);
                }
                break;
            case 3:
                if (ClickGuard.allowClick()) {
                    Context context = MyApplication.instance;
                    // one-time setup of the update client
                    synchronized (XiaomiUpdateAgent.class) {
                        // Inside the class lock, checkUpdateRunning stops a second click from
                        // starting another check while one is marked running. A null application
                        // context skips the setup and the task.
                        if (context != null && !XiaomiUpdateAgent.checkUpdateRunning) {
                            XiaomiUpdateAgent.appContext = context.getApplicationContext();
                            XiaomiUpdateAgent.checkUpdateRunning = true;
                            Client.init(context);
                            XiaomiUpdateAgent.contextRef = new WeakReference<>(context);
                            XiaomiUpdateAgent.finished = false;
                            // The configured flag makes the server address setup and the clearing
                            // of pending info and result happen only on the first run.
                            if (!XiaomiUpdateAgent.configured) {
                                XiaomiUpdateAgent.pendingInfo = null;
                                XiaomiUpdateAgent.pendingResult = null;
                                XiaomiUpdateAgent.serverUrl = "https://api.developer.xiaomi.com/autoupdate/";
                                // The update endpoint is the server address with "updateself"
                                // appended.
                                XiaomiUpdateAgent.updateUrl = XiaomiUpdateAgent.serverUrl + "updateself";
                                XiaomiUpdateAgent.configured = true;
                            }
                            new CheckUpdateTask().execute(new Void[0]);
                        }
                    }
                    // These two assignments run on every allowed click, whether or not a new check
                    // was started, and they come after the task is launched.
                    XiaomiUpdateAgent.checkOnly = false;
                    XiaomiUpdateAgent.listener = new TaskDispatcher(2, this);
                }
                break;
            case 4:
                if (ClickGuard.allowClick()) {
                    final FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, AboutUsActivity.class);
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 5:
                if (ClickGuard.allowClick()) {
                    final FragmentActivity activity = fragment.getActivity();
                    // Any exception from the analytics call or from opening the store page is
                    // caught and shown as a toast with its stack trace printed.
                    try {
                        MobclickAgent.onEvent(fragment.getActivity(), "btnRateApp_click");
                        TodoListUtils.openStorePage(activity);
                    } catch (Exception e) {
                        TodoUtils.showToast(fragment.getString(R.string.google_play_not_working));
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                if (ClickGuard.allowClick()) {
                    // ACTION_SENDTO with mailto data targets only email apps; without one,
                    // startActivity throws and the no-mail toast is shown.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.send_email_subject));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.send_email_content));
                    try {
                        fragment.startActivity(emailIntent);
                    } catch (Exception e) {
                        TodoUtils.showToast(fragment.getString(R.string.no_mail));
                    }
                }
                break;
            default:
                if (ClickGuard.allowClick()) {
                    final FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, FaqActivity.class);
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
        }
    }

    @Override
    public void accept(Object ignored) {
        runAction();
    }
}
