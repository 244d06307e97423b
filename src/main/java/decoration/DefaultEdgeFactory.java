package decoration;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/** The edge effect of the app's pagers (set on ViewPager2's inner RecyclerView): no over-scroll glow. */
public class DefaultEdgeFactory extends RecyclerView.EdgeEffectFactory {
    @Override
    protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        return new EdgeEffect(view.getContext()) {
            @Override
            public boolean draw(Canvas canvas) {
                // Draws nothing and returns false, so no glow shows and no further redraw is
                // requested.
                return false;
            }
        };
    }
}
