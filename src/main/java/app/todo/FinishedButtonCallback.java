package app.todo;

import android.view.View;
import android.view.ViewStub;

import app.callbacks.InfoCardInflateListener;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class FinishedButtonCallback implements Consumer {

  public FinishedButtonCallback(NewTodoFinishedPageFragment fragment, View view, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.view = view;
  }

  public final void updateButton() {
    switch (mode) {
      case 1:
        if (com.bumptech.glide.e_2.z()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.resetPageState(fragment);
          CreatePageBaseButton button = fragment.secondaryButton;

          // stub not inflated yet
          if (fragment.secondaryView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.secondaryStub);
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 8));
            viewStub.inflate();
          } else {
            if (fragment.selectedStyle != button.style) {
              fragment.setSelectedStyle(fragment.selectedStyle);
              NewTodoFinishedPageFragment.applyStyle(fragment, button.style);
            }
          }
          button.applySelectedState();
        }
        return;
      default:
        if (com.bumptech.glide.e_2.z()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.resetPageState(fragment);
          CreatePageBaseButton button = fragment.tertiaryButton;

          // stub not inflated yet
          if (fragment.tertiaryView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.tertiaryStub);
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 9));
            viewStub.inflate();
          } else {
            if (fragment.selectedStyle != button.style) {
              fragment.setSelectedStyle(fragment.selectedStyle);
              NewTodoFinishedPageFragment.applyStyle(fragment, button.style);
            }
          }
          button.applySelectedState();
        }
        return;
      case 0:
        if (com.bumptech.glide.e_2.z()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.resetPageState(fragment);
          CreatePageBaseButton button = fragment.primaryButton;

          // stub not inflated yet
          if (fragment.primaryView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.primaryStub);
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 7));
            viewStub.inflate();
          } else {
            if (fragment.selectedStyle != button.style) {
              fragment.setSelectedStyle(fragment.selectedStyle);
              NewTodoFinishedPageFragment.applyStyle(fragment, button.style);
            }
          }
          button.applySelectedState();
        }
        return;
    }
  }

  @Override
  public final void accept(Object value) {
    switch (mode) {
      case 0:
        {
          updateButton();
          return;
        }
      case 1:
        {
          updateButton();
          return;
        }
      default:
        {
          updateButton();
          return;
        }
    }
  }

  public final int mode;

  public final NewTodoFinishedPageFragment fragment;

  public final View view;
}
