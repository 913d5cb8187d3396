/*
 * Fills the activity's @BindView fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so the
 * layout must already be in place. unbind may be called once; after it, every bound field on the
 * activity is null.
 */
package com.elmelix.writing.ui.chinese;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.XCFlowLayout;
import com.elmelix.writing.widget.state_layout.StateLayout;

public class ChineseDetailActivity_ViewBinding implements Unbinder {
  private ChineseDetailActivity target;

  public ChineseDetailActivity_ViewBinding(ChineseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseDetailActivity_ViewBinding(ChineseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, citing the quoted field description, when the id is absent or
    // the view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", XCFlowLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ChineseDetailActivity target = this.target;
    // A second unbind call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references means the activity no longer holds its views after unbind.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tagList = null;
    target.tvContent = null;
    target.tvComment = null;
    target.stateLayout = null;
    target.container = null;
  }
}
