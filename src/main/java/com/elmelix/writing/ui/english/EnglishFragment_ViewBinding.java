/*
 * Wires an EnglishFragment to its layout. The constructor looks up the container view group and
 * seven clickable views in the given root, keeps each clickable view in its own field, and routes
 * every click to the fragment's single onViewClicked method, which gets the clicked view and can
 * tell the views apart by it. unbind may run only once after construction; it clears the
 * fragment's container field and detaches every listener.
 */
package com.elmelix.writing.ui.english;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelix.writing.R;

public class EnglishFragment_ViewBinding implements Unbinder {
    /**
     * Lets unbind reach the fragment; unbind sets it to null, which also marks the binding as
     * already cleared.
     */
    private EnglishFragment target;

    /**
     * Each of these seven fields keeps one clickable view only so unbind can later remove its
     * listener.
     */
    private View view7f0800dd;
    private View view7f080113;
    private View view7f080111;
    private View view7f08010d;
    private View view7f080108;
    private View view7f080105;
    private View view7f080109;

    public EnglishFragment_ViewBinding(final EnglishFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the root has no view with this id or the view is not a ViewGroup, so a layout
        // mismatch fails here at bind time.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        view7f0800dd = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so one quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views follow the same pattern: look up, store, and send clicks to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.img_primary, "method 'onViewClicked'");
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_middle, "method 'onViewClicked'");
        view7f080111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_high, "method 'onViewClicked'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_college, "method 'onViewClicked'");
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_beauty, "method 'onViewClicked'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_example, "method 'onViewClicked'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EnglishFragment target = this.target;
        // A second unbind fails here instead of going on to dereference view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        // Each listener is removed before its field is cleared, because the anonymous listeners
        // capture target and would otherwise keep the fragment reachable from its views.
        view7f0800dd.setOnClickListener(null);
        view7f0800dd = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f080111.setOnClickListener(null);
        view7f080111 = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f080108.setOnClickListener(null);
        view7f080108 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
    }
}
