/*
 * Butter Knife binder for SentenceFragment. The constructor resolves the container as a ViewGroup
 * and attaches a debouncing click listener to each of six views, all calling the single
 * target.onViewClicked, which tells them apart by view id. The six views are stored in fields only
 * so that unbind can detach their listeners. unbind runs once and throws on a second call.
 */
package com.elmelix.writing.ui.sentence;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelix.writing.R;

/**
 * Binds the container field and sends clicks from the search box and the five tiles to
 * target.onViewClicked.
 */
public class SentenceFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. The anonymous listeners capture the constructor's target parameter, not
     * this field.
     */
    private SentenceFragment target;

    /**
     * Kept solely to detach listeners in unbind; none of these views is a field of the fragment.
     */
    private View flSearchView;
    private View imgLinkView;
    private View imgMiddleView;
    private View imgPrimaryView;
    private View imgIdiomView;
    private View imgRhesisView;

    public SentenceFragment_ViewBinding(final SentenceFragment target, View source) {
        this.target = target;

        View view;
        // The container is the only view written into the fragment; the rest are click-only.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the method in that message.
        view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        flSearchView = view;
        // A click that comes before the debouncing listener is re-enabled is dropped, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_link, "method 'onViewClicked'");
        imgLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_middle, "method 'onViewClicked'");
        imgMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_primary, "method 'onViewClicked'");
        imgPrimaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_idiom, "method 'onViewClicked'");
        imgIdiomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rhesis, "method 'onViewClicked'");
        imgRhesisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SentenceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The container field is cleared first. Then every stored view drops its listener, so none
        // keeps the fragment reachable.
        target.container = null;

        flSearchView.setOnClickListener(null);
        flSearchView = null;
        imgLinkView.setOnClickListener(null);
        imgLinkView = null;
        imgMiddleView.setOnClickListener(null);
        imgMiddleView = null;
        imgPrimaryView.setOnClickListener(null);
        imgPrimaryView = null;
        imgIdiomView.setOnClickListener(null);
        imgIdiomView = null;
        imgRhesisView.setOnClickListener(null);
        imgRhesisView = null;
    }
}
