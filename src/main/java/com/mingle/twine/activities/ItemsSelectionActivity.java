/*
 * Hosts one of several single-purpose pickers and returns the choice to the caller as an activity
 * result. The caller passes a type code under EXTRA_TYPE and the current value under the matching
 * EXTRA_CURRENT_ key. onCreateContent maps that code to a show...Fragment call, which places the
 * picker in layoutContent. The screen has no confirm button: on back, returnSelection reads the
 * picker's checked flags and maps each checked index to the entry at the same index in the session
 * user's ChannelSettings lists, or in the supported-language list. It puts that entry under an
 * EXTRA_NEW_ key, so each picker's checked array must line up index for index with its list.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mingle.asianmingle.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.fragments.CountriesFragment;
import com.mingle.twine.fragments.DistanceFragment;
import com.mingle.twine.fragments.EthnicityFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LanguagesFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.ReligionFragment;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemsSelectionActivity extends BaseActivity {

    /**
     * Each key joins a fixed prefix, this class's fully qualified name and a suffix, so the keys
     * are unique to this activity. EXTRA_TYPE is read at launch and echoed back in the result.
     */
    public static final String EXTRA_TYPE = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_TYPE";

    /**
     * Only the presence of this extra is tested, never its value. It changes how returnSelection
     * treats the last country entry.
     */
    public static final String EXTRA_ALLOW_SELECT_ALL = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

    public static final String EXTRA_CURRENT_GENDER = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_GENDER";

    public static final String EXTRA_CURRENT_RELIGION = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";

    public static final String EXTRA_CURRENT_RELIGION_SERIOUSNESS = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";

    public static final String EXTRA_CURRENT_LOOKING_FOR_GENDER = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";

    public static final String EXTRA_CURRENT_LOOKING_FOR_DISTANCE = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";

    public static final String EXTRA_CURRENT_LOOKING_FOR_COUNTRIES = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";

    public static final String EXTRA_CURRENT_ETHNICITY = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";

    public static final String EXTRA_CURRENT_USER_SPEAK_LANGUAGES = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * The EXTRA_NEW_ keys are written only into the result intent built by returnSelection.
     */
    public static final String EXTRA_NEW_GENDER = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_GENDER";

    public static final String EXTRA_NEW_RELIGION = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";

    public static final String EXTRA_NEW_RELIGION_SERIOUSNESS = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";

    public static final String EXTRA_NEW_LOOKING_FOR_GENDER = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";

    public static final String EXTRA_NEW_LOOKING_FOR_DISTANCE = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";

    public static final String EXTRA_NEW_LOOKING_FOR_COUNTRIES = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";

    public static final String EXTRA_NEW_ETHNICITY = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";

    public static final String EXTRA_NEW_USER_SPEAK_LANGUAGES = "com.mingle.asianmingle" +
        ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";

    private ItemsSelectionBinding binding;
    /**
     * Holds the type code from the launch extras; it is 0 when the extra is missing.
     */
    private int selectionType;

    /**
     * Builds the result from the picker currently in layoutContent. Single-choice pickers take the
     * first checked index and stop. If nothing is checked, setResult is never called, so the
     * caller gets the activity's default result, RESULT_CANCELED.
     */
    private void returnSelection() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User user = SessionManager.getInstance().getUser();
        // With no picker, user or channel settings there is nothing to map indexes against, so no
        // result is set.
        if (currentFragment == null || user == null || user.getChannelSettings() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, selectionType);
        ChannelSettings channelSettings = user.getChannelSettings();
        if (currentFragment instanceof GenderFragment) {
            boolean[] checkedItems = ((GenderFragment) currentFragment).getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    if (channelSettings != null) {
                        // Genders are returned as the raw list entries, whereas religion,
                        // seriousness and ethnicity return getValue() of their items.
                        intent.putExtra(EXTRA_NEW_GENDER, channelSettings.getGenders().get(i));
                        setResult(RESULT_OK, intent);
                    }
                    break;
                }
            }
        } else if (currentFragment instanceof ReligionFragment) {
            // Religion and seriousness are scanned independently and share one intent. Either one
            // being checked is enough for RESULT_OK. For example, religion index 2 checked with no
            // seriousness gives a result that carries only EXTRA_NEW_RELIGION.
            ReligionFragment religionFragment = (ReligionFragment) currentFragment;
            boolean[] checkedItems = religionFragment.getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION,
                        channelSettings.getReligions().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
            // The same local array is reused for the seriousness flags, which index into
            // getReligionSeriousness().
            checkedItems = religionFragment.getSeriousnessCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION_SERIOUSNESS,
                        channelSettings.getReligionSeriousness().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (currentFragment instanceof LookingForGenderFragment) {
            boolean[] checkedItems = ((LookingForGenderFragment) currentFragment).getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    if (channelSettings != null) {
                        intent.putExtra(EXTRA_NEW_LOOKING_FOR_GENDER,
                            channelSettings.getLookingForGenders().get(i));
                        setResult(RESULT_OK, intent);
                    }
                    break;
                }
            }
        } else if (currentFragment instanceof DistanceFragment) {
            boolean[] checkedItems = ((DistanceFragment) currentFragment).getCheckedItems();
            // This assumes at least one entry. For example, with 4 entries and flags [false, true,
            // false, false], the loop scans indexes 0 to 2 and returns
            // getLookingForDistances().get(1).
            if (checkedItems[checkedItems.length - 1]) {
                // The last entry clears the distance
                intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (String) null);
                setResult(RESULT_OK, intent);
            } else {
                for (int i = 0; i < checkedItems.length - 1; i++) {
                    if (checkedItems[i]) {
                        intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE,
                            channelSettings.getLookingForDistances().get(i));
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            }
        } else if (currentFragment instanceof CountriesFragment) {
            // Unlike the single-choice pickers, this branch always sets RESULT_OK, even when the
            // list is empty.
            boolean[] checkedItems = ((CountriesFragment) currentFragment).getCheckedItems();
            ArrayList<String> countries = new ArrayList<>();
            if (getIntent() == null ||
                getIntent().hasExtra(EXTRA_ALLOW_SELECT_ALL)) {
                // With the select-all flag, or no launch intent, every checked index is collected,
                // the last one included.
                if (checkedItems.length > 0) {
                    for (int i = 0; i < checkedItems.length; i++) {
                        if (checkedItems[i]) {
                            countries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            } else {
                // Without the select-all flag, countries are only collected while the last entry
                // ("anywhere") is unchecked
                if (!checkedItems[checkedItems.length - 1]) {
                    // For example, with 5 entries and flags [true, false, true, false, false],
                    // countries 0 and 2 are returned. If the last flag is set, the list stays
                    // empty.
                    for (int i = 0; i < checkedItems.length - 1; i++) {
                        if (checkedItems[i]) {
                            countries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }

            }
            // An empty list covers both the case where the last entry is checked and the case
            // where nothing is checked.
            intent.putExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES, countries);
            setResult(RESULT_OK, intent);
        } else if (currentFragment instanceof EthnicityFragment) {
            boolean[] checkedItems = ((EthnicityFragment) currentFragment).getCheckedItems();
            List<AvailableItem> ethnicities = channelSettings.getEthnicities();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_ETHNICITY, ethnicities.get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (currentFragment instanceof LanguagesFragment) {
            boolean[] checkedItems = ((LanguagesFragment) currentFragment).getCheckedItems();
            // Indexes line up with LanguageUtils.getSupportedLanguages(), not with
            // ChannelSettings.
            String[] allLanguages = LanguageUtils.getSupportedLanguages();
            ArrayList<String> languages = new ArrayList<>();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    languages.add(allLanguages[i]);
                }
            }
            intent.putExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES, languages);
            // This is also set unconditionally, so an empty language list still comes back as
            // RESULT_OK.
            setResult(RESULT_OK, intent);
        }
    }

    private void setupToolbar() {
        // The up arrow is shown but the built-in title is hidden. The visible title is the
        // separate TextView that setToolbarTitle writes to.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupEnterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setDuration(1000L);
            // Window enter transitions require Lollipop (API 21). The slide lasts one second.
            getWindow().setEnterTransition(slide);
        }
    }

    public void showEthnicityFragment(String selectedEthnicity) {
        EthnicityFragment ethnicityFragment = EthnicityFragment.newInstance(selectedEthnicity);
        // replace leaves only one picker in layoutContent, which returnSelection relies on when it
        // looks the fragment up. commitAllowingStateLoss lets the commit go through even after
        // state has been saved, though the change can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, ethnicityFragment)
            .commitAllowingStateLoss();
    }

    public void showLanguagesFragment(ArrayList<String> selectedValues) {
        LanguagesFragment languagesFragment = LanguagesFragment.newInstance(selectedValues);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, languagesFragment)
            .commitAllowingStateLoss();
    }

    public void showCountriesFragment(ArrayList<String> selectedCountries) {
        CountriesFragment countriesFragment = CountriesFragment.newInstance(selectedCountries);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, countriesFragment)
            .commitAllowingStateLoss();
    }

    /**
     * The value arrives from getInt, so it is never null here; a missing extra comes through as 0.
     */
    public void showDistanceFragment(Integer currentDistance) {
        DistanceFragment distanceFragment = DistanceFragment.newInstance(currentDistance);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, distanceFragment)
            .commitAllowingStateLoss();
    }

    public void showLookingForGenderFragment(String currentLookingForGender) {
        LookingForGenderFragment lookingForGenderFragment = LookingForGenderFragment.newInstance(
            currentLookingForGender);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, lookingForGenderFragment)
            .commitAllowingStateLoss();
    }

    public void showGenderFragment(String currentGender) {
        GenderFragment genderFragment = GenderFragment.newInstance(currentGender);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, genderFragment)
            .commitAllowingStateLoss();
    }

    public void showReligionFragment(String currentReligion, String currentSeriousness) {
        ReligionFragment religionFragment = ReligionFragment.newInstance(currentReligion,
            currentSeriousness);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.layoutContent, religionFragment)
            .commitAllowingStateLoss();
    }

    public void setToolbarTitle(String title) {
        binding.toolbarLayout.toolbarTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        returnSelection();
        super.onBackPressed();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupToolbar();
        setupEnterTransition();
        // Without extras no picker is shown, and going back sets no result because returnSelection
        // finds no fragment.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectionType = extras.getInt(EXTRA_TYPE);
            // Codes 0, 1, 2, 4, 5, 6 and 7 each open a picker. Code 3 and any other value open
            // nothing.
            if (selectionType == 0) {
                showGenderFragment(extras.getString(EXTRA_CURRENT_GENDER));
            } else if (selectionType == 1) {
                showReligionFragment(
                    extras.getString(EXTRA_CURRENT_RELIGION),
                    extras.getString(EXTRA_CURRENT_RELIGION_SERIOUSNESS)
                );
            } else if (selectionType == 2) {
                showLookingForGenderFragment(extras.getString(EXTRA_CURRENT_LOOKING_FOR_GENDER));
            } else if (selectionType == 4) {
                showDistanceFragment(extras.getInt(EXTRA_CURRENT_LOOKING_FOR_DISTANCE));
            } else if (selectionType == 5) {
                showCountriesFragment(
                    extras.getStringArrayList(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES)
                );
            } else if (selectionType == 6) {
                showEthnicityFragment(extras.getString(EXTRA_CURRENT_ETHNICITY));
            } else if (selectionType == 7) {
                showLanguagesFragment(
                    extras.getStringArrayList(EXTRA_CURRENT_USER_SPEAK_LANGUAGES)
                );
            }
        }
    }

}
