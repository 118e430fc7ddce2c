// Stand-in for androidx.databinding.BaseObservable (data-binding runtime, not served here).
// The app's view models only extend it; none of them notifies property changes.
package androidx.databinding;

public class BaseObservable {
}
