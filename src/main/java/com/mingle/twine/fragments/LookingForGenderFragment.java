/*
 * Single-choice list of the genders the user looks for, taken from channel settings. Each string
 * is shown as is and used as its value, and the one from newInstance is checked if present.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.Collections;
import java.util.List;

public class LookingForGenderFragment extends SelectionFragment {

    public static LookingForGenderFragment newInstance(String currentLookingForGender) {
        LookingForGenderFragment fragment = new LookingForGenderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT, currentLookingForGender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_looking_for;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        List<String> genders = channelSettings.getLookingForGenders();
        // One list serves as both names and values, so positions match one to one: men and women
        // with current "men" check position 0.
        addList(layout, genders, genders, Collections.singleton(requireArguments().getString(ARG_CURRENT)),
            false);
    }
}
