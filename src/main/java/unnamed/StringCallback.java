/*
 * Page view callback that also receives one string result.
 */
package unnamed;

public interface StringCallback extends PageView {
    
    public void onString(String result);
}
