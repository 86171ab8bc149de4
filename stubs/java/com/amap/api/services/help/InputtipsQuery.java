// Stand-in for AMap search (com.amap.api.services.help.InputtipsQuery): an input-tips request (keyword, city).
package com.amap.api.services.help;

public class InputtipsQuery {

    private final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }
}
