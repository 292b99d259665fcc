// Stand-in for the data binding runtime, which no registry here serves: the members the app calls.
package androidx.databinding;

/** Binding adapters' holder; the app passes none. */
public interface DataBindingComponent {
}
