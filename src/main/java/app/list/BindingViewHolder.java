/*
 * Resolves a data binding for a row view while its holder is built. A binding already attached to
 * the view under the dataBinding tag id is reused. Otherwise the binding is found through the
 * view's plain string tag and the shared mapper. The year-month button is then read from it as a
 * calendar binding.
 */
package app.list;

import com.pelvalin.notefairy.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.MergedDataBinderMapper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CalendarBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(View itemView) {
        super(itemView);
        DataBinderMapperImpl binderMapper = androidx.databinding.DataBindingUtil.sMapper;
        boolean bindingFlag = androidx.databinding.ViewDataBinding.USE_CHOREOGRAPHER;
        // The binding already attached to this view, if any, is stored under the dataBinding tag
        // id; null means none yet.
        androidx.databinding.ViewDataBinding binding = (androidx.databinding.ViewDataBinding) itemView.getTag(R.id.dataBinding);
        
        if (binding == null) {
            Object tag = itemView.getTag();
            
            // Binding layouts carry a String tag, so a view with no tag or any other kind of tag
            // fails here.
            if (!(tag instanceof String)) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            
            String tagString = (String) tag;
            
            // Attempt to resolve binding by tag
            MergedDataBinderMapper mapper = androidx.databinding.DataBindingUtil.sMapper;
            int layoutId = mapper.getLayoutId(tagString);
            
            // A layout id of 0 means the mapper knows no layout for this tag, so the tag is put in
            // the message.
            if (layoutId == 0) {
                String errorMsg = util.CommonUtils.concat("View is not a binding layout. Tag: ", tag);
                throw new IllegalArgumentException(errorMsg);
            }
            
            binding = mapper.getDataBinder(itemView, layoutId);
        }
        
        // The cast requires the row to come from the calendar layout; any other binding class
        // throws ClassCastException.
        ImageView imageView = ((CalendarBinding) binding).yearMonthButton;
    }
}
