/*
 * A chat user whose username is lowercased before it is passed to EaseUser.
 */
package net.galtenex.seldenor.apublic.model;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
