// Stand-in for the databinding runtime (androidx.databinding), not served here: maps a layout to its
// binding class. R8 names as the app's DataBinderMapperImpl overrides them: b = getDataBinder(View,int),
// c = getDataBinder(View[],int).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
