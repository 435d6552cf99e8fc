/*
 * Holds a city's display name and the index letter of the group it belongs to. A missing letter
 * reads back as an empty string rather than null.
 */
package com.obvara.buisness.widget.citypicker.model;

public class City {
    private String name;//城市名
    private String letter;//城市首字母

    public City(String name, String letter) {
        this.name = name;
        this.letter = letter;
    }

    public String getLetter() {
        return letter == null ? "" : letter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
