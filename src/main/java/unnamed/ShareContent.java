/*
 * Immutable holder of the four share fields, passed as one value to ShareHandler and SocialShare.
 */
package unnamed;

/**
 * Share content: title, text, link and image address.
 */
public class ShareContent {
    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    public ShareContent(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
