/*
 * The constructor adds a centred progress bar and a full-size error text to the frame. Then show
 * switches between them and the content by setting every child's visibility in a single pass. Any
 * child that is neither of the two added views counts as content, so all XML children are shown or
 * hidden together.
 */
package com.elmelix.writing.widget.state_layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the content declared inside it in XML and adds a progress view and an error view.
 * Exactly one of the three is shown; the content is shown until a show* call says otherwise.
 * A tap on the error view calls the listener set with setOnViewClick.
 */
public class StateLayout extends FrameLayout {

    private ProgressBar progressView;
    private TextView errorView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        // The constructor runs before inflation adds the XML children, so the progress and error
        // views are the first two children. Order does not matter for display, because show hides
        // everything except the chosen views.
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(Color.GRAY);
        errorView.setTextSize(14);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showProgressView() {
        show(progressView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showContentView() {
        show(null);
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        // Each call replaces the previous listener. The lambda calls onViewClick at tap time, so a
        // null argument only fails when the error view is tapped.
        errorView.setOnClickListener(v -> onViewClick.onViewClick());
    }

    /** Shows only the given view; null shows the content children. */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A null shown selects every child other than the two added views; otherwise only the
            // very view passed in is made visible.
            boolean visible = shown == null ? child != progressView && child != errorView : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public interface OnViewClick {
        void onViewClick();
    }
}
