/*
 * List item holding one string value, fixed at construction and readable through getValue.
 */
package unnamed;

public class SimpleItem extends BaseItem {

    private String value;
    private ItemHolder handler;

    public SimpleItem(String value) {
        setValue(value);
    }

    private void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
