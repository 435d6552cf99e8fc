package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.UserDetail;

/**
 * Sign-in answer: the account (user), or for a missing shop the userid; phonestate tells whether a
 * phone is bound.
 */
public class UserDetailResult {
    private UserDetail user;
    /**
     * Both ints read 0 when the reply omits them, so 0 cannot be told apart from absent.
     */
    private int userid;
    private int phonestate;

    public UserDetail getUser() {
        return user;
    }

    public int getUserid() {
        return userid;
    }

    public int getPhonestate() {
        return phonestate;
    }
}
