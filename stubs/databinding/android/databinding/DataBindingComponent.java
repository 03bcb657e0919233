/*
 * Stand-in for the data binding runtime's DataBindingComponent (see README): the bindings here use
 * no component-scoped adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
