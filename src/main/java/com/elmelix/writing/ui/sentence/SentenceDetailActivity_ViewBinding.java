/*
 * Binds SentenceDetailActivity's five annotated view fields by finding each id in a source view
 * and casting it to the field's type, and nulls them again on unbind. It must be built after the
 * activity's content view is set. findRequiredViewAsType throws IllegalStateException when an id
 * is missing or has the wrong view type, and the string argument names the field in that message.
 */
package com.elmelix.writing.ui.sentence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.state_layout.StateLayout;

public class SentenceDetailActivity_ViewBinding implements Unbinder {
  private SentenceDetailActivity target;

  public SentenceDetailActivity_ViewBinding(SentenceDetailActivity target) {
    // The window's decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SentenceDetailActivity_ViewBinding(SentenceDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    SentenceDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws, so this object can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance is marked unbound even while the fields
    // are being nulled.
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.stateLayout = null;
  }
}
