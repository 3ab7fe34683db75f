/*
 * Shows a screen from which the signed-in user can copy a personal invite link to the clipboard or
 * close the screen. onCreateContent inflates the layout into binding, sets a slide exit
 * transition, fills the message text, registers this activity as the click listener for both
 * buttons, and then reads the session user. onClick sends a copy-button tap to
 * copyInviteLinkToClipboard, which depends on the user loaded at creation.
 */
package com.mingle.twine.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.mingle.asianmingle.R;
import com.mingle.twine.databinding.InviteFriendBinding;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    private InviteFriendBinding binding;
    private User user;

    private void copyInviteLinkToClipboard() {
        ClipboardManager clipboard =
            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service can be unavailable, and a logged-out session has no user. Then
        // nothing is copied and no toast is shown.
        if (clipboard != null && user != null) {
            // The clip's label reuses the toast's string, and the copied text is the user's invite
            // link.
            ClipData clip = ClipData.newPlainText(getString(R.string.tw_copied_to_clipboard),
                user.getInviteLink());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(InviteFriendActivity.this,
                getString(R.string.tw_copied_to_clipboard), Toast.LENGTH_LONG).show();
        }
    }

    private void setInviteMessage() {
        // The message string takes the app name as its single format argument.
        binding.inviteMessageText.setText(getString(R.string.tw_invite_friends_message1,
            getString(R.string.tw_app_name)));
    }

    private void loadCurrentUser() {
        // A logged-out session leaves user null, which makes the copy button do nothing.
        if (SessionManager.getInstance().isLoggedOut()) {
            return;
        }
        user = SessionManager.getInstance().getUser();
    }

    private void setClickListeners() {
        binding.copyLinkButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    private void setupExitTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            // Window exit transitions require Lollipop (API 21), so older devices get none. The
            // duration is in milliseconds, giving a one-second slide.
            slide.setDuration(1000L);
            getWindow().setExitTransition(slide);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.copyLinkButton) {
            copyInviteLinkToClipboard();
        } else if (v == binding.closeButton) {
            // Checking isFinishing stops repeated taps from calling finish again while the screen
            // is already closing.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // This must run first because every setup step below reads views from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
        setupExitTransition();
        setInviteMessage();
        setClickListeners();
        // The user is read only once, here, so session changes after creation are not seen by this
        // screen.
        loadCurrentUser();
    }

}
