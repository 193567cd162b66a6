// Stand-in for the Hyphenate IM SDK's EMClient (IM and sign-in service; its SDK needs native libraries and servers).
// Signing in always succeeds and keeps the user as the current one, saved in the SDK's own preferences file so that,
// as with the SDK's automatic login, the user is still signed in after a restart; logging out clears it. Messages go
// through chatManager() (see EMChatManager for the hook through which incoming messages enter).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final String PREFS = "hyphenate";
    private static final String KEY_USER = "current_user";
    private static EMClient instance;

    private SharedPreferences prefs;
    private String currentUser;
    private EMChatManager chatManager;
    private final EMGroupManager groupManager = new EMGroupManager();

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Starts the client for this app: the user signed in before is current again, with no messages yet. */
    public void init(Context context, EMOptions options) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        currentUser = prefs.getString(KEY_USER, null);
        chatManager = new EMChatManager();
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        prefs.edit().putString(KEY_USER, username).apply();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        prefs.edit().remove(KEY_USER).apply();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
