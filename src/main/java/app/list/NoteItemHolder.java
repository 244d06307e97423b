/*
 * Base holder for note rows, caching the title, date, time, repeat, icon, selection and root
 * layout views found once at creation. `ExpandedNoteViewHolder` adds detail views on top. `id`
 * starts at 0 and is left for binding code to set.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.TitleTextView;

public class NoteItemHolder extends RecyclerView.ViewHolder {

    public final TitleTextView titleView;
    public final TextView dateView;
    public final ImageView iconView;
    /**
     * Holds the bound item's id. The constructor never assigns it.
     */
    public long id;
    public final TextView repeatView;
    public final ImageView secondIconView;
    public final ConstraintLayout rootLayout;
    public final ImageView selectionView;
    public final TextView timeView;

    public NoteItemHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        secondIconView = (ImageView) itemView.findViewById(R.id.item_icon_second);
        titleView = (TitleTextView) itemView.findViewById(R.id.item_content);
        dateView = (TextView) itemView.findViewById(R.id.item_date);
        timeView = (TextView) itemView.findViewById(R.id.item_time);
        repeatView = (TextView) itemView.findViewById(R.id.item_repeat);
        // `item_selected` is cast to `ImageView` here, whereas `ItemRowHolder` and
        // `CollectionViewHolder` keep it as a plain `View`.
        selectionView = (ImageView) itemView.findViewById(R.id.item_selected);
        ImageView thumbSubView = (ImageView) itemView.findViewById(R.id.item_thumb_sub);
        ImageView thumbModeView = (ImageView) itemView.findViewById(R.id.item_thumb_mode);
        ImageView toggleIcon = (ImageView) itemView.findViewById(R.id.item_toggle_icon);
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.item_main);
    }
}
