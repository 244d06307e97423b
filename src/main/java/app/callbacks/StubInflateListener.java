package app.callbacks;

import android.view.View;
import android.view.ViewStub;

import com.pelvalin.notefairy.components.CreatePageBaseButton;

import io.reactivex.rxjava3.functions.Consumer;

/** InfoCardInflateListener under the name FinishTodoCallback uses for its cards (modes 0..2). */
public final class StubInflateListener implements ViewStub.OnInflateListener {
    public final InfoCardInflateListener target;

    public StubInflateListener(Consumer listener, CreatePageBaseButton button, int mode) {
        target = new InfoCardInflateListener(listener, button, mode);
    }

    @Override
    public void onInflate(ViewStub stub, View inflatedView) {
        target.onInflate(stub, inflatedView);
    }
}
