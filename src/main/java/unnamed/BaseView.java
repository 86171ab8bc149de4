/*
 * Callback interface that presenters call into; getViewContext gives them a Context, and
 * dismissLoading ends a progress display they started.
 */
package unnamed;

import android.content.Context;

/**
 * What presenters may ask of a screen: blocking progress text, toasts, result pages.
 */
public interface BaseView {
    void showErrorMessage(String error);

    void showError(int stringId);

    void showToastMessage(String message);

    void showToast(int stringId);

    void showPageTitle(String text, int iconId);

    void showPage(int stringId, int iconId);

    Context getViewContext();

    void dismissLoading();
}
