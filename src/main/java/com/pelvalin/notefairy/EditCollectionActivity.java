package com.pelvalin.notefairy;

import android.os.Bundle;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import app.callbacks.CollectionFilterPredicate;
import app.callbacks.CollectionSaveConsumer;
import app.callbacks.EditCollectionCallback;
import app.callbacks.FieldTextWatcher;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;
import com.gyf.immersionbar.ImmersionBar;

import databinding.EditCollectionActivityBinding;

import dialog.InfoCardChangeListener;

import entity.CollectionEntity;

import events.CollectionsLoadedEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.jakewharton.rxbinding4.view.RxView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.core.Observable;


import ui.TodoUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.KeyboardUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Implements InfoCardChangeListener only to reset currentStep when an info card reports a change.
 */
public class EditCollectionActivity extends BaseActivity implements InfoCardChangeListener {

  public static final int DEFAULT_INDEX = 0;
  public CollectionEntity collection;
  public EditCollectionActivityBinding binding;
  /**
   * Both come from the intent extras and are -1 when the key is absent; a position of -1 makes
   * onCreate give up.
   */
  public int position;
  public long collectionId;
  public long timestamp;
  public ArrayList matchedItems = new ArrayList<>();
  public String collectionName;
  /**
   * Snapshot of the title at load time, kept next to collectionName, which starts with the same
   * value.
   */
  public String originalTitle;
  public long pendingCollectionId, updateTime;
  /** The card's lists (MyApplication.cacheMap); an archived collection has no card, so its edit works on empty ones. */
  public List todayTodos = new ArrayList(), footerItems = new ArrayList(), laterTodos = new ArrayList(), removedTodos, addedTodos;

  /**
   * InfoCard
   */
  public ChooseTodosInfoCardComponent todosInfoCard;

  /**
   * currentPage
   */
  public int currentStep = 0;

  /**
   * Replaced in the ready handler, either by the cached lists or by new empty ones.
   */
  public List selectedItems, unselectedItems, draftItems = null, allItems, savedItems = null;

  /**
   * Gives selectedItems a non-null list before the ready event arrives; the handler replaces it
   * later.
   */
  public EditCollectionActivity() {
    selectedItems = new ArrayList<>();
  }

