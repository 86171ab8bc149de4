package unnamed;

/**
 * Common base of the simple request items (AddressHolder, MessageModel, SimpleItem, StringBean).
 */
public class BaseItem {
}
