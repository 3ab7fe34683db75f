/*
 * Looks up the invite screen's message text and its copy-link and close buttons once, from the
 * inflated root, so callers use these fields instead of repeated lookups.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mingle.asianmingle.R;

/**
 * Binding of layout activity_invite_friend.
 */
public class InviteFriendBinding extends ViewDataBinding {

    public final TextView inviteMessageText;
    public final Button copyLinkButton;
    public final Button closeButton;

    public InviteFriendBinding(View root) {
        super(root);
        // Each lookup yields null if the id is absent from the given root.
        inviteMessageText = root.findViewById(R.id.inviteMessageText);
        copyLinkButton = root.findViewById(R.id.copyLinkButton);
        closeButton = root.findViewById(R.id.closeButton);
    }
}
