/*
 * Builds its content in code in onCreate from the DislikeInfo given at construction: a vertical
 * white list of text rows. The caller registers two callbacks by setter; each row dismisses the
 * dialog and then passes its FilterWord or the PersonalizationPrompt to the matching callback.
 */
package com.elmelix.writing.ui.ad.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.elmelix.writing.util.ScreenUtil;

/**
 * Custom dislike dialog for a CSJ express ad: one row per filter word, then the personalisation
 * prompt when the ad has one. A tap closes the dialog and reports the row.
 */
public class DislikeDialog extends Dialog {
    private final DislikeInfo dislikeInfo;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, as window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Each lambda captures its own filterWord, since the loop variable is a new effectively
        // final variable on every pass.
        for (FilterWord filterWord : dislikeInfo.getFilterWords()) {
            root.addView(row(filterWord.getName(), v -> {
                dismiss();
                // onDislikeItemClick is called unchecked, so setOnDislikeItemClick has to be
                // called before the dialog is shown.
                onDislikeItemClick.onItemClick(filterWord);
            }));
        }
        PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            root.addView(row(prompt.getName(), v -> {
                dismiss();
                // Likewise needs setOnPersonalizationPromptClick first whenever the ad has a
                // prompt.
                onPersonalizationPromptClick.onClick(prompt);
            }));
        }
        setContentView(root);
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        // 14 dp on every side, converted to pixels by ScreenUtil.dp2px; the text size of 15 is in
        // sp, TextView's default unit.
        int padding = ScreenUtil.dp2px(getContext(), 14);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(15);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
