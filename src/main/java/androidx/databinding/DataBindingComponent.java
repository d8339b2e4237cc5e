package androidx.databinding;

/**
 * Generated per app in a normal build; the app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
