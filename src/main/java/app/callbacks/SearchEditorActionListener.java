/*
 * Starts a finished to-do search from the keyboard's search action.
 */
package app.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import ui.TodoUtils;
import util.KeyboardUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FinishedTodoSearchActivity activity;

    public SearchEditorActionListener(final FinishedTodoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // The keyword goes to searchTodos as typed, without trimming, so a field of spaces is not
        // empty.
        final String keyword = textView.getText().toString();
        // Checked before the action id, so an empty field shows a toast and consumes any editor
        // action.
        if (keyword.isEmpty()) {
            TodoUtils.showToast(activity.getString(R.string.search_keyword_empty_note));
            return true;
        }
        /* If the action id is "search", log the event, run the search and close the keyboard. */
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("active_position", "keyboard");
            MobclickAgent.onEventObject(activity, "search_finished_todo", map);
            FinishedTodoSearchActivity.searchTodos(activity, keyword);
            // The text view's context is cast to Activity to hide the keyboard.
            KeyboardUtils.hideKeyboard((Activity) (textView.getContext()));
            return true;
        }
        // Returning false leaves other actions to the default handling.
        return false;
    }
}
