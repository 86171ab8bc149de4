/*
 * One-method contract implemented by ShareManager; the platform carries the SDK code.
 */
package unnamed;

/**
 * Receives the share picked in SharePopupWindow: the content and the target platform.
 */
public interface ShareHandler {
    void share(ShareContent content, CodeLabel platform);
}