  /**
   * Because the event is sticky and registration happens in onStart, an event posted during
   * onCreate is still delivered once the activity starts, on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void getEditCollectionActivityReadyMes(CollectionsLoadedEvent collectionsLoadedEvent) {
    EventBus.getDefault().removeStickyEvent(collectionsLoadedEvent); // taken once: not again at the next start, nor by the next editor
    // The cache is keyed by the collection object and holds three lists: index 0 selected, 1
    // unselected, 2 all. With no entry, all three start empty.
    List cache = (List) MyApplication.instance.cacheMap.get(collection);
    if (cache != null) {
      selectedItems = (List) cache.get(0);
      unselectedItems = (List) cache.get(1);
      allItems = (List) cache.get(2);
    } else {
      selectedItems = new ArrayList<>();
      unselectedItems = new ArrayList<>();
      allItems = new ArrayList<>();
    }
    collectionName = collection.getTitle();
    originalTitle = collectionName;
    pendingCollectionId = collectionId;
    // 设置标题输入框
    binding.titleText.addTextChangedListener(new FieldTextWatcher(0, this));
    binding.titleText.setText(collection.getTitle());
    ArrayList chosenTodos = new ArrayList(collection.getTodos());
    // 初始化选中项目列表
    binding.todosButton.setData(chosenTodos);
    matchedItems.addAll((Collection) MyApplication.todayTodos.stream().filter(new CollectionFilterPredicate(this, 0)).collect(Collectors.toList()));
    matchedItems.addAll((Collection) MyApplication.laterTodos.stream().filter(new CollectionFilterPredicate(this, 1)).collect(Collectors.toList()));
    // 500ms 内只响应第一次点击
    RxView.clicks(binding.saveButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new CollectionSaveConsumer(this));
    // Counts matched items that pass predicate mode 2. With a count of 3, the chosen_todos_count
    // string is formatted with 3 and shown in the selected state; a count of 0 shows the empty
    // state instead.
    int count = (int) matchedItems.stream().filter(new CollectionFilterPredicate(this, 2)).count();
    if (count != 0) {
      String title = String.format(getString(R.string.chosen_todos_count), count);
      chosenTodos = new ArrayList(collection.getTodos());
      // 初始化选中项目列表
      binding.todosButton.setData(chosenTodos);
      binding.todosButton.applySelectedState(title, getString(R.string.already_chose));
    } else {
      binding.todosButton.applyEmptyState();
    }

    RxView.clicks(binding.todosButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditCollectionCallback(this, 5));
    RxView.clicks(binding.mRoot.findViewById(R.id.btn_cancel_edit))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditCollectionCallback(this, 6));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Drops any CollectionsLoadedEvent the bus still holds as sticky, so a later registration does
    // not receive a leftover one.
    EventBus.getDefault().removeStickyEvent(CollectionsLoadedEvent.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 自定义转场动画
    Window window = getWindow();
    // Android requires requestFeature before any content is set, so this has to come before
    // setContentView on the next line.
    window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_collection);
    // The status and navigation bar settings are only collected here; init() applies them all at
    // once.
    ImmersionBar statusBarConfig = ImmersionBar.with(this);
    statusBarConfig.transparentStatusBar();
    statusBarConfig.statusBarDarkFont(true);
    statusBarConfig.statusBarColor(R.color.edit_status_bar);
    statusBarConfig.fitsSystemWindows(true);
    statusBarConfig.navigationBarColor(R.color.collectionPopupShadow);
    statusBarConfig.init();
    // 获取position和collectionId
    Bundle extras = getIntent().getExtras();
    position = extras.getInt("position", -1);
    collectionId = extras.getLong("collectionId", -1);
    if (position != -1) {
      // 给TextBox设置transitionName
      binding.titleText.setTransitionName(collectionId + "collectionText");
      // Linear search by id that stops at the first match.
      for (int i = 0; i < MyApplication.collections.size(); i++) {
        if (MyApplication.collections.get(i).getId() == collectionId) {
          collection = MyApplication.collections.get(i);
          break;
        }
      }
      if (collection == null) {
        // 列表中未找到时异步加载
        Observable.create(new EditCollectionCallback(this, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditCollectionCallback(this, 2), new EditCollectionCallback(this, 3));
      } else {
        // Posted sticky because the subscriber is not registered until onStart.
        EventBus.getDefault().postSticky(new CollectionsLoadedEvent());
      }
    } else {
      TodoUtils.showToast("数据错误");
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the references the activity holds so the destroyed activity does not keep its views
    // and lists reachable.
    binding = null;
    matchedItems = null;
    todosInfoCard = null;
    draftItems = null;
    savedItems = null;
    selectedItems = null;
    unselectedItems = null;
    allItems = null;
    collection = null;
    // Clears the exit shared-element callback and all four shared-element transitions set on the
    // window.
    setExitSharedElementCallback((android.app.SharedElementCallback) null);
  // 重置SharedElementTransition
    getWindow().setSharedElementEnterTransition(null);
    getWindow().setSharedElementExitTransition(null);
    getWindow().setSharedElementReturnTransition(null);
    getWindow().setSharedElementReenterTransition(null);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration is paired with unregister in onStop, so events are only delivered while the
    // activity is started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Runs on every focus gain, so returning to this window asks for the keyboard on the title
      // field again.
      KeyboardUtils.showKeyboard(this, binding.titleText, 400);
    }
  }

  @Override
  public void onInfoCardChanged() {
    // Zero is the "no card open" step value.
    currentStep = 0;
  }
}
