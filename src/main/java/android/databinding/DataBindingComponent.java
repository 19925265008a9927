package android.databinding;

/**
 * What the data binding compiler generates for an app with no instance binding adapters: an empty
 * component interface, which the runtime and the generated bindings pass around (always null here).
 */
public interface DataBindingComponent {
}
