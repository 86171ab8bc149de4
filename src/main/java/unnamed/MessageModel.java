/*
 * BaseItem carrying one text string, set by the constructor and replaceable through setText.
 */
package unnamed;

public class MessageModel extends BaseItem {

    private String text;

    public MessageModel(String text) {
        this.setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
