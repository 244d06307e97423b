/*
 * Runs one of two actions for the empty-selection prompt that CollectionOpenTask builds, reaching
 * the page fragment through its owner. Mode 0 refreshes the fragment's info card and shows the
 * keyboard on its input field, passing 400 to showKeyboard; any other mode calls subscribeData on
 * the fragment.
 */
package app.todo;

import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import util.KeyboardUtils;

public final class CollectionPopupTask implements Runnable {

  public CollectionPopupTask(CollectionOpenTask owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          NewTodoCollectionPageFragment.updateInfoCard(owner.fragment);
          NewTodoCollectionPageFragment fragment = owner.fragment;
          KeyboardUtils.showKeyboard(fragment.getActivity(), fragment.inputField, 400);
          return;
        }
      default:
        {
          NewTodoCollectionPageFragment fragment = owner.fragment;
          fragment.subscribeData();
          return;
        }
    }
  }

  /**
   * 0 updates the card and opens the keyboard; other values go on to subscribeData.
   */
  public final int mode;

  public final CollectionOpenTask owner;
}
