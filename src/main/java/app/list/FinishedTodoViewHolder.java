package app.list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class FinishedTodoViewHolder extends RecyclerView.ViewHolder {
    public final FinishedTodoSearchAdapter adapter;
    public final ImageView alarmIcon;
    public final ImageView attachIcon;
    public final TextView contentView;
    public final TextView dateView;
    public final TextView collectionView;
    public final View divider;
    public long itemId;
    public int position;
    public final ImageView repeatIcon;
    public final TextView tagView;
    public final TextView timeView;
    public final TextView titleView;

    public FinishedTodoViewHolder(FinishedTodoSearchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.dateView = (TextView) itemView.findViewById(R.id.finishedDate);
        this.timeView = (TextView) itemView.findViewById(R.id.finishedTime);
        this.tagView = (TextView) itemView.findViewById(R.id.tagTextView);
        this.titleView = (TextView) itemView.findViewById(R.id.titleTextView);
        this.contentView = (TextView) itemView.findViewById(R.id.contentTextView);
        this.alarmIcon = (ImageView) itemView.findViewById(R.id.alarmIcon);
        this.repeatIcon = (ImageView) itemView.findViewById(R.id.repeatIcon);
        this.attachIcon = (ImageView) itemView.findViewById(R.id.attachmentIcon);
        this.divider = itemView.findViewById(R.id.footerDivider);
        TextView collectionView = (TextView) itemView.findViewById(R.id.restoreButton);
        this.collectionView = collectionView;
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline while keeping any
        // other paint flags.
        collectionView.setPaintFlags(collectionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        collectionView.setOnClickListener(new ItemClickListener(this, 4, adapter));
    }
}
