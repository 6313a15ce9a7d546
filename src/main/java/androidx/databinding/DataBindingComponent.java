package androidx.databinding;

/**
 * The components that binding adapters need. The app's layouts use no instance adapters, so it
 * names none.
 */
public interface DataBindingComponent {
}
