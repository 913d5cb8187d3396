/*
 * Shows the privacy-consent popup and reports the user's choice through OnClose. Agreeing stores
 * the consent in MainUtil before closing, while disagreeing stores nothing. setOnClose must be
 * called before the popup can be tapped, because both handlers call onClose without a null check.
 */
package com.elmelix.writing.ui.setting;

import android.content.Context;
import android.view.View;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BasePop;
import com.elmelix.writing.util.MainUtil;

/**
 * First-launch privacy consent. Neither an outside touch nor back closes it; only a choice does.
 */
public class PrivatePop extends BasePop {
    private OnClose onClose;

    public PrivatePop(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            // SplashActivity reads this key, so a later launch skips the consent.
            MainUtil.getInstance().putBoolean("show_private", false);
            // Closing before the callback means the popup is already going away, whatever the
            // listener then does.
            dismiss();
            onClose.agree();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(view -> {
            dismiss();
            onClose.disagree();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.private_pop);
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void agree();

        void disagree();
    }
}
