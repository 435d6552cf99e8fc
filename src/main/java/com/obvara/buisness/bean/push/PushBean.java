package com.obvara.buisness.bean.push;

/**
 * A pushed order notice: s and m are the two texts shown for it.
 */
public class PushBean {
    private String s;
    private String m;

    public String getS() {
        return s;
    }

    public String getM() {
        return m;
    }
}
