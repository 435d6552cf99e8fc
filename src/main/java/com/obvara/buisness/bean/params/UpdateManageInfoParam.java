/*
 * Holds the token plus five optional shop settings. A caller sets only the ones it changes and
 * leaves the rest null.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Changes the shop's hours, contact, phone or open state; only the fields set are sent.
 */
public class UpdateManageInfoParam extends BaseParam {
    private String token;
    /**
     * open_time and close_time are plain Strings; this class checks no time format.
     */
    private String open_time;
    private String close_time;
    private String contact_person;
    private String tel;
    /**
     * state is the open state as text, and this class gives its values no meaning.
     */
    private String state;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setState(String state) {
        this.state = state;
    }
}
