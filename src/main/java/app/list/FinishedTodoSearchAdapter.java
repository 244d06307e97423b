package app.list;

import android.text.Spanned;
import android.graphics.Color;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import actions.ActionContext;
import io.reactivex.rxjava3.functions.Action;
import model.FinishedTodo;
import ui.TodoUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FinishedTodoSearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    /**
     * Slide and fade duration, in milliseconds.
     */
    public final long animDuration = 300;
    /**
     * Gap in milliseconds between staggered starts, and also the window within which attaches
     * count as close together.
     */
    public final long delayStep = 150;
    public final ArrayList animatedPositions = new ArrayList();
    public final XPopup.Builder popupBuilder;
    public final String query;
    /**
     * Position the stagger delay is measured from; it starts at -1.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Epoch milliseconds at which the most recently scheduled animation is due to start, which may
     * lie in the future after a staggered start.
     */
    public long lastAnimTime = 0;
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    public ListItemAttachPopView attachPopView;
    public BasePopupView popupView;

    public FinishedTodoSearchAdapter(FinishedTodoSearchActivity context, List items, String query) {
        this.items = items;
        this.context = context;
        this.query = query;
        XPopup.Builder builder = new XPopup.Builder(context);
        this.popupBuilder = builder;
        // One builder is shared by all rows: it has no shadow background, and popups built from it
        // are destroyed on dismiss.
        builder.popupInfo.hasShadowBg = Boolean.FALSE;
        builder.isDestroyOnDismiss(true);
        builder.popupInfo.shadowBgColor = context.getResources().getColor(R.color.focusedBord, null);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FinishedTodoViewHolder finishedTodoViewHolder = (FinishedTodoViewHolder) viewHolder;
        ImageView attachIcon = finishedTodoViewHolder.attachIcon;
        // The shared builder is pointed at the icon of the row being bound, so its anchor is
        // always the most recently bound row.
        popupBuilder.watchView(attachIcon);
        popupBuilder.popupInfo.atView = attachIcon;
        ImageView alarmIcon = finishedTodoViewHolder.alarmIcon;
        // Every optional view is reset to visible and the title's bottom constraint is cleared
        // first, because holders are recycled and an earlier bind may have hidden them.
        alarmIcon.setVisibility(View.VISIBLE);
        TextView tagView = finishedTodoViewHolder.tagView;
        tagView.setVisibility(View.VISIBLE);
        ImageView repeatIcon = finishedTodoViewHolder.repeatIcon;
        repeatIcon.setVisibility(View.VISIBLE);
        TextView contentView = finishedTodoViewHolder.contentView;
        contentView.setVisibility(View.VISIBLE);
        TextView titleView = finishedTodoViewHolder.titleView;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.bottomMargin = TodoUtils.dpToPx(context, 0.0f);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        titleView.setLayoutParams(layoutParams);
        FinishedTodo finishedTodo = (FinishedTodo) items.get(position);
        ZonedDateTime time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(finishedTodo.completeTime), ZoneId.systemDefault());
        // The date is year, month and day, each followed by its localized unit string; month and
        // day are not zero-padded.
        String date = time.getYear() + context.getString(R.string.year) + time.getMonthValue() + context.getString(R.string.month)
                + time.getDayOfMonth() + context.getString(R.string.day);
        finishedTodoViewHolder.dateView.setText(date);
        finishedTodoViewHolder.timeView.setText(TodoUtils.formatTime(time));
        String title = finishedTodo.title;
        SpannableString titleText = new SpannableString(title);
        // highlight every occurrence of the query in red
        for (Integer start : (ArrayList<Integer>) TodoUtils.findMatches(title, query)) {
            // Each span runs from a match start for the query's length, e.g. query "ab" in
            // "xabyab" gives starts 1 and 4 and spans [1,3) and [4,6).
            titleText.setSpan(new ForegroundColorSpan(Color.RED), start, query.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(titleText);
        int catalog = finishedTodo.catalog;
        // With catalog 0 the alarm icon and tag become INVISIBLE, so they keep their space, unlike
        // the remark views below, which use GONE.
        if (catalog != 0) {
            tagView.setText(ui.TodoListUtils.catalogLabel(context, catalog));
        } else {
            alarmIcon.setVisibility(View.INVISIBLE);
            tagView.setVisibility(View.INVISIBLE);
        }
        String remark = finishedTodo.remark;
        if (!remark.isEmpty()) {
            contentView.setVisibility(View.VISIBLE);
            repeatIcon.setVisibility(View.VISIBLE);
            SpannableString remarkText = new SpannableString(remark);
            for (Integer start : (ArrayList<Integer>) TodoUtils.findMatches(remark, query)) {
                remarkText.setSpan(new ForegroundColorSpan(Color.RED), start, query.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(remarkText);
        } else {
            repeatIcon.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            // With no remark, the title is anchored to the bottom of the attachment icon with a
            // 20dp margin, taking over the space the remark used.
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.bottomToBottom = R.id.attachmentIcon;
            titleParams.bottomMargin = TodoUtils.dpToPx(context, 20.0f);
            titleView.setLayoutParams(titleParams);
        }
        long collectionId = finishedTodo.collectionId;
        View divider = finishedTodoViewHolder.divider;
        TextView collectionView = finishedTodoViewHolder.collectionView;
        if (collectionId != 0L) {
            String collectionName = finishedTodo.collectionName;
            divider.setVisibility(View.VISIBLE);
            collectionView.setVisibility(View.VISIBLE);
            SpannableString collectionText = new SpannableString(collectionName);
            for (Integer start : (ArrayList<Integer>) TodoUtils.findMatches(collectionName, query)) {
                collectionText.setSpan(new ForegroundColorSpan(Color.RED), start, query.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            collectionView.setText(collectionText);
            finishedTodoViewHolder.itemId = ((FinishedTodo) items.get(position)).collectionId;
            finishedTodoViewHolder.position = position;
        } else {
            divider.setVisibility(View.GONE);
            collectionView.setVisibility(View.GONE);
        }
        // throttleFirst passes the first long click and drops any others within the following 300
        // ms.
        Observable clicks = RxView.longClicks(attachIcon).throttleFirst(300L, TimeUnit.MILLISECONDS);
        ActionContext clickContext = new ActionContext(this, finishedTodo, viewHolder, 17);
        Consumer errorAction = Functions.ON_ERROR_MISSING;
        Action completeAction = Functions.EMPTY_ACTION;
        // The ActionContext is the onNext consumer, and errors go to RxJava's missing-error
        // handler.
        clicks.subscribe(new LambdaObserver(clickContext, errorAction, completeAction, Functions.emptyConsumer()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        return new FinishedTodoViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.finished_todo_item, recyclerView, false));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Positions already animated are skipped, so a row scrolled back into view appears without
        // replaying the effect.
        int position = viewHolder.getBindingAdapterPosition();
        if (animatedPositions.contains(position)) {
            return;
        }
        View view = viewHolder.itemView;
        view.setTranslationY(TodoUtils.dpToPx(this.context, 100.0f));
        view.setAlpha(0.0f);
        view.animate().translationY(0.0f).alpha(1.0f).setDuration(this.animDuration);
        long now = ZonedDateTime.now().toInstant().toEpochMilli();
        view.animate().setListener(new ItemAnimatorListener(this, position, viewHolder, 1));
        // stagger items that attach in quick succession
        if (now - this.lastAnimTime > this.delayStep) {
            // More than delayStep has passed since the last scheduled start, so this row starts at
            // once and the clock resets to now.
            view.animate().setStartDelay(0L).start();
            this.lastAnimTime = now;
        } else {
            // Example: lastAnimatedPosition 2 and position 5 give a delay of 3 × 150 = 450 ms.
            // lastAnimTime then moves 450 ms ahead of now, so the next attach before that time
            // also takes this branch.
            long delay = (position - this.lastAnimatedPosition) * this.delayStep;
            view.animate().setStartDelay(delay).start();
            this.lastAnimTime = ((position - this.lastAnimatedPosition) * this.delayStep) + now;
        }
        animatedPositions.add(Integer.valueOf(position));
    }
}
