package unnamed;

/**
 * Screen that starts a payment through PayManager.
 */
public interface PayView {
}
