/*
 * Connects ChineseListActivity's annotated view fields and its click handler to real views. The
 * constructor looks up each view by id in the given root, or in the window's decor view when only
 * the activity is passed. It stores each view in the activity's field and gives the four filter
 * frames a debounced click listener that forwards to onViewClicked. unbind reverses this by
 * clearing the activity's view fields and removing the four listeners, and it can be called only
 * once.
 */
package com.elmelix.writing.ui.chinese;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.state_layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChineseListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private ChineseListActivity target;

  /**
   * Kept so unbind can detach the click listeners set below.
   */
  private View typeClickView;
  private View wordNumClickView;
  private View gradeClickView;
  private View themeClickView;

  public ChineseListActivity_ViewBinding(ChineseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseListActivity_ViewBinding(final ChineseListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup fail here, with the field named in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // Each frame is looked up once, then cast for the field and given the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.fl_type, "field 'flType' and method 'onViewClicked'");
    target.flType = Utils.castView(view, R.id.fl_type, "field 'flType'", FrameLayout.class);
    typeClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_word_num, "field 'flWordNum' and method 'onViewClicked'");
    target.flWordNum = Utils.castView(view, R.id.fl_word_num, "field 'flWordNum'", FrameLayout.class);
    wordNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_grade, "field 'flGrade' and method 'onViewClicked'");
    target.flGrade = Utils.castView(view, R.id.fl_grade, "field 'flGrade'", FrameLayout.class);
    gradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_theme, "field 'flTheme' and method 'onViewClicked'");
    target.flTheme = Utils.castView(view, R.id.fl_theme, "field 'flTheme'", FrameLayout.class);
    themeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChineseListActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateLayout = null;
    target.flType = null;
    target.tvType = null;
    target.flWordNum = null;
    target.tvWordNum = null;
    target.tvGrade = null;
    target.flGrade = null;
    target.tvTheme = null;
    target.flTheme = null;

    // Listeners are removed through the saved click views, because the activity's own frame fields
    // were cleared just above.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    wordNumClickView.setOnClickListener(null);
    wordNumClickView = null;
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
    themeClickView.setOnClickListener(null);
    themeClickView = null;
  }
}
