/*
 * Wraps the selection screen's root and builds a nested toolbar binding from its toolbarLayout
 * view.
 */
package com.mingle.twine.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.mingle.asianmingle.R;

/**
 * Binding of layout activity_items_selection.
 */
public class ItemsSelectionBinding extends ViewDataBinding {

    public final TwToolbarBinding toolbarLayout;

    public ItemsSelectionBinding(View root) {
        super(root);
        // The found view becomes the nested binding's root, so it must be the Toolbar itself.
        toolbarLayout = new TwToolbarBinding(root.findViewById(R.id.toolbarLayout));
    }
}
