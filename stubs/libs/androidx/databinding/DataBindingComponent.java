// Replacement for the unserved AndroidX databinding runtime: the binding component type.
package androidx.databinding;

/**
 * Handed through inflate/bind to the bindings. The app's binding adapters are all static, so a
 * component carries nothing here.
 */
public interface DataBindingComponent {
}
