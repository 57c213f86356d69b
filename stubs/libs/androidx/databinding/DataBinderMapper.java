// Replacement for the unserved AndroidX databinding runtime: the base of the layout-to-binding mappers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. Each generated mapper overrides these; the runtime
 * asks every mapper in turn (see DataBinderMapperImpl).
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/NAME_0", 0 when this mapper does not know it. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Other mappers this one needs (those of the libraries it was built against). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
