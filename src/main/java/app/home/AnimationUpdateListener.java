package app.home;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.notefairy.components.TitleTextView;

import animation.AnimationSpec;
import app.list.TodoViewHolder;

/**
 * The fields are fixed at construction, so one instance serves a single animation target for its
 * whole life.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final Object extra;
   public final Object target;

   public AnimationUpdateListener(Object extra, int kind, Object target) {
      this.kind = kind;
      this.extra = extra;
      this.target = target;
   }

   /**
    * Fixed to kind 3, with the spec stored in target and the view array in extra, which is the
    * shape the kind 3 branch casts them to.
    */
   public AnimationUpdateListener(AnimationSpec spec, View[] views) {
      this.kind = 3;
      this.target = spec;
      this.extra = views;
   }

   public static AnimationUpdateListener forViews(View... views) {
      return new AnimationUpdateListener(new AnimationSpec(3), views);
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      if (target == null) return; // the row is off screen: it shows its state when bound
      switch(kind) {
         case 0: {
            float fraction = animator.getAnimatedFraction();
            TodoViewHolder holder = (TodoViewHolder)target;
            TitleTextView titleView = holder.titleView;
            // The row fades out as the animation runs. At fraction 0.25, remaining is 0.75 and the
            // icon alpha becomes (int)(0.75 * 255) = 191; at the end both reach 0.
            float remaining = 1.0F - fraction;
            titleView.setFraction(remaining);
            holder.titleView.invalidate();
            holder.statusIcon.setImageAlpha((int)(remaining * 255.0F));
            return;
         }
         case 1: {
            float fraction = animator.getAnimatedFraction();
            TodoViewHolder holder = (TodoViewHolder)target;
            TitleTextView titleView = holder.titleView;
            float remaining = 1.0F - fraction;
            titleView.setFraction(remaining);
            holder.titleView.invalidate();
            holder.statusIcon.setImageAlpha((int)(remaining * 255.0F));
            return;
         }
         case 2: {
            float fraction = animator.getAnimatedFraction();
            TodoViewHolder holder = (TodoViewHolder)target;
            TitleTextView titleView = holder.titleView;
            float remaining = 1.0F - fraction;
            titleView.setFraction(remaining);
            holder.titleView.invalidate();
            holder.statusIcon.setImageAlpha((int)(remaining * 255.0F));
            return;
         }
         case 3:
            // the spec's type selects which view property is animated
            for(View view : (View[])this.extra) {
               switch(((AnimationSpec)target).type) {
                  case 1: {
                     // The casts to Float hold only for animators built with ofFloat; any other
                     // value type throws ClassCastException here.
                     Float value = (Float)animator.getAnimatedValue();
                     view.setScaleX(value);
                     view.setScaleY(value);
                     break;
                  }
                  case 2:
                     view.setTranslationX((Float)animator.getAnimatedValue());
                     break;
                  case 3:
                     view.setTranslationY((Float)animator.getAnimatedValue());
                     break;
                  default:
                     view.setAlpha((Float)animator.getAnimatedValue());
                     break;
               }
            }
            return;
         case 4: {
            float scale = (Float)animator.getAnimatedValue();
            View view = (TextView)target;
            view.setScaleX(scale);
            view.setScaleY(scale);
            return;
         }
         default:
            ((View)target).invalidate();
            return;
      }
   }
}
