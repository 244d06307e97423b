package com.pelvalin.notefairy.components;

import static ui.TodoUtils.dpToPx;

import actions.TitleClickAction;
import app.todo.CollectionItemClickListener;

import app.list.FadeInAdapter;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.animation.SwipeDeleteAnimator;

import com.lxj.xpopup.core.PopupInfo;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.MyApplication;
import ui.TodoListUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import databinding.CollectionItemBinding;

import entity.CollectionEntity;
import entity.TodoItem;

import events.InitTodoListEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.todo.CollectionHeightAnimator;
import com.jakewharton.rxbinding4.view.RxView;

import com.pelvalin.notefairy.R;


public class CollectionItemView extends FrameLayout {
    public final Context context;
    public final XPopup.Builder popupBuilder;
    public CollectionItemBinding binding;
    public CollectionEntity collection;
    public BasePopupView popup;
    public ListItemAttachPopView attachPopView;
    /**
     * The two initial empty lists are only what the adapters receive at construction; bind
     * replaces these references, so it also assigns the new lists to the adapters.
     */
    public List<TodoItem> headerItems = new ArrayList<>();
    public List<TodoItem> subItems = new ArrayList<>();
    public List<TodoItem> labels;
    public int position;
    public final TodayTodoAdapter itemAdapter;
    public final TodoAdapter subAdapter;
    public final RepeatTodoAdapter childAdapter;
    public final ConcatAdapter concatAdapter;
    public final ListEmptyFooterAdapter footerAdapter, headerAdapter;

    public CollectionItemView(Context context) {
        this(context, null);
    }

