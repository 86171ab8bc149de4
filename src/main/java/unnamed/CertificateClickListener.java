/*
 * Checks the real-name form on a CertificateActivity and hands the name and ID number to
 * submitCertificate only when both checks pass.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.ui.activity.CertificateActivity;

public class CertificateClickListener implements View.OnClickListener {
    final CertificateActivity activity;

    public CertificateClickListener(CertificateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String name = activity.nameEdit.getText().toString();
        String idCard = activity.idCardEdit.getText().toString();
        if (PhoneUtils.isEmpty(activity.nameEdit)) {
            activity.showToastMessage("请输入姓名");
        } else if (PhoneUtils.isEmpty(activity.idCardEdit) || idCard.length() != 18) {
            activity.showToastMessage("请输入正确的身份证号");
        } else {
            CertificateActivity.submitCertificate(activity, name, idCard);
        }
    }

}
