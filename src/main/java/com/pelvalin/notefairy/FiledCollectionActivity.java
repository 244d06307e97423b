/*
 * Shows a list of collections that activation and deletion events remove from and filing events
 * add to. onCreate starts a load on an IO thread, whose results CollectionLoader handles on the
 * main thread. showAdapterMode switches the RecyclerView between a skeleton placeholder and the
 * real list over the collections field. While started, the page is registered on EventBus, and
 * each handler edits that same list and notifies the adapter. Removals are followed 300 ms later
 * by a CollectionEmptyRunnable.
 */
package com.pelvalin.notefairy;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import app.callbacks.CollectionEmptyRunnable;
import app.callbacks.CollectionLoader;
import app.list.FadeInAdapter;
import app.list.MultiTypeAdapter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import base.BaseActivity;

import entity.CollectionEntity;

import events.CollectionActivatedEvent;
import events.CollectionDeletedEvent;
import events.CollectionFiledEvent;
import events.CollectionUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.tasks.TaskRunnable;

public class FiledCollectionActivity extends BaseActivity {
    public MultiTypeAdapter collectionAdapter;
    public RecyclerView recyclerView;
    public ConcatAdapter concatAdapter;
    public List<CollectionEntity> collections;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filed_collection);
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
        // Loader code 2 produces the data on an IO thread; on the main thread code 0 handles each
        // result and code 1 an error.
        Observable.create(new CollectionLoader(this, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionLoader(this, 0), new CollectionLoader(this, 1));

        findViewById(R.id.back).setOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // The entering page uses right_in while this one leaves with bottom_out.
        this.overridePendingTransition(R.anim.right_in, R.anim.bottom_out);
    }
    
    /**
     * Mode 1 installs a new ConcatAdapter wrapping a MultiTypeAdapter over collections when the
     * view has no adapter or still shows the skeleton, and otherwise keeps the existing real
     * adapter. Any other mode installs the skeleton FadeInAdapter.
     */
    public final void showAdapterMode(int mode) {
        if (mode == 1) {
            if (!(recyclerView.getAdapter() instanceof FadeInAdapter)) {
                if (recyclerView.getAdapter() == null) {
                    concatAdapter = new ConcatAdapter();
                    collectionAdapter = new MultiTypeAdapter(this, collections);
                    concatAdapter.addAdapter(0, collectionAdapter);
                    recyclerView.setAdapter(concatAdapter);
                }
            } else {
                concatAdapter = new ConcatAdapter();
                collectionAdapter = new MultiTypeAdapter(this, collections);
                concatAdapter.addAdapter(0, collectionAdapter);
                recyclerView.setAdapter(concatAdapter);
            }
        } else {
            FadeInAdapter fadeInAdapterSkeleton = new FadeInAdapter(R.layout.adapter_collection_skeleton);
            recyclerView.setAdapter(fadeInAdapterSkeleton);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events arrive while the page is
        // visible, and sticky handlers also get the last posted event on registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCollectionDeletedMes(CollectionDeletedEvent event) {
        if (collections == null) return; // still loading: the list comes from the database, where the change is
        for (int i = 0; i < collections.size(); i++) {
            if (event.collection.getId() == collections.get(i).getId()) {
                collections.remove(i);
                collectionAdapter.notifyItemRemoved(i);
                break;
            }
        }
        new Handler().postDelayed(new CollectionEmptyRunnable(this, 1), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFiledCollectionEditMes(CollectionUpdatedEvent event) {
        for (int i = 0; i < collections.size(); i++) {
            if (collections.get(i).getId() == event.collection.getId()) {
                collections.set(i, event.collection);
                collectionAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCollectionActivatedMes(CollectionActivatedEvent event) {
        if (collections == null) return; // still loading: the list comes from the database, where the change is
        for (int i = 0; i < collections.size(); i++) {
            if (event.collection.getId() == collections.get(i).getId()) {
                collections.remove(i);
                collectionAdapter.notifyItemRemoved(i);
                break;
            }
        }
        new Handler().postDelayed(new CollectionEmptyRunnable(this, 0), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent event) {
        if (collections.isEmpty()){
            showAdapterMode(1);
        }
        new Handler().postDelayed(new TaskRunnable(this, event, 10)
                , 300);
    }

}
