/*
 * Shows the channel's ethnicities by name for single choice. The entry checked is the one whose
 * value, not its name, equals the string passed to newInstance.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;

public class EthnicityFragment extends SelectionFragment {

    public static EthnicityFragment newInstance(String selectedEthnicity) {
        EthnicityFragment fragment = new EthnicityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT, selectedEthnicity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_ethnicity;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        // For example, a current "asian" checks the entry named Asian.
        addItemList(layout, channelSettings.getEthnicities(),
            requireArguments().getString(ARG_CURRENT));
    }
}
