/*
 * One shared holder of the current user. A null user means logged out, and screens such as
 * SelectionFragment read the user's channel settings from it.
 */
package com.mingle.twine.managers;

import com.mingle.twine.models.User;

/**
 * Holds the signed-in user; the sign-in flow sets it.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private User user;

    public static SessionManager getInstance() {
        return instance;
    }

    public boolean isLoggedOut() {
        return user == null;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
