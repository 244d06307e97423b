package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import calendar.CalendarActionContext;
import model.FinishedTodo;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One builder serves every row's popup, and each bind points it at that row's anchor, so it
     * always targets the most recently bound row.
     */
    public final XPopup.Builder popupBuilder;
    /**
     * Mixes LocalDate headers with FinishedTodo rows. Any entry that is not a LocalDate is cast to
     * FinishedTodo when bound.
     */
    public final List items;
    public final Context context;
    public final RecyclerView recyclerView;
    public BasePopupView popupView;
    public ListItemAttachPopView attachPopView;
    public String lastTag;
    public final boolean showExtra;
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    public final long animDuration = 300;  // 动画持续时间
    public final long animDelay = 150;  // 动画开始延迟

    /**
     * Holds boxed positions, so contains with an int autoboxes and matches by value. A position is
     * animated at most once for this adapter's lifetime.
     */
    public final ArrayList animatedPositions = new ArrayList(); // 已经执行过动画的位置
    public int lastAnimatedPosition = -1; // 最后一个执行过动画的位置
    public long lastAnimTime = 0; // 最后一个动画的时间
    public CalendarAdapter(FragmentActivity context, List items, RecyclerView recyclerView, boolean showExtra) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.showExtra = showExtra;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        popupBuilder = new XPopup.Builder(context);
        PopupInfo config = popupBuilder.popupInfo;
        config.hasShadowBg = false;
        popupBuilder.isDestroyOnDismiss(true);
        config.shadowBgColor = context.getResources().getColor(R.color.content_background_blue, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        Object o = items.get(pos);
        // Headers are type 1 and all other entries are type 2, which onCreateViewHolder maps to
        // the date layout and the item layout.
        if (o instanceof LocalDate) {
            return 1; // 日期
        }
        return 2;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DateViewHolder) {
            LocalDate date = (LocalDate)items.get(position);
            DateViewHolder dateHolder = (DateViewHolder) viewHolder;
            // Builds the header from the year, month and day numbers, each followed by its
            // localized unit string. Month and day are not zero-padded.
            String dateString = date.getYear() + context.getString(R.string.year) +
                    date.getMonthValue() + context.getString(R.string.month) +
                    date.getDayOfMonth() +
                    context.getString(R.string.day);

            dateHolder.dateText.setText(dateString);
        }
        else {
            CalendarItemViewHolder itemHolder = (CalendarItemViewHolder) viewHolder;
            popupBuilder.watchView(itemHolder.popupAnchor);
            popupBuilder.popupInfo.atView = itemHolder.popupAnchor;
            // Views are first reset to visible because a recycled holder may still carry GONE or
            // INVISIBLE from an earlier item.
            itemHolder.remarkIcon.setVisibility(View.VISIBLE);
            itemHolder.catalogIcon.setVisibility(View.VISIBLE);
            itemHolder.catalogText.setVisibility(View.VISIBLE);
            itemHolder.remarkText.setVisibility(View.VISIBLE);
            itemHolder.remarkIcon.setVisibility(View.VISIBLE);
            // 转换todo时间成字符串
            FinishedTodo todo = (FinishedTodo) items.get(position);
            String catalogLabel = ui.TodoListUtils.catalogLabel(context, todo.catalog);
            itemHolder.collectionId = todo.collectionId;
            itemHolder.itemPosition = position;
            // 任务用时设置
            if (!(todo.catalog == 0)) {
                itemHolder.catalogText.setText(catalogLabel);
            }
            else {
                itemHolder.catalogText.setVisibility(View.INVISIBLE);
                itemHolder.catalogText.setText(context.getString(R.string.no_time_required_tip));
                itemHolder.catalogIcon.setVisibility(View.INVISIBLE);
            }
            // 任务所属类别的设置
            if (!(todo.remark.equals(""))) {
                itemHolder.remarkText.setText(todo.remark);
            }
            else {
                itemHolder.remarkText.setVisibility(View.GONE);
                itemHolder.remarkIcon.setVisibility(View.GONE);
            }
            itemHolder.titleView.setText(todo.title);
            if (!(todo.collectionId == 0L) && showExtra) {
                itemHolder.collectionIcon.setVisibility(View.VISIBLE);
                itemHolder.collectionTitleText.setVisibility(View.VISIBLE);
                itemHolder.collectionTitleText.setText(todo.collectionName);
            }
            else {
                itemHolder.collectionIcon.setVisibility(View.GONE);
                itemHolder.collectionTitleText.setVisibility(View.GONE);
            }
            ZonedDateTime completeTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(todo.completeTime), ZoneId.systemDefault());
            // Hour and minute are zero-padded by %02d, so a completion at 9:05 in the device time
            // zone shows as 09:05.
            String completeTimeString = new StringBuilder().append(String.format("%02d", completeTime.getHour())).append(":").append(String.format("%02d", completeTime.getMinute())).toString();
            // time display
            itemHolder.finishTimeText.setText(completeTimeString);
            // 弹窗锚点的点击处理
            RxView.longClicks(itemHolder.popupAnchor).throttleFirst(
                    300, TimeUnit.MILLISECONDS
            ).subscribe(
                    new LambdaObserver(
                            new CalendarActionContext(this, todo, viewHolder, 7),
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()
                    )
            );
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.date_item, viewGroup, false));
        }
        else {
            return new CalendarItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.calendar_adapter_item, viewGroup, false));
        }
    }


    /**
     * Runs the entry animation only on a position's first attach, so scrolling back to a row does
     * not replay it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // 判断该项目是否已经执行过动画
        int position = holder.getBindingAdapterPosition();
        if (!animatedPositions.contains(position)) {
            // 设置动画属性
            float animDistance = TodoUtils.dpToPx(context, 100); // 动画开始前的初始偏移
            // The row starts 100 dp below its place and fully transparent, then animates to its
            // resting place and full opacity over 300 ms.
            holder.itemView.setTranslationY(animDistance);
            holder.itemView.setAlpha(0f);

            // 创建动画
            ViewPropertyAnimator animator = holder.itemView.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(animDuration);

            // 获取当前时间戳
            long curTime = ZonedDateTime.now().toInstant().toEpochMilli();

            animator.setListener(new ItemAnimatorListener(this, position, holder, 0));

            // 设置动画开始延迟
            if (curTime - lastAnimTime > animDelay) { // 距离上次动画已超过间隔，立即开始
                animator.setStartDelay(0);
                animator.start();
                lastAnimTime = curTime;
            }
            else { // 否则按位置差依次延迟
                animator.setStartDelay((position - lastAnimatedPosition) * animDelay);
                animator.start();
                lastAnimTime = (position - lastAnimatedPosition) * animDelay + curTime;
            }
            // The position is recorded when the animation is scheduled, not when it finishes, so a
            // view reattached mid-animation does not start it again.
            animatedPositions.add(Integer.valueOf(position));

        }
    }
}
