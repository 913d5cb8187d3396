/*
 * Renders one example sentence, a SentenceDetailEntity.ContextBean, as HTML. Every literal
 * occurrence of the looked-up name is wrapped in a red font tag before Html.fromHtml turns it into
 * styled text.
 */
package com.elmelix.writing.ui.sentence;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

public class SentenceDetailAdapter extends BaseItemProvider<Object> {

    private Context mContext;
    /**
     * name must not be null, because String.replace throws on a null target; an empty name would
     * insert the tag between every character.
     */
    private String name;

    public SentenceDetailAdapter(Context mContext, String name) {
        this.mContext = mContext;
        this.name = name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sentence_detail_item;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SentenceDetailEntity.ContextBean data = (SentenceDetailEntity.ContextBean) item;
        // Highlight the word in red
        String content = data.getContext().replace(name, "<font color=\"#E50000\">" + name + "</font>");
        // For example, with name "A" and context "xAy", this shows "x", then a red "A", then "y".
        helper.setText(R.id.tv_content, Html.fromHtml(content));
    }


}
