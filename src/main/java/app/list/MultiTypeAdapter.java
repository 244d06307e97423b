/*
 * One adapter serves three fixed layouts, chosen by the constructor. The no-argument constructor
 * gives title rows (mode 0), a list alone gives collection rows (mode 1), and a context plus a
 * list gives history rows (mode 2). The meaning of contextOrViews changes with the mode: in mode 1
 * it collects each created row's collectionItem, and in mode 2 it is the Context used for
 * inflation and date formatting.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import entity.CollectionEntity;
import ui.TodoUtils;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor and used in place of the RecyclerView view type, so one instance
     * never mixes layouts.
     */
    public final int viewType;
    public List items;
    public Object contextOrViews;

    /**
     * Leaves items and contextOrViews null, so items must be assigned before the list is shown,
     * because getItemCount calls items.size().
     */
    public MultiTypeAdapter() {
        super();
        viewType = 0;
    }

    public MultiTypeAdapter(List items) {
        super();
        viewType = 1;
        contextOrViews = new ArrayList();
        this.items = items;
    }

    public MultiTypeAdapter(Context context, List items) {
        super();
        viewType = 2;
        contextOrViews = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0: {
                return items.size();
            }
            case 1: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                // Mode 0 items must be CharSequence. The click listener is rebuilt on every bind,
                // but it looks up the row's position itself when clicked.
                viewHolder.titleView.setText((CharSequence) items.get(position));
                ItemClickListener listener = new ItemClickListener(this, 0, holder);
                viewHolder.actionView.setOnClickListener(listener);
                return;
            }
            case 1: {
                CollectionEntity currentItem = (CollectionEntity) items.get(position);
                ((CollectionItemHolder) holder).collectionItem.bind(currentItem, position);
                return;
            }
            default: {
                CollectionEntity collectionEntity = (CollectionEntity) items.get(position);
                HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                // Stores the id and position on the holder so its click handler can open the
                // detail screen for this entry.
                viewHolder.itemId = collectionEntity.getId();
                viewHolder.position = position;
                String title = collectionEntity.getTitle();
                viewHolder.primaryText.setText(title);
                // Date and time are both formatted from the same file time in the device time zone
                // and joined by four spaces.
                String timeInfo =
                        TodoUtils.formatDate(((Context) contextOrViews), ZonedDateTime.ofInstant(Instant.ofEpochMilli(collectionEntity.getFileTime()), ZoneId.systemDefault())) + "    " +
                        TodoUtils.formatTime(ZonedDateTime.ofInstant(Instant.ofEpochMilli(collectionEntity.getFileTime()), ZoneId.systemDefault()));
                viewHolder.secondaryText.setText(timeInfo);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.department_item, parent, false));
            }
            case 1: {
                // Each created holder's collectionItem is appended, so the list grows with created
                // holders, not with items. Rebinding a recycled holder does not add it again.
                CollectionItemHolder holder = new CollectionItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item, parent, false));
                ((List) contextOrViews).add(holder.collectionItem);
                return holder;
            }
            default: {
                return new HistoryViewHolder(this, LayoutInflater.from((Context) contextOrViews).inflate(R.layout.history_item, parent, false));
            }
        }
    }
}
