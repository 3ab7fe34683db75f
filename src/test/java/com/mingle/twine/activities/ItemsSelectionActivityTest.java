/*
 * Robolectric tests of the selection screen. A fixed signed-in user supplies channel settings.
 * Each test opens the screen with an EXTRA_TYPE and current values, checks the shown names and
 * checked positions, taps an entry, leaves by back or the up arrow, and reads the returned extras.
 * Types 0, 1, 2, 4, 5, 6 and 7 choose gender, religion, looking-for gender, distance, countries,
 * ethnicity and languages; type 3 is expected to give no result.
 */
package com.mingle.twine.activities;

import static com.mingle.twine.activities.ItemsSelectionActivity.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mingle.asianmingle.R;
import com.mingle.twine.fragments.ReligionFragment;
import com.mingle.twine.fragments.SelectionFragment;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {

    private ItemsSelectionActivity activity;

    @Before
    public void signIn() {
        // Channel settings shared by every test; lenient Gson parsing reads the unquoted names.
        // These lists give the expected entries, for example the countries VN, TH, JP.
        SessionManager.getInstance().setUser(new Gson().fromJson("{id: 7, channelSettings: {"
            + "genders: [male, female], lookingForGenders: [men, women],"
            + "religions: [{value: b, name: Buddhist}, {value: c, name: Christian}],"
            + "religionSeriousness: [{value: low, name: Low}, {value: high, name: High}],"
            + "lookingForDistances: [10, 50], countries: [VN, TH, JP],"
            + "ethnicities: [{value: asian, name: Asian}, {value: latin, name: Latin}]}}",
            User.class));
    }

    private static Intent type(int type) {
        // Only the type extra is set here; buildActivity supplies the target class.
        return new Intent().putExtra(EXTRA_TYPE, type);
    }

    /** Opens the screen and checks that its fragment's list shows the entries. */
    private SelectionFragment open(Intent intent, String... entries) {
        // setup drives the activity through create, start and resume, so the fragment's view
        // exists when it is read.
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
        SelectionFragment fragment = (SelectionFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.layoutContent);
        ListView list = list(fragment, 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getItemAtPosition returns the adapter's strings, so these are the names shown, not
            // the values.
            shown.add(list.getItemAtPosition(i).toString());
        }
        assertEquals(Arrays.asList(entries), shown);
        return fragment;
    }

    private static ListView list(SelectionFragment fragment, int index) {
        // Lists are children of the fragment's root LinearLayout in the order addLists added them,
        // so index 1 is ReligionFragment's seriousness list.
        return (ListView) ((ViewGroup) fragment.getView()).getChildAt(index);
    }

    /** Taps the entry at position of the fragment's list, presses back and gives the result. */
    private Intent pick(SelectionFragment fragment, int list, int position) {
        // A click with a null view still updates the checks in the list's choice mode: it moves
        // the check in single mode and toggles it in multiple mode.
        list(fragment, list).performItemClick(null, position, position);
        // The result is read after back, so the screen must set its result when back is pressed.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void genderChecksCurrentAndUpArrowReturnsPicked() {
        SelectionFragment fragment = open(type(0).putExtra(EXTRA_CURRENT_GENDER, "female"),
            "male", "female");
        assertEquals("Gender", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText());
        // The current "female" matches position 1.
        assertArrayEquals(new boolean[] {false, true}, fragment.getCheckedItems());
        list(fragment, 0).performItemClick(null, 0, 0);
        // The up arrow is expected to act as back, so the screen finishes and returns the newly
        // tapped "male".
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals("male", shadowOf(activity).getResultIntent().getStringExtra(EXTRA_NEW_GENDER));
    }

    @Test
    public void religionReturnsBothValues() {
        SelectionFragment fragment = open(type(1).putExtra(EXTRA_CURRENT_RELIGION, "b")
            .putExtra(EXTRA_CURRENT_RELIGION_SERIOUSNESS, "high"), "Buddhist", "Christian");
        // Religion "b" checks Buddhist at position 0, and seriousness "high" checks High at
        // position 1 of the second list.
        assertArrayEquals(new boolean[] {true, false}, fragment.getCheckedItems());
        assertArrayEquals(new boolean[] {false, true},
            ((ReligionFragment) fragment).getSeriousnessCheckedItems());
        // Tapping Low in the seriousness list, then Christian in the first list, makes the result
        // carry the values "c" and "low", not the names.
        list(fragment, 1).performItemClick(null, 0, 0);
        Intent result = pick(fragment, 0, 1);
        assertEquals("c", result.getStringExtra(EXTRA_NEW_RELIGION));
        assertEquals("low", result.getStringExtra(EXTRA_NEW_RELIGION_SERIOUSNESS));
    }

    @Test
    public void lookingForGenderReturnsPicked() {
        SelectionFragment fragment = open(
            type(2).putExtra(EXTRA_CURRENT_LOOKING_FOR_GENDER, "men"), "men", "women");
        assertArrayEquals(new boolean[] {true, false}, fragment.getCheckedItems());
        assertEquals("women", pick(fragment, 0, 1).getStringExtra(EXTRA_NEW_LOOKING_FOR_GENDER));
    }

    @Test
    public void distanceReturnsPickedAndAnyDistanceClearsIt() {
        Intent intent = type(4).putExtra(EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50);
        SelectionFragment fragment = open(intent, "10", "50", "Any distance");
        // 50 matches the second distance, so position 1 is checked; "Any distance" at position 2
        // has no value.
        assertArrayEquals(new boolean[] {false, true, false}, fragment.getCheckedItems());
        assertEquals(10, pick(fragment, 0, 0).getIntExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, 0));

        // The same intent opens a fresh screen. Picking "Any distance" returns the extra present
        // but null, which clears the distance.
        Intent cleared = pick(open(intent, "10", "50", "Any distance"), 0, 2);
        assertTrue(cleared.hasExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
        assertNull(cleared.getExtras().get(EXTRA_NEW_LOOKING_FOR_DISTANCE));
    }

    @Test
    public void countriesWithSelectAllReturnAllChecked() {
        // With EXTRA_ALLOW_SELECT_ALL there is no "Anywhere" entry. TH starts checked, and tapping
        // JP at position 2 adds it, so the result is TH then JP in list order.
        SelectionFragment fragment = open(type(5).putExtra(EXTRA_ALLOW_SELECT_ALL, true)
            .putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES,
                new ArrayList<>(Arrays.asList("TH"))), "VN", "TH", "JP");
        assertArrayEquals(new boolean[] {false, true, false}, fragment.getCheckedItems());
        assertEquals(Arrays.asList("TH", "JP"),
            pick(fragment, 0, 2).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
    }

    @Test
    public void countriesWithoutSelectAllEndWithAnywhere() {
        Intent intent = type(5).putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES,
            new ArrayList<>(Arrays.asList("TH")));
        SelectionFragment fragment = open(intent, "VN", "TH", "JP", "Anywhere");
        // Without the flag, "Anywhere" is added. Tapping VN keeps TH checked, so the result is VN
        // then TH in list order.
        assertEquals(Arrays.asList("VN", "TH"),
            pick(fragment, 0, 0).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));

        fragment = open(intent, "VN", "TH", "JP", "Anywhere");
        // Picking "Anywhere" at position 3 returns an empty list although TH is still checked, so
        // that entry is expected to override the other checks.
        assertEquals(new ArrayList<>(),
            pick(fragment, 0, 3).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
    }

    @Test
    public void ethnicityReturnsPickedValue() {
        SelectionFragment fragment = open(type(6).putExtra(EXTRA_CURRENT_ETHNICITY, "asian"),
            "Asian", "Latin");
        // The value "asian" checks the entry named Asian, and picking Latin returns the value
        // "latin".
        assertArrayEquals(new boolean[] {true, false}, fragment.getCheckedItems());
        assertEquals("latin", pick(fragment, 0, 1).getStringExtra(EXTRA_NEW_ETHNICITY));
    }

    @Test
    public void languagesReturnCodes() {
        SelectionFragment fragment = open(type(7).putStringArrayListExtra(
            EXTRA_CURRENT_USER_SPEAK_LANGUAGES, new ArrayList<>(Arrays.asList("ja"))),
            "English", "中文", "日本語", "한국어", "Tiếng Việt", "ไทย", "français");
        assertArrayEquals(new boolean[] {false, false, true, false, false, false, false},
            fragment.getCheckedItems());
        assertEquals(Arrays.asList("en", "ja"),
            pick(fragment, 0, 0).getStringArrayListExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES));
    }

    @Test
    public void typeWithoutFragmentSetsNoResult() {
        // Type 3 opens no picker, so back must leave the default RESULT_CANCELED.
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, type(3)).setup().get();
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
