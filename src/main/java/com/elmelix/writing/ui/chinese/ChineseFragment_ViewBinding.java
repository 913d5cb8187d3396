/*
 * Butter Knife binding for ChineseFragment: the constructor looks up every annotated id in the
 * inflated source view, stores each one in the fragment's field, and attaches click listeners that
 * forward to onViewClicked. Every lookup is required, so the layout must contain all of these ids
 * before the binding is built. unbind then clears the fields and listeners, and may run only once.
 */
package com.elmelix.writing.ui.chinese;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elmelix.writing.R;

public class ChineseFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the binding as cleared.
   */
  private ChineseFragment target;

  /**
   * The five clickable views are kept so that unbind can detach their listeners.
   */
  private View flSearchView;

  private View imgTopicView;

  private View imgPrimaryView;

  private View imgMiddleView;

  private View imgHighView;

  public ChineseFragment_ViewBinding(final ChineseFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the id is missing or has the wrong
    // type.
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tab_layout_top, "field 'tabLayoutTop'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llTop1 = Utils.findRequiredViewAsType(source, R.id.ll_top_1, "field 'llTop1'", LinearLayout.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.recyclerViewTypeTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_type_top, "field 'recyclerViewTypeTop'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    flSearchView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "method 'onViewClicked'");
    imgTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_primary, "method 'onViewClicked'");
    imgPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_middle, "method 'onViewClicked'");
    imgMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_high, "method 'onViewClicked'");
    imgHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChineseFragment target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast.
    this.target = null;

    target.recyclerViewType = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.tabLayoutTop = null;
    target.scrollView = null;
    target.llTop1 = null;
    target.tvTopicTitle = null;
    target.recyclerViewTypeTop = null;
    target.llTop = null;

    // Each listener captures the fragment, so removing it drops the views' hold on the fragment.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    imgTopicView.setOnClickListener(null);
    imgTopicView = null;
    imgPrimaryView.setOnClickListener(null);
    imgPrimaryView = null;
    imgMiddleView.setOnClickListener(null);
    imgMiddleView = null;
    imgHighView.setOnClickListener(null);
    imgHighView = null;
  }
}
