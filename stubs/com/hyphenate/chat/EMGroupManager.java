// Stand-in for the Hyphenate IM SDK's EMGroupManager. The app has no group chats: there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
