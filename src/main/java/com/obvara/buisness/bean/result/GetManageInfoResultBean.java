/*
 * Carries the shop's management info inside a single info object: the opening hours as one string,
 * the contact person, the phone number and the open state. All four are strings with getters only.
 */
package com.obvara.buisness.bean.result;

/**
 * The shop's hours, contact and open state.
 */
public class GetManageInfoResultBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * time_str is "HH:mm-HH:mm"; state "0" open, "1" closed.
     */
    public static class InfoBean {
        private String time_str;
        private String contact_person;
        private String tel;
        private String state;

        public String getTime_str() {
            return time_str;
        }

        public String getContact_person() {
            return contact_person;
        }

        public String getTel() {
            return tel;
        }

        public String getState() {
            return state;
        }
    }
}
