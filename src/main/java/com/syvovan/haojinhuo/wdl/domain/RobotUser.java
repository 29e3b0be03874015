/*
 * Lower-cases the username before passing it to EaseUser; null throws NullPointerException.
 */
package com.syvovan.haojinhuo.wdl.domain;

import com.syvovan.haojinhuo.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
       
}
