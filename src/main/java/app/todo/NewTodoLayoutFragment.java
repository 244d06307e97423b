/*
 * Fragment that only inflates new_todo_layout; onResume and onCreate just call the superclass.
 */
package app.todo;

import com.pelvalin.notefairy.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class NewTodoLayoutFragment extends Fragment {

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    final View rootView = inflater.inflate(R.layout.new_todo_layout, container, false);
    return rootView;
  }
}
