/*
 * Assigns EnglishDetailActivity's seven bound views from a source view by id, and nulls them all
 * on unbind. The one-argument constructor searches the window's decor view, so any view in the
 * activity's window can be found. findRequiredViewAsType throws when an id is missing or the view
 * is not the expected class, and the quoted field name appears in that message.
 */
package com.elmelix.writing.ui.english;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.XCFlowLayout;
import com.elmelix.writing.widget.state_layout.StateLayout;

public class EnglishDetailActivity_ViewBinding implements Unbinder {
  private EnglishDetailActivity target;

  public EnglishDetailActivity_ViewBinding(EnglishDetailActivity target) {
    // Uses the decor view as the root, so the lookup covers the whole window and not just one
    // child view.
    this(target, target.getWindow().getDecorView());
  }

  public EnglishDetailActivity_ViewBinding(EnglishDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", XCFlowLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EnglishDetailActivity target = this.target;
    // Because target is nulled on the first call, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvContent = null;
    target.stateLayout = null;
    target.tagList = null;
    // After this the activity's view fields are null, so any code that runs later and touches them
    // would fail.
    target.container = null;
  }
}
