/*
 * BaseItem holding one string, set in the constructor and replaceable through setValue.
 */
package unnamed;

public class StringBean extends BaseItem {

    public StringBean(String value) {
        setValue(value);
    }

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
