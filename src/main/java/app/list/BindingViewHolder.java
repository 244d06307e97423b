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
        DataBinderMapperImpl binderMapper = androidx.databinding.b_2.a;
        boolean bindingFlag = androidx.databinding.e_2.Y;
        androidx.databinding.e_2 binding = (androidx.databinding.e_2) itemView.getTag(R.id.dataBinding);
        
        if (binding == null) {
            Object tag = itemView.getTag();
            
            if (!(tag instanceof String)) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            
            String tagString = (String) tag;
            
            // Attempt to resolve binding by tag
            MergedDataBinderMapper mapper = androidx.databinding.b_2.a;
            int layoutId = mapper.d(tagString);
            
            if (layoutId == 0) {
                String errorMsg = androidx.activity.e_2.k("View is not a binding layout. Tag: ", tag);
                throw new IllegalArgumentException(errorMsg);
            }
            
            binding = mapper.b(itemView, layoutId);
        }
        
        ImageView imageView = ((CalendarBinding) binding).imageView;
    }
}
