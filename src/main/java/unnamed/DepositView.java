/*
 * Single no-argument callback; no deposit data is passed with it.
 */
package unnamed;

/**
 * Screen told by DepositPresenter when the deposit info has loaded.
 */
public interface DepositView {
    void onDepositLoaded();
}
