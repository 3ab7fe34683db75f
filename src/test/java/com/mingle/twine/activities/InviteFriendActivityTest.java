/*
 * Robolectric tests of the invite screen. Before each test, a user with id 7 and an invite link is
 * put in SessionManager and the screen is started. The tests check that the message names the app,
 * that copy puts the link on the clipboard and shows a toast, that copying while signed out shows
 * no toast, and that close finishes the screen.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mingle.asianmingle.R;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    private InviteFriendActivity activity;

    @Before
    public void open() {
        // Gson's lenient parsing accepts the unquoted keys and single-quoted strings here.
        SessionManager.getInstance().setUser(
            new Gson().fromJson("{id: 7, inviteLink: 'https://invite.test/u7'}", User.class));
        activity = Robolectric.setupActivity(InviteFriendActivity.class);
    }

    @Test
    public void showsMessageWithAppName() {
        TextView message = activity.findViewById(R.id.inviteMessageText);
        assertTrue(message.getText().toString().contains(activity.getString(R.string.tw_app_name)));
    }

    @Test
    public void copyPutsInviteLinkOnClipboard() {
        activity.findViewById(R.id.copyLinkButton).performClick();
        ClipboardManager clipboard =
            (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must be exactly the invite link from the user set in open.
        assertEquals("https://invite.test/u7",
            clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tw_copied_to_clipboard),
            ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyWhenLoggedOutCopiesNothing() {
        // Clearing the user before building a fresh screen makes it start signed out; the screen
        // made in open is replaced.
        SessionManager.getInstance().setUser(null);
        activity = Robolectric.setupActivity(InviteFriendActivity.class);
        activity.findViewById(R.id.copyLinkButton).performClick();
        // No toast at all shows that the copy did nothing visible.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void closeFinishes() {
        activity.findViewById(R.id.closeButton).performClick();
        // isFinishing is true once finish has been called, even before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }
}
