/*
 * Renders each SentenceEntity row in a multi-type list by showing its name and toggling the
 * divider by position. When a row is tapped, it opens SentenceDetailActivity and passes the row's
 * fid under the "id" extra, which that screen reads back with getStringExtra.
 */
package com.elmelix.writing.ui.sentence;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

public class SentenceAdapter extends BaseItemProvider<Object> {

    /**
     * This context is used only to build and start the detail Intent.
     */
    private Context mContext;


    public SentenceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sentence_item;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // This cast requires every item routed to this provider to be a SentenceEntity; any other
        // type throws ClassCastException.
        SentenceEntity data = (SentenceEntity) item;
        helper.setText(R.id.tv_content, data.getName());
        // Hide the divider after every third item
        if ((helper.getAdapterPosition() + 1) % 3 == 0) {
            // Adapter positions 2, 5 and 8 reach this branch, since (2 + 1) % 3 == 0. The else
            // branch must restore the divider because recycled views keep their previous
            // visibility.
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, Object item, int position) {
        SentenceEntity data = (SentenceEntity) item;
        Intent intent = new Intent(mContext, SentenceDetailActivity.class);
        intent.putExtra("id", data.getFid());
        mContext.startActivity(intent);
    }
}
