/*
 * Renders one row per ChineseEntity with its title and its dianping text as plain strings, with no
 * highlighting or HTML. Tapping a row opens ChineseDetailActivity with the entity's wid as the
 * "id" extra.
 */
package com.elmelix.writing.ui.chinese;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

public class ChineseCommentAdapter extends BaseItemProvider<Object> {
    private Context mContext;

    public ChineseCommentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        ChineseEntity chineseEntity = (ChineseEntity) item;
        baseViewHolder.setText(R.id.tv_title, chineseEntity.getTitle());
        baseViewHolder.setText(R.id.tv_comment, chineseEntity.getDianping());

    }

    @Override
    public int getItemViewType() {
        // The item type key the owning multi-type adapter uses to route items to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chinese_comment_item;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, Object data, int position) {
        ChineseEntity chineseEntity = (ChineseEntity) data;
        Intent intent = new Intent(mContext, ChineseDetailActivity.class);
        // The detail screen reads this as a String extra named "id".
        intent.putExtra("id", chineseEntity.getWid());
        mContext.startActivity(intent);
    }
}
