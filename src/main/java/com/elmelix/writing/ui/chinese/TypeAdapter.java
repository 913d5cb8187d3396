/*
 * Binds each TypeEntity to a list row by sizing the row's image to a sixth of the screen width and
 * loading the entity's image value into it with Glide. BaseQuickAdapter calls convert for each
 * bound item, so the width is worked out again on every bind.
 */
package com.elmelix.writing.ui.chinese;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;
import com.elmelix.writing.base.MyApp;
import com.elmelix.writing.util.ScreenUtil;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {
    private Context mContext;
    public TypeAdapter(Context context, int layoutResId, List<TypeEntity> data) {
        super(layoutResId,data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeEntity item) {
        ImageView imageView=helper.getView(R.id.img);
        int screenWid = ScreenUtil.getScreenWidth(mContext);
        // Example: on a screen 1080 pixels wide the image becomes 180 pixels wide, and integer
        // division drops any remainder.
        imageView.getLayoutParams().width = screenWid/6;
        Glide.with(MyApp.getContext()).load(item.getImg()).into(imageView);
    }
}
