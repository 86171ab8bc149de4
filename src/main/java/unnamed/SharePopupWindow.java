/*
 * Full-screen share popup that inflates popuwindow_share, dims the window behind its panel and
 * hands a fixed ShareContent to the ShareHandler with a CodeLabel for each target. Each share
 * button calls share first and then dismisses. Tapping the root backdrop or cancel only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    RelativeLayout rootLayout;
    TextView sinaView;

    TextView cancelView;

    TextView qqView;
    TextView friendView;
    TextView wechatView;
    ShareContent shareContent;
    ShareHandler shareListener;

    public SharePopupWindow(Activity context, ShareHandler listener) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_share, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        wechatView = (TextView) contentView.findViewById(R.id.tv_share_wechat);
        sinaView = (TextView) contentView.findViewById(R.id.tv_share_sina);
        qqView = (TextView) contentView.findViewById(R.id.tv_share_qq);
        friendView = (TextView) contentView.findViewById(R.id.tv_share_friend);
        setContentView(contentView);
        // The popup and its backdrop cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.share_popup_window_anim);
        setFocusable(true);
        setOutsideTouchable(true);
        // The ARGB value is black at alpha 0x33, about 20 percent. PopupWindow needs a background
        // set for outside touches to dismiss it on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        update();
        rootLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        friendView.setOnClickListener(this);
        shareListener = listener;
        // The field has no initializer and nothing sets it earlier in the constructor, so this
        // branch always runs. It builds the default content from string resources, the website
        // address and a fixed image address.
        if (shareContent == null) {
            String title = ResourceUtils.getString(R.string.share_app_title);
            String contant = ResourceUtils.getString(R.string.share_app_contant);
            shareContent = new ShareContent(title, contant, AppConstants.websiteUrl,
                    "https://mobile.umeng.com/images/pic/home/social/img-1.png");
        }
    }

    public void onClick(View v) {
        // The ids are compared in an if chain because R fields in an Android library module are
        // not constants and cannot be switch labels. Clicks from any other view do nothing.
        int id = v.getId();
        if (id == R.id.rl_root) {
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_share_wechat) {
            shareListener.share(shareContent, new CodeLabel(1));
            dismiss();
        } else if (id == R.id.tv_share_sina) {
            shareListener.share(shareContent, new CodeLabel(3));
            dismiss();
        } else if (id == R.id.tv_share_qq) {
            shareListener.share(shareContent, new CodeLabel(4));
            dismiss();
        } else if (id == R.id.tv_share_friend) {
            shareListener.share(shareContent, new CodeLabel(0));
            dismiss();
        }
    }

}
