/*
 * Binds one EnglishEntity row inside a multi-type list from the chad adapter library, and opens
 * the entry's detail screen on tap. The title and description are rendered as HTML after each
 * occurrence of key is wrapped in a font tag, and the tag is set as plain text. The tap passes yid
 * under "id", which EnglishDetailActivity reads in loadData.
 */
package com.elmelix.writing.ui.english;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

/**
 * 英语列表条目，标题和描述中的关键词标红
 */
public class EnglishAdapter extends BaseItemProvider<Object> {

    private String key;

    private Context mContext;

    public EnglishAdapter(Context context, String key) {
        this.mContext=context;
        this.key = key;
    }

    @Override
    public int getItemViewType() {
        // The owning multi-type adapter uses view type 0 to route items to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.english_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every item routed to view type 0 is an EnglishEntity.
        EnglishEntity englishEntity=(EnglishEntity)item;
        TextView title=helper.getView(R.id.tv_title);
        // String.replace is literal and case-sensitive: key "cat" marks the "cat" inside
        // "Concatenate" but leaves "Cat" unmarked.
        title.setText(Html.fromHtml(englishEntity.getTitle().replace(key,"<font color=\"#FF0000\">"+key+"</font>")));
        TextView content=helper.getView(R.id.tv_content);
        content.setText(Html.fromHtml(englishEntity.getMiaoshu().replace(key,"<font color=\"#FF0000\">"+key+"</font>")));
        helper.setText(R.id.tv_tag,englishEntity.getTag());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, Object data, int position) {
        EnglishEntity englishEntity = (EnglishEntity)data;
        Intent intent=new Intent(mContext,EnglishDetailActivity.class);
        // The detail screen reads this extra in loadData and requests the entry with it.
        intent.putExtra("id",englishEntity.getYid());
        mContext.startActivity(intent);
    }
}
