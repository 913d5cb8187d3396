/*
 * Butter Knife binder for MyFragment. It looks up the name, favourites and logout views, writes
 * the two text views into the fragment's fields, and routes all three clicks through debouncing
 * listeners to onViewClicked. Each clicked view is also kept in a field of the binder, so unbind
 * can detach its listener even for the favourites view, which the fragment does not hold.
 */
package com.elmelix.writing.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelix.writing.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View tvNameView;
    private View tvCollectView;
    private View tvLogoutView;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the quoted text names both for
        // the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // Butter Knife's debouncing listener drops a click that comes before it is re-enabled on
        // the main thread, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No field is bound for this view; only its click is routed.
        view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are dropped first. Then each stored view loses its listener, so no
        // listener keeps a reference back to the fragment.
        target.tvName = null;
        target.tvLogout = null;

        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
    }
}
