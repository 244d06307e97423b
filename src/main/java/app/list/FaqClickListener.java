/*
 * Handles a tap on a FAQ row by folding the previously open row, then opening or closing the
 * tapped one with 300 ms ValueAnimators. It shares adapter.selectedPosition with
 * ExpandCollapseListener, which rewrites it on each frame. The tapped row's direction is decided
 * from that value at click time. The target height comes from measuring the container at its
 * current width with unbounded height.
 */
package app.list;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.Adapters.FaqAdapter;

public final class FaqClickListener implements View.OnClickListener {

    public final FaqAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    

    public FaqClickListener(FaqAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int selected = adapter.selectedPosition;
        
        // Handle previously selected item collapse
        if (adapter.recyclerView.findViewHolderForAdapterPosition(selected) == null) selected = -1; // off screen: nothing to fold
        // If the tapped row is the open one, this fold runs alongside the collapse started below.
        if (selected != -1) {
            FaqViewHolder prevHolder = (FaqViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(selected);
            ViewGroup container = prevHolder.container;
            ViewGroup.LayoutParams params = container.getLayoutParams();
            
            // The container's current height is the starting height, which ExpandAnimationListener
            // scales from full to 0.
            int startHeight = params.height;
            
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            ExpandAnimationListener listener = 
                    new ExpandAnimationListener(params, startHeight, container, prevHolder);
            
            animator.addUpdateListener(listener);
            animator.setDuration(300L).start();
        }

        // Measure new selection
        FaqViewHolder faqHolder = (FaqViewHolder) this.holder;
        // An EXACTLY width with an UNSPECIFIED height asks the container for its full content
        // height at its present width, such as wrapped answer text at 300 px wide.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(faqHolder.container.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        faqHolder.container.measure(widthSpec, heightSpec);
        
        // The measured height is the target for both directions, the full open size.
        int measuredHeight = faqHolder.container.getMeasuredHeight();
        
        // Expand or Collapse current selection
        if (adapter.selectedPosition != position) {
            ViewGroup.LayoutParams params = faqHolder.container.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            ExpandCollapseListener listener = 
                    new ExpandCollapseListener(this, params, measuredHeight, 0);
            
            animator.addUpdateListener(listener);
            animator.setDuration(300L).start();
        } else {
            ViewGroup.LayoutParams params = faqHolder.container.getLayoutParams();
            // The reversed 1 to 0 range is what mode 1 of ExpandCollapseListener reads as a
            // shrinking scale of measuredHeight.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            ExpandCollapseListener listener = 
                    new ExpandCollapseListener(this, params, measuredHeight, 1);
            
            animator.addUpdateListener(listener);
            animator.setDuration(300L).start();
        }
    }
}
