/*
 * Each subclass supplies a title and fills a vertical layout with one or more ListViews through
 * addList or addItemList. onCreateView clears and rebuilds the record of those lists and sets the
 * host activity's toolbar title. getCheckedItems then reads back the checked positions of a list
 * chosen by index. The host must be an ItemsSelectionActivity, and SessionManager must hold a user
 * with channel settings; otherwise onCreateView throws.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A picker of ItemsSelectionActivity: one or more lists whose entry i stands for entry i of the
 * list it was built from, with the current values checked.
 */
public abstract class SelectionFragment extends Fragment {

    /**
     * Key under which newInstance stores the current value; package-visible so subclasses in this
     * package share it.
     */
    static final String ARG_CURRENT = "current";

    /**
     * Lists in the order they were added; the index passed to getCheckedItems refers to this
     * order.
     */
    private final List<ListView> lists = new ArrayList<>();

    protected abstract int getTitle();

    /**
     * Adds the fragment's lists to the layout through addList.
     */
    protected abstract void addLists(LinearLayout layout, ChannelSettings channelSettings);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // onCreateView runs again whenever the view is rebuilt. Without clearing, the old
        // ListViews would stay at the front, and index 0 would name a list no longer shown.
        lists.clear();
        addLists(layout, SessionManager.getInstance().getUser().getChannelSettings());
        ((ItemsSelectionActivity) requireActivity()).setToolbarTitle(getString(getTitle()));
        return layout;
    }

    /**
     * Adds a list showing names, where entry i is checked when values[i] is among checked. Names
     * past the end of values are extra entries, unchecked.
     */
    protected void addList(LinearLayout layout, List<String> names, List<?> values,
        Collection<?> checked, boolean multiple) {
        ListView list = new ListView(getContext());
        // Single mode keeps at most one check, so a later tap moves it; multiple mode toggles each
        // tapped entry.
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), multiple
            ? android.R.layout.simple_list_item_multiple_choice
            : android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < values.size(); i++) {
            // contains uses equals. Values VN, TH, JP with checked [TH] set positions 0, 1 and 2
            // to false, true and false.
            list.setItemChecked(i, checked != null && checked.contains(values.get(i)));
        }
        // Zero height with weight 1 shares the layout's height evenly, so two lists get half each.
        layout.addView(list, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        lists.add(list);
    }

    protected void addItemList(LinearLayout layout, List<AvailableItem> items, String current) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (AvailableItem item : items) {
            names.add(item.getName());
            values.add(item.getValue());
        }
        // The names go to the adapter and the values are matched against the current value, so the
        // value is checked even when it differs from its name.
        addList(layout, names, values, Collections.singleton(current), false);
    }

    protected boolean[] getCheckedItems(int listIndex) {
        ListView list = lists.get(listIndex);
        // The length is the adapter's count, so it includes extra entries such as "anywhere" and
        // can exceed the length of values.
        boolean[] checkedItems = new boolean[list.getCount()];
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = list.isItemChecked(i);
        }
        return checkedItems;
    }

    /**
     * Reads the first list, the only one in most subclasses.
     */
    public boolean[] getCheckedItems() {
        return getCheckedItems(0);
    }
}
