/*
 * Inflates the title_bar layout into this view and finds its three children: the back view, the
 * title text and the right image view. Every public method forwards to one of them, so callers set
 * the text, visibility, image and click listeners separately.
 */
package com.elmelix.writing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.writing.R;

/**
 * Title bar: a back button on the left, the title in the middle and an image button on the
 * right. Back and right start hidden.
 */
public class TitleBar extends RelativeLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root with true attaches the layout's views under this bar, so the
        // findViewById calls below can find them; they only work after this inflate.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        tvBack = findViewById(R.id.title_bar_back);
        tvTitle = findViewById(R.id.title_bar_title);
        ivRight = findViewById(R.id.title_bar_right);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden back view gives up its space in the bar instead of
     * leaving a blank gap.
     */
    public void isShowBackImageView(boolean show) {
        tvBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void isShowRightImageView(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightDrawable(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
}
