/*
 * Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which no registry here serves: the
 * component that generated binding adapters are looked up on. The app declares no adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
