/*
 * Wraps a share platform code and turns it into a Chinese display label and an icon drawable id,
 * using two switches over the same codes. Code 2 and any other unlisted code fall to the default
 * branch, giving 其他 and the generic icon.
 */
package unnamed;

import com.welvanex.baselibrary.R;

/**
 * A share target: platform code (0 WeChat moments, 1 WeChat, 3 Sina Weibo, 4 QQ) with its label
 * and icon drawable id (getIconRes).
 */
public class CodeLabel {
    private final int code;

    public CodeLabel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        // Both switches must list the same codes, or a platform would get its own label but the
        // generic icon.
        switch (code) {
            case 0:
                return "微信朋友圈";
            case 1:
                return "微信好友";
            case 3:
                return "新浪微博";
            case 4:
                return "QQ";
            default:
                return "其他";
        }
    }

    /**
     * The icon drawable id of the platform.
     */
    public int getIconRes() {
        switch (code) {
            case 0:
                return R.drawable.ui_ic_share_moments;
            case 1:
                return R.drawable.ui_ic_share_wechat;
            case 3:
                return R.drawable.ui_ic_share_sina;
            case 4:
                return R.drawable.ui_ic_share_qq;
            default:
                return R.drawable.ui_ic_share_other;
        }
    }
}
