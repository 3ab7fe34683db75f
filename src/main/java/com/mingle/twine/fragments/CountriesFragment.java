/*
 * Lists the channel's countries for multiple choice and checks those passed to newInstance. The
 * added "anywhere" entry has no value behind it, so addList always leaves it unchecked at first.
 * The tests expect picking it to return an empty list.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries, several at once. Unless the screen's intent has EXTRA_ALLOW_SELECT_ALL, they end
 * with "anywhere".
 */
public class CountriesFragment extends SelectionFragment {

    public static CountriesFragment newInstance(ArrayList<String> selectedCountries) {
        CountriesFragment fragment = new CountriesFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_CURRENT, selectedCountries);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_countries;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        List<String> countries = channelSettings.getCountries();
        // Copying keeps the added name out of the channel settings' own list. Values stay the bare
        // countries, so "anywhere" sits past their end: countries VN, TH, JP give four names but
        // three values, and "anywhere" is position 3.
        List<String> names = new ArrayList<>(countries);
        if (!requireActivity().getIntent()
            .hasExtra(ItemsSelectionActivity.EXTRA_ALLOW_SELECT_ALL)) {
            names.add(getString(R.string.tw_anywhere));
        }
        // If newInstance got a null list, addList checks nothing.
        addList(layout, names, countries, requireArguments().getStringArrayList(ARG_CURRENT),
            true);
    }
}
