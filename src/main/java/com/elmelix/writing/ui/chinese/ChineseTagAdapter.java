/*
 * Binds each ChineseDetailEntity.TagBean to a row by writing its name into the tv_content text
 * view of the layout passed to the constructor.
 */
package com.elmelix.writing.ui.chinese;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

import java.util.List;

public class ChineseTagAdapter extends BaseQuickAdapter<ChineseDetailEntity.TagBean, BaseViewHolder> {
    public ChineseTagAdapter(int layoutResId, List<ChineseDetailEntity.TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChineseDetailEntity.TagBean item) {
        holder.setText(R.id.tv_content, item.getName());
    }
}
