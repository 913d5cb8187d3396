/*
 * Butter Knife binding for FilterPop. The constructor sets target.recyclerView from
 * R.id.recycler_view in source and throws if that view is missing or is not a RecyclerView. unbind
 * clears the field and may run only once.
 */
package com.elmelix.writing.ui.chinese;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;

public class FilterPop_ViewBinding implements Unbinder {
  private FilterPop target;

  public FilterPop_ViewBinding(FilterPop target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
