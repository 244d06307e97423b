package app.databinding;

import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

/**
 * A binding's &lt;ViewStub&gt; under the name the generated bindings here give it: R8 merged the databinding
 * runtime's ViewStubProxy into the app's CollectionDao, and the bindings kept that name.
 */
public class CollectionDao extends ViewStubProxy {
    public CollectionDao(ViewStub viewStub) {
        super(viewStub);
    }
}
