/*
 * Shows how many of today's to-dos fall in each of four categories and wires the profile page's
 * buttons. updateCounts tallies MyApplication.todayTodos by catalog, rolls the matching count
 * views and picks the status image. It runs from onStart and whenever the fragment is shown again,
 * so it depends on binding, which onCreateView sets. The shown* fields remember what each view
 * last displayed, so later refreshes only animate counts that changed. onCreateView also chooses
 * the store button's behaviour from the device brand and hides the store card when no usable
 * intent is found.
 */
package com.pelvalin.notefairy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ui.TodoUtils;

import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import ui.ClickGuard;

import app.databinding.MyFragmentBinding;

import java.util.Iterator;

import entity.TodoItem;

import com.jakewharton.rxbinding4.view.RxView;

import app.callbacks.FragmentIntentConsumer;
import app.callbacks.MyFragmentClickHandler;

public class MyFragment extends Fragment {
    /**
     * Assigned in onCreateView and null before it; updateCounts dereferences it, so it must not
     * run earlier.
     */
    public MyFragmentBinding binding;
    /**
     * Taken from the hosting MainActivity rather than created here, so both refer to the same
     * dialog object.
     */
    public AddWidgetBottomDialog addWidgetDialog;
    /**
     * Fresh tallies from the latest updateCounts pass, zeroed at the start of each pass.
     */
    public int generalCount = 0;
    public int lifeCount = 0;
    public int studyCount = 0;
    public int workCount = 0;
    /**
     * Values last written to each rolling view; compared with the fresh tallies so unchanged views
     * are not re-animated.
     */
    public int shownGeneralCount = 0;
    public int shownLifeCount = 0;
    public int shownStudyCount = 0;
    public int shownWorkCount = 0;
    /**
     * True until the first updateCounts, which writes every view unconditionally and then clears
     * it.
     */
    public boolean isFirstUpdate = true;

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible; hiding leaves the views untouched.
        if (!hidden) {
            updateCounts();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        updateCounts();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Recounts from scratch on every call, so removed to-dos drop out without any bookkeeping
     * elsewhere. Catalog values outside 0 to 3 match no case and are counted nowhere, and they are
     * also left out of the total used for the status image. Example: catalogs 0, 0, 2, 7 give
     * general 2, study 1, life 0, work 0.
     */
    public final void updateCounts() {
        this.generalCount = 0;
        this.lifeCount = 0;
        this.studyCount = 0;
        this.workCount = 0;
        Iterator<TodoItem> it = MyApplication.todayTodos.iterator();
        while (it.hasNext()) {
            int catalog = it.next().catalog;
            switch (catalog) {
                case 0:
                    this.generalCount++;
                    break;
                case 1:
                    this.lifeCount++;
                    break;
                case 2:
                    this.studyCount++;
                    break;
                case 3:
                    this.workCount++;
                    break;
            }
        }
        // The first pass writes and rolls all four views even when a count is 0, so each view
        // starts from a defined value.
        if (this.isFirstUpdate) {
            this.binding.lifeCountView.setText(String.valueOf(this.lifeCount));
            this.binding.lifeCountView.setSpeeds(1);
            this.binding.lifeCountView.startRolling();
            this.shownLifeCount = this.lifeCount;
            this.binding.studyCountView.setText(String.valueOf(this.studyCount));
            this.binding.studyCountView.setSpeeds(1);
            this.binding.studyCountView.startRolling();
            this.shownStudyCount = this.studyCount;
            this.binding.workCountView.setText(String.valueOf(this.workCount));
            this.binding.workCountView.setSpeeds(1);
            this.binding.workCountView.startRolling();
            this.shownWorkCount = this.workCount;
            this.binding.generalCountView.setText(String.valueOf(this.generalCount));
            this.binding.generalCountView.setSpeeds(1);
            this.binding.generalCountView.startRolling();
            this.shownGeneralCount = this.generalCount;
            // Flips the flag from true to false, so every later pass takes the change-only branch.
            this.isFirstUpdate = !this.isFirstUpdate;
        } else {
            // Each view is re-rolled only when its count differs from the one last shown. For
            // example, shown life 3 with a new count of 3 leaves the view as it is, while a new
            // count of 4 rolls it and stores 4.
            if (this.shownLifeCount != this.lifeCount) {
                this.binding.lifeCountView.setText(String.valueOf(this.lifeCount));
                this.binding.lifeCountView.setSpeeds(1);
                this.binding.lifeCountView.startRolling();
                this.shownLifeCount = this.lifeCount;
            }
            if (this.shownStudyCount != this.studyCount) {
                this.binding.studyCountView.setText(String.valueOf(this.studyCount));
                this.binding.studyCountView.setSpeeds(1);
                this.binding.studyCountView.startRolling();
                this.shownStudyCount = this.studyCount;
            }
            if (this.shownWorkCount != this.workCount) {
                this.binding.workCountView.setText(String.valueOf(this.workCount));
                this.binding.workCountView.setSpeeds(1);
                this.binding.workCountView.startRolling();
                this.shownWorkCount = this.workCount;
            }
            if (this.shownGeneralCount != this.generalCount) {
                this.binding.generalCountView.setText(String.valueOf(this.generalCount));
                this.binding.generalCountView.setSpeeds(1);
                this.binding.generalCountView.startRolling();
                this.shownGeneralCount = this.generalCount;
            }
        }
        // The image follows the total of the four counts. For example, 12 general plus 8 work
        // gives 20 and picks the "many" image, while 19 keeps the "few" one.
        if (this.generalCount + this.lifeCount + this.workCount + this.studyCount >= 20) {
            this.binding.statusImage.setImageResource(R.drawable.my_status_many);
        } else {
            this.binding.statusImage.setImageResource(R.drawable.my_status_few);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment container attaches the returned
        // root itself.
        View root = layoutInflater.inflate(R.layout.fragment_my, viewGroup, false);
        // The cast holds only if the binder registered for fragment_my produces a
        // MyFragmentBinding.
        this.binding = (MyFragmentBinding) DataBindingUtil.sMapper.getDataBinder(root, R.layout.fragment_my);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        this.addWidgetDialog = ((MainActivity) getActivity()).addWidgetDialog;
        RxView.clicks(this.binding.addWidgetCard).subscribe(new MyFragmentClickHandler(this, 2));
        // The store button opens the device vendor's app market, or is hidden when none is available
        if (TodoUtils.getDeviceBrand().equalsIgnoreCase("xiaomi")) {
            // For this brand the click goes straight to the shared handler with code 3, with no
            // intent check, so the store card always stays visible.
            RxView.clicks(this.binding.marketButton).subscribe(new MyFragmentClickHandler(this, 3));
        } else if (TodoUtils.getDeviceBrand().equalsIgnoreCase("honor")) {
            // The intent is pinned to one store package; if ClickGuard.hasActivityFor rejects it,
            // the card is hidden instead of leaving a button that does nothing.
            Intent honorMarketIntent = new Intent();
            honorMarketIntent.setPackage("com.hihonor.appmarket");
            honorMarketIntent.setAction("android.intent.action.VIEW");
            honorMarketIntent.setData(Uri.parse("market://details?id=com.pelvalin.notefairy"));
            if (ClickGuard.hasActivityFor(requireContext(), honorMarketIntent)) {
                RxView.clicks(this.binding.marketButton).subscribe(new FragmentIntentConsumer(this, honorMarketIntent, 0));
            } else {
                this.binding.marketCard.setVisibility(View.GONE);
            }
        } else if (TodoUtils.getDeviceBrand().equalsIgnoreCase("oppo") || TodoUtils.getDeviceBrand().equalsIgnoreCase("oneplus") || TodoUtils.getDeviceBrand().equalsIgnoreCase("realme")) {
            // All three brand strings share this one intent, and its target package is chosen
            // below.
            Uri oppoUri = Uri.parse("market://details?id=com.pelvalin.notefairy&caller=com.pelvalin.notefairy&atd=true");
            Intent oppoMarketIntent = new Intent("android.intent.action.VIEW", oppoUri);
            PackageManager pm = requireContext().getPackageManager();
            // getPackageInfo throws NameNotFoundException when the first package is absent, which
            // lands in the catch and tries the second package. If the first is installed but
            // disabled, nothing is thrown, so the second is not tried and the intent keeps no
            // package.
            try {
                PackageInfo oppoPackageInfo = pm.getPackageInfo("com.oppo.market", 0);
                if (oppoPackageInfo != null && oppoPackageInfo.applicationInfo != null && oppoPackageInfo.applicationInfo.enabled) {
                    oppoMarketIntent.setPackage("com.oppo.market");
                }
            } catch (Throwable th) {
                try {
                    PackageInfo heytapPackageInfo = pm.getPackageInfo("com.heytap.market", 0);
                    if (heytapPackageInfo != null && heytapPackageInfo.applicationInfo != null && heytapPackageInfo.applicationInfo.enabled) {
                        oppoMarketIntent.setPackage("com.heytap.market");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If neither package is found, the trace is printed and the intent stays
                    // unpinned, leaving the decision to the check below.
                    e.printStackTrace();
                }
            }
            if (ClickGuard.hasActivityFor(requireContext(), oppoMarketIntent)) {
                RxView.clicks(this.binding.marketButton).subscribe(new FragmentIntentConsumer(this, oppoMarketIntent, 1));
            } else {
                this.binding.marketCard.setVisibility(View.GONE);
            }
        } else if (TodoUtils.getDeviceBrand().equalsIgnoreCase("vivo")) {
            Intent vivoMarketIntent = new Intent();
            // The package name is read at runtime rather than written into the URI string.
            vivoMarketIntent.setData(Uri.parse("vivomarket://details?id=" + requireContext().getPackageName() + "&th_name=self_update"));
            vivoMarketIntent.setPackage("com.bbk.appstore");
            // NEW_TASK lets the store start in its own task, as is needed when starting from
            // outside an activity context.
            vivoMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ClickGuard.hasActivityFor(requireContext(), vivoMarketIntent)) {
                RxView.clicks(this.binding.marketButton).subscribe(new FragmentIntentConsumer(this, vivoMarketIntent, 2));
            } else {
                this.binding.marketCard.setVisibility(View.GONE);
            }
        } else {
            // Every other brand has no store entry, so the card is removed from the layout.
            this.binding.marketCard.setVisibility(View.GONE);
        }
        // The remaining buttons all use MyFragmentClickHandler with this fragment and are told
        // apart only by the integer code.
        RxView.clicks(this.binding.aboutUsButton).subscribe(new MyFragmentClickHandler(this, 4));
        RxView.clicks(this.binding.rateButton).subscribe(new MyFragmentClickHandler(this, 5));
        RxView.clicks(this.binding.contactUsButton).subscribe(new MyFragmentClickHandler(this, 6));
        RxView.clicks(this.binding.faqButton).subscribe(new MyFragmentClickHandler(this, 7));
        RxView.clicks(this.binding.settingsButton).subscribe(new MyFragmentClickHandler(this, 0));
        RxView.clicks(this.binding.privacyPolicyButton).subscribe(new MyFragmentClickHandler(this, 1));
        return root;
    }
}
