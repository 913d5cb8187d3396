/*
 * Butter Knife binder for CollectActivity. Either constructor writes the title bar, tab layout and
 * view pager into the activity's fields, and unbind clears them once, throwing on a second call.
 */
package com.elmelix.writing.ui.collect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;
import com.elmelix.writing.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    /**
     * For an activity the root to search is the window's decor view, which contains the whole
     * content.
     */
    public CollectActivity_ViewBinding(CollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are dropped; the views themselves are left untouched.
        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
