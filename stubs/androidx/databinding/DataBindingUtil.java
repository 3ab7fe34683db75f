/*
 * Stand-in for the data binding runtime's DataBindingUtil, which no registry here serves. It sets
 * the layout as the activity's content and builds the binding class that the layout's root names
 * in its android:tag, through that class's (View) constructor.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        try {
            return (T) Class.forName((String) root.getTag()).getConstructor(View.class)
                .newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + layoutId, e);
        }
    }
}
