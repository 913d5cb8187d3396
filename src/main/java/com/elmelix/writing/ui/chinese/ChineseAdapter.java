/*
 * Renders one search-result row from a ChineseEntity: the title and the description are shown with
 * every literal match of the search key wrapped in a red font tag and parsed as HTML, and the tag
 * names are joined underneath. Tapping a row opens ChineseDetailActivity with the entity's wid as
 * the "id" extra.
 */
package com.elmelix.writing.ui.chinese;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

public class ChineseAdapter extends BaseItemProvider<Object> {
    private Context mContext;
    /**
     * The search text to highlight; String.replace matches it exactly and case-sensitively.
     */
    private String key;

    public ChineseAdapter(Context context, String key) {
        mContext = context;
        this.key = key;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        ChineseEntity chineseEntity = (ChineseEntity) item;
        // Highlight the search key in red
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // Every match is replaced. For example, the title spring rain with key rain becomes spring
        // <font color="#FF0000">rain</font>, which Html.fromHtml turns into red text.
        String title = chineseEntity.getTitle().replace(key, "<font color=\"#FF0000\">" + key + "</font>");
        tvTitle.setText(Html.fromHtml(title));

        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        String miaoshu = chineseEntity.getMiaoshu().replace(key, "<font color=\"#FF0000\">" + key + "</font>");
        tvContent.setText(Html.fromHtml(miaoshu));
        StringBuilder builder = new StringBuilder();
        // Each name is followed by two spaces, so the text keeps a trailing double space, and an
        // empty tag list leaves the view blank.
        for (ChineseEntity.TagBean datum : chineseEntity.getTag()) {
            builder.append(datum.getName());
            builder.append("  ");
        }
        baseViewHolder.setText(R.id.tv_tag, builder.toString());

    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chinese_item;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, Object data, int position) {
        ChineseEntity chineseEntity = (ChineseEntity) data;
        Intent intent = new Intent(mContext, ChineseDetailActivity.class);
        // ChineseDetailActivity.loadData reads this value back with getStringExtra("id").
        intent.putExtra("id", chineseEntity.getWid());
        mContext.startActivity(intent);
    }
}
