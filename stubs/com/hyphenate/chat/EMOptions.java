// Stand-in for the Hyphenate IM SDK's EMOptions. The app has no invitations to accept: the option changes nothing.
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }
}
