// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnRefreshListener,
// handing on to 2.x: the 1.x stand-in SmartRefreshLayout wraps it in 2.x's listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
