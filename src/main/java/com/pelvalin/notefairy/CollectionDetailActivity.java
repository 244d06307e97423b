/*
 * Shows one collection, chosen by the id in the launch extras, as a title plus tabs in a view
 * pager. The tabs are a CollectionDetailFragment and, except when rebuildTabs sees state 1, a
 * CollectionFragment, both given the collection serialized by Gson. If the id is not in
 * MyApplication.collections, a CollectionDetailHandler loads it on an io thread and delivers to
 * handler codes 0 or 1 on the main thread. While started, the screen listens on EventBus for
 * activation and filing events, which update the state and title and rebuild the tabs.
 */
package com.pelvalin.notefairy;

import android.os.Bundle;
import android.view.Window;

import util.CommonUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityOptionsCompat;

import app.callbacks.CollectionDetailHandler;
import app.callbacks.StringArrayFactory;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import databinding.CollectionDetailBinding;

import decoration.DefaultEdgeFactory;

import entity.CollectionEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CollectionActivatedEvent;
import events.CollectionFiledEvent;

import app.home.CollectionDetailFragment;
import app.home.CollectionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import com.jakewharton.rxbinding4.view.RxView;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.TodoUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CollectionDetailActivity extends MyBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public CollectionDetailBinding binding;
    public CollectionEntity collection;
    public ArrayList tabFragments;
    public ArrayList tabTitles;
    /**
     * Id read from the extras; MyApplication.collections is searched by it.
     */
    public long collectionId;
    /**
     * Compared case-insensitively with "Widget", which makes back return to the main screen and
     * sends an analytics event on create.
     */
    public String fromSource = "";
    public ActivityOptionsCompat transitionOptions;
    public ActivityResultLauncher resultLauncher;
    /**
     * Set once the id is found in MyApplication.collections; it decides between building the tabs
     * at once and loading through CollectionDetailHandler.
     */
    public boolean isFound = false;
    public int startPosition;

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCollectionActivatedMes(CollectionActivatedEvent event) {


        // Activation means state 0, which updateTitle shows with the default name and color and
        // rebuildTabs answers with both tabs.
        this.collection.setState(0);
        this.updateTitle();
        this.rebuildTabs();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (this.fromSource.equalsIgnoreCase("Widget")) {
            TodoUtils.backToMain(this, null);
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before the content view is set, which happens a
        // few lines below through DataBindingUtil.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.bgC);
        statusBar.navigationBarColor(R.color.bgC);
        statusBar.init();
        this.binding = DataBindingUtil.setContentView(this, R.layout.collection_detail);
        Bundle extras = this.getIntent().getExtras();
        // The intent must carry extras here, or these reads fail; a missing collectionId reads as
        // 0 and a missing isFrom as "Undefined".
        this.collectionId = extras.getLong("collectionId");
        this.fromSource = extras.getString("isFrom", "Undefined");
        if (this.fromSource.equalsIgnoreCase("Widget")) {
            // Only widget launches are reported to analytics, with the source under the key
            // active_position.
            HashMap map = CommonUtils.mapOf("active_position", "Widget");
            MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", map);
        }
        this.startPosition = extras.getInt("position");

        // A linear scan by id that stops at the first match; the entity object from the list is
        // kept, so later setState calls act on that same object.
        for (CollectionEntity entity : MyApplication.collections) {
            if (entity.getId() == this.collectionId) {
                this.collection = entity;
                this.isFound = true;
                break;
            }
        }
        ((RecyclerView) this.binding.viewPager.getChildAt(0)).setEdgeEffectFactory(new DefaultEdgeFactory());
        // Keeps one page on each side of the current one created, so with two tabs both fragments
        // stay alive.
        this.binding.viewPager.setOffscreenPageLimit(1);
        this.tabTitles = new ArrayList();
        this.tabFragments = new ArrayList<>();
        if (isFound) {
            this.binding.titleView.setText(this.getString(R.string.def_collection_name));
            this.binding.titleView.setTextColor(this.getColor(R.color.gr5));
            this.tabTitles.add(this.getString(R.string.colDetailTabOne));
            this.tabTitles.add(this.getString(R.string.finishTodoCollection));
            // Both tabs get the same JSON snapshot taken at this moment; later changes reach them
            // only when rebuildTabs serializes again.
            String collectionJson = (new Gson()).toJson(this.collection);
            this.tabFragments.add(CollectionDetailFragment.newInstance(collectionJson));
            Fragment fragment = new CollectionFragment();
            Bundle args = new Bundle();
            args.putString("param1", collectionJson);
            fragment.setArguments(args);
            this.tabFragments.add(fragment);
            this.setupTabs();
        } else {
            // The handler with code 2 is the Observable source, run on an io thread; results go to
            // code 0 and errors to code 1 on the main thread, and no tabs are built at this point.
            Observable task = Observable.create(new CollectionDetailHandler(this, 2));
            task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectionDetailHandler(this, 0), new CollectionDetailHandler(this, 1));
        }
        // throttleFirst passes the first tap and drops further ones for 500 ms; taps at 0, 200 and
        // 600 ms let the first and third through.
        RxView.clicks(this.binding.clickTarget).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new CollectionDetailHandler(this,
                3));
        StartActivityForResult contract = new StartActivityForResult();
        this.resultLauncher = this.registerForActivityResult(contract, new CollectionDetailHandler(this, 4));
        // Same throttling with a 300 ms window.
        RxView.clicks(this.binding.moreButton).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new CollectionDetailHandler(this, 5));
    }

    /**
     * Shared-element callback and window transitions are cleared and references dropped before
     * super.onDestroy().
     */
    @Override
    public final void onDestroy() {
        this.binding = null;
        this.collection = null;
        this.tabTitles = null;
        this.tabFragments = null;
        this.resultLauncher = null;
        this.setExitSharedElementCallback((android.app.SharedElementCallback) null);
        this.getWindow().setSharedElementEnterTransition(null);
        this.getWindow().setSharedElementExitTransition(null);
        this.getWindow().setSharedElementReturnTransition(null);
        this.getWindow().setSharedElementReenterTransition(null);
        if (this.transitionOptions != null) {
            this.transitionOptions.toBundle().clear();
            this.transitionOptions = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void setupTabs() {
        this.binding.collectionTitle.setText(this.collection.getTitle());

        // The titles become a String[] through StringArrayFactory; the two lists are built side by
        // side, so index n of each belongs to the same tab.
        this.binding.tabLayout.setViewPager(this.binding.viewPager, (String[]) this.tabTitles.stream().toArray
                (new StringArrayFactory()), this.tabFragments);
    }

    public final void rebuildTabs() {
        this.tabTitles = new ArrayList<>();
        this.tabFragments = new ArrayList<>();
        // State 1 gets only the first tab, and any other state gets both; fresh lists are made
        // each time, so the old fragments are no longer held here.
        if (this.collection.getState() == 1) {
            String collectionJson = (new Gson()).toJson(this.collection);
            this.tabTitles.add(this.getString(R.string.colDetailTabOne));
            this.tabFragments.add(CollectionDetailFragment.newInstance(collectionJson));
        } else {
            String collectionJson = (new Gson()).toJson(this.collection);
            this.tabTitles.add(this.getString(R.string.colDetailTabOne));
            this.tabFragments.add(CollectionDetailFragment.newInstance(collectionJson));
            this.tabTitles.add(this.getString(R.string.finishTodoCollection));
            Fragment fragment = new CollectionFragment();
            Bundle args = new Bundle();
            args.putString("param1", collectionJson);
            fragment.setArguments(args);
            this.tabFragments.add(fragment);
        }
        this.setupTabs();
    }

    public final void updateTitle() {
        // State 0 shows the default name in one color; any other state shows the hidden name in
        // another.
        if (this.collection.getState() == DEFAULT_VALUE) {
            this.binding.titleView.setText(this.getString(R.string.def_collection_name));
            this.binding.titleView.setTextColor(this.getColor(R.color.gr5));
        } else {
            this.binding.titleView.setText(this.getString(R.string.hidden_collection_name));
            this.binding.titleView.setTextColor(this.getColor(R.color.od2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent event) {


        // The event's collection replaces the one held here, and the title and tabs are rebuilt
        // from its state.
        this.collection = event.collection;
        this.updateTitle();
        this.rebuildTabs();
    }
}
