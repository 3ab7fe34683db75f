/*
 * Robolectric tests that drive LanguageSelectionActivity. Each test starts the activity with an
 * Intent, reads or taps its language list, and presses confirm. It then checks the stored
 * language, the resource locale, the pending-setup flag and the activity result. Setup sends Rx io
 * work to the trampoline, clears the session user, and seeds preferences with "ja" and a pending
 * flag. signIn adds user 7 and a device id, which sends confirm down the server-save path. The two
 * signed-in tests differ only in whether a BackendServer is listening on the port taken from
 * tw_api_base_url.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mingle.asianmingle.R;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(context);
    private LanguageSelectionActivity activity;
    private ListView list;

    @Before
    public void open() {
        // The request runs on the test's thread; its answer still comes through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The session singleton outlives a test, so clearing it makes confirm take the signed-out
        // path unless a test calls signIn afterwards.
        SessionManager.getInstance().setUser(null);
        // commit rather than apply, so the values are on disk before start reads them; "ja" is the
        // language the list first checks and the one an unsaved change must leave in place.
        preferences.edit().putString("language", "ja")
            .putBoolean("language_setup_pending", true).commit();
    }

    @After
    public void resetRx() {
        // Restores the real io scheduler so the trampoline override does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the list and
        // its adapter are filled before any test touches them.
        activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.languageList);
    }

    /** Taps French, then confirm. */
    private void confirmFrench() {
        // Position 6 is French, as the "fr" checks in the tests assume; a null view is enough
        // because only the list's click handling is exercised.
        list.performItemClick(null, 6, 6);
        activity.findViewById(R.id.confirmButton).performClick();
        // The answer to the request is posted to the main looper, so without idling it here the
        // assertions would run before the result is applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn() {
        // Gson's fromJson parses leniently, so the unquoted {id: 7} works; 7 is the key the test
        // later reads from server.users.
        SessionManager.getInstance().setUser(new Gson().fromJson("{id: 7}", User.class));
        // The saved body is later expected to carry this value as "deviceId".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
    }

    @Test
    public void listsDisplayNamesWithCurrentCheckedAndTapMovesCheck() {
        start(new Intent());
        // Row 0 is built fresh from the adapter to read its label and its check icon.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("English", ((TextView) row.findViewById(R.id.tvContent)).getText());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imgCheck).getVisibility());
        // "ja", the seeded language, sits at position 2, so that row starts checked.
        assertTrue(list.isItemChecked(2));
        // Tapping row 0 moves the check there, so row 2 loses it and row 0's icon is visible once
        // the row is rebuilt.
        list.performItemClick(null, 0, 0);
        assertFalse(list.isItemChecked(2));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgCheck).getVisibility());
    }

    @Test
    public void confirmSignedOutAppliesLanguageLocally() {
        start(new Intent());
        confirmFrench();
        // With no user signed in, confirm applies "fr" locally both as the stored language and as
        // the first resource locale.
        assertEquals("fr", LanguageUtils.getCurrentLanguage(context));
        assertEquals("fr", context.getResources().getConfiguration().getLocales().get(0)
            .getLanguage());
        // The default is true, so this passes only if the flag was stored as false, not if it was
        // merely removed.
        assertFalse(preferences.getBoolean("language_setup_pending", true));
    }

    @Test
    public void confirmSignedInSavesToServerThenFinishes() throws Exception {
        signIn();
        BackendServer server = new BackendServer(
            Integer.parseInt(context.getString(R.string.tw_api_base_url).replaceAll("\\D", "")));
        try {
            start(new Intent().putExtra("started_from", "settings"));
            confirmFrench();
        } finally {
            // Stopping in finally frees the port even if confirm throws; users stays readable
            // after the stop.
            server.stop();
        }
        // users holds the raw JSON body the app sent for id 7.
        JsonObject saved = new Gson().fromJson(server.users.get(7), JsonObject.class);
        assertEquals("fr", saved.get("language").getAsString());
        assertEquals("dev-1", saved.get("deviceId").getAsString());
        assertEquals("fr", LanguageUtils.getCurrentLanguage(context));
        assertFalse(preferences.getBoolean("language_setup_pending", true));
        // A successful save both applies the language locally and finishes the activity with
        // RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void serverErrorCancelsAndStays() {
        signIn();
        start(new Intent().putExtra("started_from", "settings"));
        // No server listens here, so the request fails, and the checks below expect nothing to
        // change.
        confirmFrench();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("ja", LanguageUtils.getCurrentLanguage(context));
        // The default is false, so this passes only if the flag is still stored as true.
        assertTrue(preferences.getBoolean("language_setup_pending", false));
        assertFalse(activity.isFinishing());
    }
}
