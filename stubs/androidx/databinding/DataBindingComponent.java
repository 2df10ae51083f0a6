// Stands in for the interface the data-binding compiler writes into every app that uses data
// binding; this app's layouts use no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
