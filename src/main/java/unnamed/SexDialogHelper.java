/*
 * Builds the bottom-sheet dialog for choosing a sex from a two-item wheel. A lazily created single
 * instance holds the current selection. WheelSexSelectListener writes it as the wheel moves, and
 * SexConfirmClickListener reads it on confirm. Cancel or an outside tap closes the dialog without
 * reporting anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.view.WheelView;

import java.util.Arrays;

public class SexDialogHelper {
    private static SexDialogHelper instance;
    /**
     * These start at 1 and an empty value, and createDialog never resets them. Confirming without
     * moving the wheel reports what the last dialog left, or 1 and "" the first time.
     */
    int selectedIndex = 1;
    String selectedValue = "";

    public static SexDialogHelper getInstance() {
        if (instance == null) {
            instance = new SexDialogHelper();
        }
        return instance;
    }

    public Dialog createDialog(Activity context, OnSexSelectedListener listener) {
        String[] values = new String[]{"男", "女"};
        Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_set_sex, null);
        TextView cancelView = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) layout.findViewById(R.id.tv_sure);
        WheelView sexWheel = (WheelView) layout.findViewById(R.id.wv_sex);
        sureView.setOnClickListener(new SexConfirmClickListener(this, listener, dialog));
        cancelView.setOnClickListener(new SexCancelClickListener(this, dialog));
        sexWheel.setItems(Arrays.asList(values));
        sexWheel.setOnWheelViewListener(new WheelSexSelectListener(this));
        // The window attributes are changed and pushed back through onWindowAttributesChanged
        // before the content view is set.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // The dialog sits at the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        return dialog;
    }

    public interface OnSexSelectedListener {
        void onSexSelected(int index, String value, Dialog dialog);
    }

}
