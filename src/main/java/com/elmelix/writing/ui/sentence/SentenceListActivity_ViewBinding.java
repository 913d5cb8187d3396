/*
 * Fills SentenceListActivity's five view fields from an inflated view tree and clears them again
 * on unbind. Every lookup is required, so binding must follow inflation; unbind may run once,
 * after which the activity holds none of these views.
 */
package com.elmelix.writing.ui.sentence;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.elmelix.writing.widget.state_layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SentenceListActivity_ViewBinding implements Unbinder {
    private SentenceListActivity target;

    public SentenceListActivity_ViewBinding(SentenceListActivity target) {
        // The decor view covers the whole window, so this form can only run after the activity's
        // content is set.
        this(target, target.getWindow().getDecorView());
    }

    public SentenceListActivity_ViewBinding(SentenceListActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException, naming the field, when the id is absent or its view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        // target is read and nulled before the fields are cleared, so a repeated unbind throws
        // instead of running twice.
        SentenceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.stateLayout = null;
    }
}
