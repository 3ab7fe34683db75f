/*
 * Builds two single-choice lists in order: religions at index 0 and seriousness at index 1, each
 * checked from its own argument. getCheckedItems reads the first list and
 * getSeriousnessCheckedItems the second.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;

/**
 * Two lists: the religion, then how seriously it is taken.
 */
public class ReligionFragment extends SelectionFragment {

    /**
     * A second key, distinct from ARG_CURRENT, so both current values fit in one Bundle.
     */
    private static final String ARG_CURRENT_SERIOUSNESS = "current_seriousness";

    public static ReligionFragment newInstance(String currentReligion, String currentSeriousness) {
        ReligionFragment fragment = new ReligionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT, currentReligion);
        args.putString(ARG_CURRENT_SERIOUSNESS, currentSeriousness);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_religion;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        // The order of these two calls fixes the list indexes; swapping them would swap what the
        // two getters return.
        addItemList(layout, channelSettings.getReligions(),
            requireArguments().getString(ARG_CURRENT));
        addItemList(layout, channelSettings.getReligionSeriousness(),
            requireArguments().getString(ARG_CURRENT_SERIOUSNESS));
    }

    public boolean[] getSeriousnessCheckedItems() {
        // Index 1 exists only after onCreateView has run addLists; before then, lists is empty and
        // get throws IndexOutOfBoundsException.
        return getCheckedItems(1);
    }
}
