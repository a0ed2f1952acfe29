package android.databinding;

/** Generated per app in a normal build; this app declares no binding adapter instances. */
public interface DataBindingComponent {
}
