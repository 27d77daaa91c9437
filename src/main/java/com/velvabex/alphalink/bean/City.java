package com.velvabex.alphalink.bean;

/**
 * A row of CityListAdapter. pinyin decides the letter heading: "0" is the locate row, "1" the hot
 * row.
 */
public class City {
    private int id;
    private String name;
    private String pinyin;

    public City(int id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
