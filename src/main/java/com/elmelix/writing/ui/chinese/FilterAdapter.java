/*
 * Renders a mixed list of filter options as selectable chips. Each item is matched to TypeEntity,
 * WordNumEntity, GradeEntity or ThemeEntity. Its label goes into tv_content, and its chosen flag
 * picks the styling: white text on circle_bar_bg when chosen, grey4 text on circle_bar_f3
 * otherwise. The adapter only reads the flags; FilterPop sets them and then redraws.
 */
package com.elmelix.writing.ui.chinese;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.writing.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public FilterAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The label comes from getClassname() for TypeEntity and from getName() for the three
        // other types.
        if (item instanceof TypeEntity) {
            TypeEntity entity = (TypeEntity) item;
            holder.setText(R.id.tv_content, entity.getClassname());
            // Both text color and background are set in each branch because rows are recycled.
            // Setting only one would leave the other from whatever item the row showed before.
            if (entity.isChose()) {
                holder.setTextColorRes(R.id.tv_content, R.color.white);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_bg);
            } else {
                holder.setTextColorRes(R.id.tv_content, R.color.grey4);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_f3);
            }
        } else if (item instanceof WordNumEntity) {
            // Same styling rules as the TypeEntity branch; only the label getter differs.
            WordNumEntity entity = (WordNumEntity) item;
            holder.setText(R.id.tv_content, entity.getName());
            if (entity.isChose()) {
                holder.setTextColorRes(R.id.tv_content, R.color.white);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_bg);
            } else {
                holder.setTextColorRes(R.id.tv_content, R.color.grey4);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_f3);
            }
        } else if (item instanceof GradeEntity) {
            GradeEntity entity = (GradeEntity) item;
            holder.setText(R.id.tv_content, entity.getName());
            if (entity.isChose()) {
                holder.setTextColorRes(R.id.tv_content, R.color.white);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_bg);
            } else {
                holder.setTextColorRes(R.id.tv_content, R.color.grey4);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_f3);
            }
        } else if (item instanceof ThemeEntity) {
            ThemeEntity entity = (ThemeEntity) item;
            holder.setText(R.id.tv_content, entity.getName());
            if (entity.isChose()) {
                holder.setTextColorRes(R.id.tv_content, R.color.white);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_bg);
            } else {
                holder.setTextColorRes(R.id.tv_content, R.color.grey4);
                holder.setBackgroundResource(R.id.tv_content, R.drawable.circle_bar_f3);
            }
        }
    }
}
