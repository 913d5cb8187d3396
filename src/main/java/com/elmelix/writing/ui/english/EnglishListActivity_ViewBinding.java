/*
 * Binds the four views that EnglishListActivity reads through its annotated fields, looking each
 * one up by id and type in a root view. The one-argument constructor uses the activity window's
 * decor view, so it must run after the content view is set. unbind clears those fields and may run
 * only once.
 */
package com.elmelix.writing.ui.english;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.state_layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnglishListActivity_ViewBinding implements Unbinder {
    private EnglishListActivity target;

    public EnglishListActivity_ViewBinding(EnglishListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnglishListActivity_ViewBinding(EnglishListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        EnglishListActivity target = this.target;
        // A repeated unbind fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.stateLayout = null;
    }
}
