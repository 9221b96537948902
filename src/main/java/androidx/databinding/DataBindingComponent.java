package androidx.databinding;

/**
 * The component interface that a binding compiler would generate; the app's bindings declare no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
