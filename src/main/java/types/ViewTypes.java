package types;

import com.pelvalin.notefairy.R;

/**
 * View types of the rows that the app's lists share across the adapters of one ConcatAdapter (which
 * does not isolate view types): a row's layout id is its type, so no two adapters' types collide.
 */
public final class ViewTypes {
    public static final ViewTypes instance = new ViewTypes();

    private ViewTypes() {
    }

    public int spacerViewType() {
        return R.layout.row_spacer;
    }
}
