/*
 * Offers the channel's genders for single choice. Each string is both the shown name and the
 * value, and the entry equal to the current gender from newInstance is checked.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.Collections;
import java.util.List;

public class GenderFragment extends SelectionFragment {

    public static GenderFragment newInstance(String currentGender) {
        GenderFragment fragment = new GenderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT, currentGender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_gender;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        List<String> genders = channelSettings.getGenders();
        // Genders male and female with current "female" check position 1 only; a current gender
        // not in the list checks nothing.
        addList(layout, genders, genders, Collections.singleton(requireArguments().getString(ARG_CURRENT)),
            false);
    }
}
