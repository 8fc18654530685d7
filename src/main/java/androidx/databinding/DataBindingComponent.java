package androidx.databinding;

/**
 * Written by the data binding compiler in a real build (it is in no served artifact). The app
 * declares no @BindingAdapter instance methods, so it has no members.
 */
public interface DataBindingComponent {
}
