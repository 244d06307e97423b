package handlers;

import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.rxjava3.functions.Consumer;

/** Click consumers on popups. 4: the close button of the add-widget popup dismisses it. */
public final class DialogConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public DialogConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object click) {
        // Every other kind does nothing. For kind 4, target must be a BasePopupView or the cast
        // throws.
        if (kind == 4) ((BasePopupView) target).dismiss();
    }
}
