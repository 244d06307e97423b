/*
 * One ValueAnimator update listener serves several unrelated widgets. The type code given at
 * construction picks the branch, and that branch casts the stored target to the class it expects.
 * On each frame the branch reads the animator's animated value or fraction and pushes it into the
 * target: text column offsets, a toolbar scrim alpha, a tab strip scroll, fade-and-scroll pairs,
 * popup redraws, or the colors and positions of a SwitchButton. The creator must pair type and
 * target correctly, because a mismatch throws a ClassCastException on the first frame. Branches
 * that cast the animated value also need an animator that produces that boxed type.
 */
package app.todo;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.pelvalin.notefairy.components.RandomTextView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.suke.widget.SwitchButton;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Types 0 to 8 each select their own case, and any other value falls through to the
     * SwitchButton branch.
     */
    public final int type;
    public final Object target;

    public AnimatorUpdateHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = 0;
        switch (this.type) {
            case 0:
                RandomTextView randomTextView = (RandomTextView) this.target;
                // While running, each frame moves each of the first count offsets down by its own
                // speed; an offset of 40 with speed 5 reads 35, then 30 on the next frame. Once
                // running is false, all update listeners are removed and the animator is
                // cancelled, so frames stop arriving.
                if (randomTextView.running) {
                    while (i < randomTextView.count) {
                        randomTextView.offsets[i] = randomTextView.offsets[i] - randomTextView.speeds[i];
                        i++;
                    }
                    randomTextView.invalidate();
                    return;
                }
                ValueAnimator valueAnimator2 = randomTextView.animator;
                valueAnimator2.removeAllUpdateListeners();
                valueAnimator2.cancel();
                return;
            // The animator must produce Integer values, which are passed straight through as the
            // scrim alpha.
            case 1:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 2:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // The Float value is forwarded to o on field i only when i is non-null; otherwise
                // the frame changes nothing.
                l4.j_2 drawable = bottomSheetBehavior.i;
                if (drawable != null) {
                    drawable.o(floatValue);
                    return;
                }
                return;
            case 3:
                // The Integer value becomes the horizontal scroll position, and the vertical
                // scroll stays 0.
                Integer num = (Integer) valueAnimator.getAnimatedValue();
                ((TabLayout) this.target).scrollTo(num.intValue(), 0);
                return;
            // The Float value is passed to p on field s0, so this animator must produce Float
            // values.
            case 4:
                ((TextInputLayout) this.target).s0.p(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 5:
                // Fade-in: alpha follows the fraction from 0 to 1 while f.evaluate moves the
                // scroll from (g, h) toward (0, 0), and d receives the same fraction.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                a5.h_2 animState = ((a5.g_2) this.target).b;
                animState.c.setAlpha(animatedFraction);
                animState.c.scrollTo(animState.f.evaluate(animatedFraction, Integer.valueOf(animState.g), 0).intValue(), animState.f.evaluate(animatedFraction, Integer.valueOf(animState.h), 0).intValue());
                a5.h_2.d(animState, animatedFraction);
                return;
            case 6:
                float animatedFraction2 = valueAnimator.getAnimatedFraction();
                a5.h_2 animState2 = (a5.h_2) this.target;
                // Mirror of case 5: alpha falls as 1 minus the fraction, so a fraction of 0.25
                // gives 0.75. The scroll moves from (0, 0) toward (g, h), and d receives the
                // falling alpha rather than the fraction.
                float f = 1.0f - animatedFraction2;
                animState2.c.setAlpha(f);
                animState2.c.scrollTo(animState2.f.evaluate(animatedFraction2, 0, Integer.valueOf(animState2.g)).intValue(), animState2.f.evaluate(animatedFraction2, 0, Integer.valueOf(animState2.h)).intValue());
                a5.h_2.d(animState2, f);
                return;
            case 7:
                DrawerPopupView drawerPopupView = (DrawerPopupView) this.target;
                ((Integer) valueAnimator.getAnimatedValue()).intValue();
                drawerPopupView.postInvalidate();
                return;
            case 8:
                FullScreenPopupView fullScreenPopupView = (FullScreenPopupView) this.target;
                // The Integer value is stored in v before the redraw request, so the next draw
                // sees the new value.
                fullScreenPopupView.v = (Integer) valueAnimator.getAnimatedValue();
                fullScreenPopupView.postInvalidate();
                return;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SwitchButton switchButton = (SwitchButton) this.target;
                // Field E decides what moves: E values 1, 3 and 4 blend from C toward D, E value 5
                // derives everything from a, and any other E only triggers the redraw.
                int i2 = switchButton.E;
                ArgbEvaluator argbEvaluator = switchButton.G;
                if (i2 == 1 || i2 == 3 || i2 == 4) {
                    // ArgbEvaluator blends color c from C.c toward D.c by the animated value, then
                    // d is computed by CommonUtils.lerp from D.d, C.d and that value.
                    switchButton.B.c = Integer.valueOf(((Integer) argbEvaluator.evaluate(floatValue2, Integer.valueOf(switchButton.C.c), Integer.valueOf(switchButton.D.c))).intValue());
                    g5.d_2 viewState = switchButton.B;
                    float f2 = switchButton.C.d;
                    viewState.d = util.CommonUtils.lerp(switchButton.D.d, f2, floatValue2, f2);
                    // Field a is interpolated in states 3 and 4 but keeps its value in state 1.
                    if (switchButton.E != 1) {
                        g5.d_2 viewState2 = switchButton.B;
                        float f3 = switchButton.C.a;
                        viewState2.a = util.CommonUtils.lerp(switchButton.D.a, f3, floatValue2, f3);
                    }
                    // Color b blends from C.b toward D.b in the same way as c.
                    switchButton.B.b = Integer.valueOf(((Integer) argbEvaluator.evaluate(floatValue2, Integer.valueOf(switchButton.C.b), Integer.valueOf(switchButton.D.b))).intValue());
                } else if (i2 == 5) {
                    g5.d_2 viewState3 = switchButton.B;
                    float f4 = switchButton.C.a;
                    // Field a is interpolated first, and f7 then gives its position within the
                    // span from x to y; x 10, y 50 and a 30 give 0.5. If x equals y, f7 becomes
                    // infinite or NaN.
                    float f5 = util.CommonUtils.lerp(switchButton.D.a, f4, floatValue2, f4);
                    viewState3.a = f5;
                    float f6 = switchButton.x;
                    float f7 = (f5 - f6) / (switchButton.y - f6);
                    // In state 5 it is f7, not the animator value, that drives b from l to m,
                    // scales d, and fades c from 0, which ArgbEvaluator treats as fully
                    // transparent, toward o.
                    viewState3.b = Integer.valueOf(((Integer) argbEvaluator.evaluate(f7, switchButton.l, switchButton.m)).intValue());
                    g5.d_2 viewState4 = switchButton.B;
                    viewState4.d = switchButton.d * f7;
                    viewState4.c = Integer.valueOf(((Integer) argbEvaluator.evaluate(f7, 0, switchButton.o)).intValue());
                }
                // Every SwitchButton state ends with a redraw request, including states no branch
                // updates.
                switchButton.postInvalidate();
                return;
        }
    }
}
