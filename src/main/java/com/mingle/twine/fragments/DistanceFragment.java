/*
 * Shows the channel's search distances as plain numbers for single choice, with the current
 * distance checked. The trailing "any distance" entry has no value, so it is never checked at
 * first.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mingle.asianmingle.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The distances, then "any distance", which clears the distance.
 */
public class DistanceFragment extends SelectionFragment {

    public static DistanceFragment newInstance(Integer currentDistance) {
        DistanceFragment fragment = new DistanceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT, currentDistance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.tw_distance;
    }

    @Override
    protected void addLists(LinearLayout layout, ChannelSettings channelSettings) {
        List<Integer> distances = channelSettings.getLookingForDistances();
        List<String> names = new ArrayList<>();
        // Each Integer is shown as its decimal text, so distances 10 and 50 appear as "10" and
        // "50", followed by the any-distance entry.
        for (Integer distance : distances) {
            names.add(String.valueOf(distance));
        }
        names.add(getString(R.string.tw_any_distance));
        // The current distance is wrapped in a one-element set and matched by Integer equality, so
        // a current 50 checks position 1 of 10, 50.
        addList(layout, names, distances,
            Collections.singleton(requireArguments().getSerializable(ARG_CURRENT)), false);
    }
}
