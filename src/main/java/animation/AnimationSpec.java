package animation;

/** Which view property AnimationUpdateListener.forViews animates: 1 scale, 2 translationX, 3 translationY, else alpha. */
public final class AnimationSpec {
    public final int type;

    public AnimationSpec(int type) {
        this.type = type;
    }
}
