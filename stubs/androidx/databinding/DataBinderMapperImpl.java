// A small stand-in for the databinding runtime (androidx.databinding), which no registry serves here:
// the app-level mapper the build generates, merging the app's com.pelvalin.notefairy.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Added by name here; the library's generated mapper constructs it directly.
        addMapper("com.pelvalin.notefairy.DataBinderMapperImpl");
    }
}
