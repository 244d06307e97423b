package app.viewmodel;

import util.CommonUtils;
import androidx.lifecycle.m0_2;

import collection.ObjectMap;

import support.Sentinel;

/**
 * a() empties store by setting each value slot below size to null, then resetting size to zero and
 * garbage to false.
 */
public final class CloseableViewModel extends m0_2 {
  public static final Sentinel SENTINEL = new Sentinel(1);

  public final ObjectMap store = new ObjectMap();

  @Override
  public final void a() {
    ObjectMap map = store;
    if (map.count() > 0) {
      CommonUtils.closeIfCloseable(map.valueAt(0));
      throw null;
    }
    // Drop every stored value and reset the map.
    final int size = map.size;
    for (int i = 0; i < size; ++i) {
      map.values[i] = null;
    }
    map.size = 0;
    map.garbage = false;
  }
}
