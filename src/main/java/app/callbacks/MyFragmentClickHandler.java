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
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;
import update.UpdateAgent;
import update.UpdateCheckTask;
import update.UpdateEnvironment;

public final class MyFragmentClickHandler implements Consumer {
    public final int action;
    public final MyFragment fragment;

    public MyFragmentClickHandler(MyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public void runAction() {
        switch (action) {
            case 0:
                if (e_2.z()) {
                    Context context = fragment.i();
                    Intent intent = new Intent(context, SettingsActivity.class);
                    fragment.startActivity(intent);
                    fragment.g().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 1:
                if (e_2.z()) {
                    final FragmentActivity activity = fragment.g();
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    fragment.startActivity(intent);
                    fragment.g().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 2:
                if (e_2.z()) {
                    ViewPager2 viewPager = fragment.addWidgetDialog.pager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("active_position", "My_Fragment");
                    MobclickAgent.onEventObject(MyApplication.instance, "Show_Add_Activated_Todo_Widget_Dialog", map);
                    c_2.B1(fragment.g(), fragment.addWidgetDialog);
                }
                break;
            case 3:
                if (e_2.z()) {
                    Context context = MyApplication.instance;
                    // one-time setup of the update client
                    synchronized (UpdateAgent.class) {
                        if (context != null && !UpdateAgent.initialized) {
                            e_2.C = context.getApplicationContext();
                            UpdateAgent.initialized = true;
                            UpdateEnvironment.init(context);
                            UpdateAgent.contextRef = new WeakReference<>(context);
                            UpdateAgent.finished = false;
                            if (!UpdateAgent.configured) {
                                UpdateAgent.pendingInfo = null;
                                UpdateAgent.pendingResult = null;
                                c_2.n = "https://api.developer.xiaomi.com/autoupdate/";
                                c_2.o = c_2.n + "updateself";
                                UpdateAgent.configured = true;
                            }
                            new UpdateCheckTask().execute(new Void[0]);
                        }
                    }
                    UpdateAgent.checkOnly = false;
                    UpdateAgent.listener = new TaskDispatcher(2, this);
                }
                break;
            case 4:
                if (e_2.z()) {
                    final FragmentActivity activity = fragment.g();
                    Intent intent = new Intent(activity, AboutUsActivity.class);
                    fragment.startActivity(intent);
                    fragment.g().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 5:
                if (e_2.z()) {
                    final FragmentActivity activity = fragment.g();
                    try {
                        MobclickAgent.onEvent(fragment.g(), "btnRateApp_click");
                        c_2.b(activity);
                    } catch (Exception e) {
                        TodoUtils.showToast(fragment.o(R.string.google_play_not_working));
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                if (e_2.z()) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.o(R.string.send_email_subject));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, fragment.o(R.string.send_email_content));
                    try {
                        fragment.startActivity(emailIntent);
                    } catch (Exception e) {
                        TodoUtils.showToast(fragment.o(R.string.no_mail));
                    }
                }
                break;
            default:
                if (e_2.z()) {
                    final FragmentActivity activity = fragment.g();
                    Intent intent = new Intent(activity, FaqActivity.class);
                    fragment.startActivity(intent);
                    fragment.g().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
        }
    }

    @Override
    public void accept(Object __unused) {
        runAction();
    }
}
