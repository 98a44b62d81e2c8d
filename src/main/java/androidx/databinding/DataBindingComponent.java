package androidx.databinding;

/**
 * The build's binding component. The data-binding compiler generates this interface with a getter
 * for each instance binding adapter; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
