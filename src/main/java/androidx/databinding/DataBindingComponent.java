package androidx.databinding;

/**
 * The component that bindings are created with. No binding adapter of this app needs an instance,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
