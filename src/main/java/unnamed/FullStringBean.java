/*
 * Gson-bound holder for one string read from the JSON key fullString, with a plain getter and
 * setter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FullStringBean {

    @SerializedName(value = "fullString")
    private String fullString;

    public String getFullString() {
        return fullString;
    }

    public void setFullString(String fullString) {
        this.fullString = fullString;
    }
}
