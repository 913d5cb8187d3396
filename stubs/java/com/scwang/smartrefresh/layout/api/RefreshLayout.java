// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout, handing
// on to 2.x (refresh-layout-kernel 2.0.5): the 1.x name over the 2.x interface, whose
// finishRefresh(), finishLoadMore(), autoRefresh() ... the screens call.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
