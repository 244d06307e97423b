package app.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class NewTodoLayoutFragment extends Fragment {

  @Override
  public final void F() {
    C = true;
  }

  @Override
  public final void v(Bundle bundle) {
    super.v(bundle);
  }

  @Override
  public final View w(LayoutInflater inflater, ViewGroup container) {
    final View rootView = inflater.inflate(2131558609, container, false);
    return rootView;
  }
}
