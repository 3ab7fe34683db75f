/*
 * Finds the language screen's list and confirm button in the given root, once, at construction.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.mingle.asianmingle.R;

/**
 * Binding of layout activity_language_selection.
 */
public class LanguageSelectionBinding extends ViewDataBinding {

    public final ListView languageList;
    public final Button confirmButton;

    public LanguageSelectionBinding(View root) {
        super(root);
        // The fields are final, so they point at this root's views for the binding's whole
        // lifetime.
        languageList = root.findViewById(R.id.languageList);
        confirmButton = root.findViewById(R.id.confirmButton);
    }
}
