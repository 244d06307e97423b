package app.todo;

import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import model.ActionEvent;
import observable.TodoObservable;
import observers.ConsumerObserver;
import schedulers.AndroidSchedulers;
import ui.TodoUtils;
import util.KeyboardUtils;
import callbacks.Consumer2;
import app.registry.HandlerRegistry;

public final class FinishedSaveCallback implements Consumer2 {

  public FinishedSaveCallback(NewTodoFinishedPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    ActionEvent event = (ActionEvent) o;
    NewTodoFinishedPageFragment fragment = this.fragment;
    if (KeyboardUtils.isEmpty(fragment.titleInput)) {
      TodoUtils.showToast(fragment.o(2131886411));
      return;
    }
    if (!KeyboardUtils.isVisible(fragment.requiredView)) {
      YoYo.with(Techniques.Shake).duration(300L).playOn(fragment.requiredView);
      return;
    }

    FinishedTodoCallback loadCallback = new FinishedTodoCallback(this.fragment, 2);
    com.bumptech.glide.e_2 observable =
        new TodoObservable(1, loadCallback)
            .T(HandlerRegistry.secondaryHandler)
            .E(AndroidSchedulers.mainThread());
    FinishedTodoCallback onNextCallback = new FinishedTodoCallback(this.fragment, 4);
    FinishedTodoCallback onErrorCallback = new FinishedTodoCallback(this.fragment, 0);
    FinishedTodoCallback onCompleteCallback = new FinishedTodoCallback(this.fragment, 1);
    observable.Q(new ConsumerObserver(onNextCallback, onErrorCallback, onCompleteCallback));
  }

  public final NewTodoFinishedPageFragment fragment;
}
