/*
 * Holds one row of the account-switch list: the icon resource id, the display name, the type label
 * and the numeric type code that is compared against the current user type.
 */
package com.obvara.buisness.ui.swith_user;

public class SwitchUserBean {
    public int resId;
    public String name;
    public String type;
    public int typeCode;

    public SwitchUserBean(int resId, String name, String type, int typeCode) {
        this.resId = resId;
        this.name = name;
        this.type = type;
        this.typeCode = typeCode;
    }
}
