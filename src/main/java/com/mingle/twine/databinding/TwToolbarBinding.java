/*
 * Wraps a toolbar view and its title text view so that screens can set the title through
 * toolbarTitle.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mingle.asianmingle.R;

/**
 * Binding of layout tw_toolbar, whose root is the toolbar itself.
 */
public class TwToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public TwToolbarBinding(View root) {
        super(root);
        // The cast throws ClassCastException when the root is not a Toolbar, for example a wrapper
        // around one.
        toolbar = (Toolbar) root;
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
    }
}
