/*
 * Builds one multi-type adapter over a mixed list of content items and ad Views. getItemType marks
 * each View item as TYPE_AD and everything else as type 0, and the base adapter sends each type to
 * the provider registered for it. The constructor registers one content provider chosen by mode,
 * plus AdProvider. A mode outside 1 to 5 registers no type 0 provider.
 */
package com.elmelix.writing.ui.ad.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;
import com.elmelix.writing.ui.chinese.ChineseAdapter;
import com.elmelix.writing.ui.chinese.ChineseCommentAdapter;
import com.elmelix.writing.ui.english.EnglishAdapter;
import com.elmelix.writing.ui.sentence.SentenceAdapter;
import com.elmelix.writing.ui.sentence.SentenceDetailAdapter;

import java.util.List;

/**
 * One list adapter for every content list: the row provider picked by mode (1 Chinese, 2 Chinese
 * comment, 3 English, 4 sentence, 5 sentence detail; key is passed to the ones that highlight it)
 * at item type 0, and ad rows at TYPE_AD for the ad views InfoListAD puts into data.
 */
public class ListAdapter extends BaseProviderMultiAdapter<Object> {
    /**
     * Non-View items get type 0, so the content provider chosen by mode has to report type 0 as
     * its own.
     */
    private static final int TYPE_AD = 1;

    public ListAdapter(Context context, List<Object> data, int mode, String key) {
        super(data);
        switch (mode) {
            case 1:
                addItemProvider(new ChineseAdapter(context, key));
                break;
            case 2:
                addItemProvider(new ChineseCommentAdapter(context));
                break;
            case 3:
                addItemProvider(new EnglishAdapter(context, key));
                break;
            case 4:
                addItemProvider(new SentenceAdapter(context));
                break;
            case 5:
                addItemProvider(new SentenceDetailAdapter(context, key));
                break;
        }
        addItemProvider(new AdProvider());
    }

    @Override
    protected int getItemType(List<? extends Object> data, int position) {
        // Any View in data counts as an ad row, whatever its position; every other object goes to
        // the content provider.
        return data.get(position) instanceof View ? TYPE_AD : 0;
    }

    /**
     * Shows the item (an ad View) in the row's fl_ad, taking it from any parent it had before.
     */
    private static class AdProvider extends BaseItemProvider<Object> {

        @Override
        public int getItemViewType() {
            return TYPE_AD;
        }

        @Override
        public int getLayoutId() {
            return R.layout.list_ad_item;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            FrameLayout flAd = helper.getView(R.id.fl_ad);
            View adView = (View) item;
            // The view is already in this row's frame, so a rebind of the same row leaves it alone
            // instead of detaching and re-adding it.
            if (adView.getParent() == flAd)
                return;
            // A recycled row may still hold a different ad; the frame holds one ad at a time.
            flAd.removeAllViews();
            // A View with a parent cannot be added elsewhere. Detaching it from the row it was
            // last shown in avoids the IllegalStateException that addView would throw.
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            flAd.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
