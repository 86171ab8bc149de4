/*
 * Runnable that opens the main app scheme URL and then finishes the login activity held by its
 * LoginResultCallback.
 */
package unnamed;

class LoginFinishTask implements Runnable {
    final LoginResultCallback callback;

    LoginFinishTask(LoginResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        HelpUtils.openUrl(AppConstants.mapMainScheme);
        callback.activity.finish();
    }
}