    public CollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.collection_list_item_view, this, true);

        // Throttled click handlers
        RxView.clicks(binding.toggleText).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionItemClickListener(this, 0));
        // Each target gets its own CollectionItemClickListener, told apart by the integer: 0 for
        // toggle, 1 for menu, 2 for add, and 3 for the title long press wired in bind.
        RxView.clicks(binding.menuButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionItemClickListener(this, 1));
        RxView.clicks(binding.titleText).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new TitleClickAction(this, context, 28));
        RxView.clicks(binding.addItemText).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionItemClickListener(this, 2));

        itemAdapter = new TodayTodoAdapter(MyApplication.instance, this.headerItems, 1);
        itemAdapter.recyclerView = binding.recyclerView;

        subAdapter = new TodoAdapter(R.layout.header_later_todos, 1);
        subAdapter.selectionMode = true;
        subAdapter.recyclerView = binding.recyclerView;

        childAdapter = new RepeatTodoAdapter(MyApplication.instance, this.subItems, 1);
        childAdapter.recyclerView = binding.recyclerView;
        // The adapters hold references to each other: childAdapter knows subAdapter as its header
        // and knows itemAdapter, and itemAdapter knows childAdapter.
        childAdapter.headerAdapter = subAdapter;

        itemAdapter.childAdapter = childAdapter;
        childAdapter.itemAdapter = itemAdapter;

        // Both spacers are ListEmptyFooterAdapter instances set to height 1.
        headerAdapter = new ListEmptyFooterAdapter(getContext());
        headerAdapter.setHeight(1);
        footerAdapter = new ListEmptyFooterAdapter(getContext());
        footerAdapter.setHeight(1);
        // With view types not isolated, the sub-adapters share one view type space, so the same
        // type integer in two adapters is treated as the same kind of holder.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
        concatAdapter = new ConcatAdapter(config);

        // These indices fix the row order on screen.
        concatAdapter.addAdapter(0, headerAdapter);
        concatAdapter.addAdapter(1, itemAdapter);
        concatAdapter.addAdapter(2, subAdapter);
        concatAdapter.addAdapter(3, childAdapter);
        concatAdapter.addAdapter(4, footerAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new SwipeDeleteAnimator(0));
        // A cache size of 0 keeps no off-screen views for direct reuse, so each row that scrolls
        // back in is rebound.
        binding.recyclerView.setItemViewCacheSize(0);

        // Every popup built from popupBuilder shares these settings: no shadow background,
        // destroyed on dismiss, and anchored to the title text.
        this.popupBuilder = new XPopup.Builder(context);
        PopupInfo popupInfo = popupBuilder.popupInfo;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupBuilder.isDestroyOnDismiss(true);
        popupInfo.shadowBgColor = context.getResources().getColor(R.color.collectionPopupShadow, null);
        popupBuilder.watchView(binding.titleText);
        popupInfo.atView = binding.titleText;
    }

    public static void toggleExpand(CollectionItemView collectionItemView) {
        // Reads the state before it is flipped at the end. Example: a collapsed card changes its
        // label to fold and animates from 40 dp to the expanded height.
        if (!collectionItemView.collection.isExpanded()) {  // Expand

            collectionItemView.binding.toggleText.setText(collectionItemView.context.getString(R.string.fold));

            ValueAnimator anim = ValueAnimator.ofInt(collectionItemView.binding.bgView.getLayoutParams().height, collectionItemView.getBgExpandHeight());
            anim.addUpdateListener(new CollectionHeightAnimator(collectionItemView, collectionItemView.binding.bgView.getLayoutParams(), 1));
            anim.setDuration(300).start();
        } else {  // Collapse

            collectionItemView.binding.toggleText.setText(collectionItemView.context.getString(R.string.expand));

            // The collapse target, 40 dp, matches the collapsed height that bind sets.
            ValueAnimator anim = ValueAnimator.ofFloat(collectionItemView.binding.bgView.getLayoutParams().height, dpToPx(collectionItemView.context, 40));
            anim.addUpdateListener(new CollectionHeightAnimator(collectionItemView, collectionItemView.binding.bgView.getLayoutParams(), 2));
            anim.setDuration(300).start();
        }
        // The flag changes after the animation is set up, so the branch above always reads the old
        // state.
        collectionItemView.collection.setExpanded(!collectionItemView.collection.isExpanded());
    }

    /**
     * Each term is converted with dpToPx on its own. With no header items and no sub items, the
     * result is 40 + 42 = 82 dp. With 2 header items, sub items whose ids are 0 and 5, and labels
     * present, the result is 42 + 2×80 + 20 + 80 + 40 = 342 dp.
     */
    private int getBgExpandHeight() {
        int toolbarSize = dpToPx(context, 42);
        int subHeaderHeight = dpToPx(context, 40);
        int itemHeight = dpToPx(context, 80);
        int subItemHeight = dpToPx(context, 20);
        int bgHeight;

        if (headerItems.isEmpty() && subItems.isEmpty()) {
            return subHeaderHeight + toolbarSize;
        }
        bgHeight = toolbarSize + headerItems.size() * itemHeight;

        for (TodoItem item : subItems) {
            // A sub item whose id is zero or negative counts as a 20 dp row. Every other sub item
            // counts as a full 80 dp row.
            if (item.id <= 0L) {
                bgHeight += subItemHeight;
            } else {
                bgHeight += itemHeight;
            }
        }
        // This reads subAdapter.items, which bind sets to labels, so the 40 dp sub-header is
        // counted only when the adapter holds rows.
        if (!subAdapter.items.isEmpty()) bgHeight += subHeaderHeight;
        return bgHeight;
    }

    /**
     * The underline flags are ORed in, so calling bind again leaves them unchanged.
     */
    public final void bind(CollectionEntity newCollection, int position) {
        this.collection = newCollection;
        this.position = position;

        binding.toggleText.setPaintFlags(binding.toggleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.addItemText.setPaintFlags(binding.addItemText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.titleText.setText(newCollection.getTitle());

        // Cached lists: header items, labels, sub items
        HashMap cacheMap = MyApplication.instance.cacheMap;
        // The cache key is the collection entity itself, so a hit depends on its equals and
        // hashCode. The value is three lists in a fixed order: header items, labels, sub items.
        if (cacheMap.containsKey(newCollection)) {
            List lists = (List) cacheMap.get(newCollection);
            this.headerItems = (List) lists.get(0);
            this.labels = (List) lists.get(1);
            this.subItems = (List) lists.get(2);
        } else {
            // A freshly built result is used but not put into cacheMap here.
            ArrayList list = TodoListUtils.collectionLists(newCollection);
            this.headerItems = (List) list.get(0);
            this.labels = (List) list.get(1);
            this.subItems = (List) list.get(2);
        }

        // The event goes out before the adapters below receive this collection's lists.
        org.greenrobot.eventbus.EventBus.getDefault().post(new InitTodoListEvent(binding.recyclerView, newCollection, concatAdapter, headerAdapter, itemAdapter, subAdapter, childAdapter, footerAdapter));

        // Labels alone do not count: with no header items and no sub items, the empty layout
        // replaces the whole list.
        if (headerItems.isEmpty() && subItems.isEmpty()) {
            binding.recyclerView.setAdapter(new FadeInAdapter(R.layout.collection_empty_view));
        } else {
            itemAdapter.items = this.headerItems;
            itemAdapter.notifyDataSetChanged();
            subAdapter.items = this.labels;
            subAdapter.notifyDataSetChanged();
            childAdapter.items = this.subItems;
            childAdapter.notifyDataSetChanged();
            // The concat adapter is set again here, because an earlier bind may have swapped in
            // the empty-view adapter.
            binding.recyclerView.setAdapter(concatAdapter);
        }

        // The height is set without animation so that it matches the stored expanded state when
        // the card is bound.
        if (newCollection.isExpanded()) {
            ViewGroup.LayoutParams params = binding.bgView.getLayoutParams();
            params.height = getBgExpandHeight();
            binding.bgView.setLayoutParams(params);
            binding.toggleText.setText(context.getString(R.string.fold));
        } else {
            ViewGroup.LayoutParams params = binding.bgView.getLayoutParams();
            params.height = dpToPx(context, 40);
            binding.bgView.setLayoutParams(params);
            binding.toggleText.setText(context.getString(R.string.expand));
        }

        RxView.longClicks(binding.titleText).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionItemClickListener(this, 3));
    }

    /**
     * Always targets the expanded height from the current lists; collection.isExpanded() is not
     * read. If false, the height is applied at once; if true, it animates from the current height
     * over 300 ms.
     */
    public void setBgHeightOnItemCountChange(boolean animateTransition) {
        int newHeight = getBgExpandHeight();
        ViewGroup.LayoutParams params = binding.bgView.getLayoutParams();
        if (!animateTransition) {
            params.height = newHeight;
            binding.bgView.setLayoutParams(params);
            binding.bgView.requestLayout();
        } else {
            ValueAnimator anim = ValueAnimator.ofInt(params.height, newHeight);
            anim.addUpdateListener(new CollectionHeightAnimator(this, params, 0));
            anim.setDuration(300).start();
        }
    }

    /**
     * Changes only the shown text; collection keeps its own title.
     */
    public void setTitle(String newTitle) {
        binding.titleText.setText(newTitle);
    }
}
