/*
 * Offers LanguageUtils' fixed language codes, not channel settings (channelSettings is ignored
 * here). Each code is shown by its name in its own language, and the codes passed to newInstance
 * are checked.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The languages that the user speaks, several at once, from LanguageUtils.
 */
public class LanguagesFragment extends SelectionFragment {

    public static LanguagesFragment newInstance(ArrayList<String> selectedValues) {
        LanguagesFragment fragment = new LanguagesFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_CURRENT, selectedValues);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_languages;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        // Positions follow LanguageUtils' array, so position i is code i; "ja" is position 2.
        List<String> languages = Arrays.asList(LanguageUtils.getSupportedLanguages());
        List<String> names = new ArrayList<>();
        for (String language : languages) {
            names.add(LanguageUtils.getDisplayName(language));
        }
        // Names and values have the same length, so every entry can be checked; a null list checks
        // none.
        addList(layout, names, languages, requireArguments().getStringArrayList(ARG_CURRENT),
            true);
    }
}
