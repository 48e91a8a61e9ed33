package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without instance binding adapters: an
 * empty component interface. Written by hand because no annotation processor runs here.
 */
public interface DataBindingComponent {
}
