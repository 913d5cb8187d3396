/*
 * A bottom-anchored popup that lists filter options in a four-column grid and lets the user pick
 * one. setData builds a FilterAdapter over the caller's list. On a tap it clears the chosen flag
 * on every item, sets it on the tapped one, redraws, and reports the choice through the matching
 * OnChose callback. The flags live on the caller's entity objects, so the selection stays in that
 * list after the popup closes. Taps do nothing until setOnChoseListener has been called, and
 * dismiss also notifies the listener.
 */
package com.elmelix.writing.ui.chinese;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elmelix.writing.R;
import com.elmelix.writing.base.BasePop;
import com.elmelix.writing.util.ScreenUtil;

import java.util.List;

public class FilterPop extends BasePop {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OnChose onChose;

    public FilterPop(Context context) {
        super(context);
        // Views are bound against getContentView(), so recyclerView is only usable once the
        // constructor has returned.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height wraps the content but is capped at three quarters of the screen height; on a 2000
        // px screen the cap is 1500 px.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.75));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackground(R.color.black_t50);
        setAlignBackground(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.filter_pop);
    }

    /**
     * The list must hold items of just one entity type. The reset loop below casts every element
     * to the tapped item's type, so a mixed list would throw ClassCastException.
     */
    public void setData(List<Object> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        FilterAdapter adapter = new FilterAdapter(R.layout.filter_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Without a listener, taps are ignored and no flags change.
            if (onChose == null) return;
            Object object = list.get(position);
            if (object instanceof TypeEntity) {
                TypeEntity entity = (TypeEntity) object;
                // Tapping the item that is already chosen does nothing: no redraw and no repeated
                // callback.
                if (entity.isChose()) return;
                for (TypeEntity t : (List<TypeEntity>) (List) list) {
                    t.setChose(false);
                }
                entity.setChose(true);
                // A full refresh is needed because the previously chosen row, wherever it is, must
                // also be restyled.
                adapter.notifyDataSetChanged();
                onChose.type(entity);
            } else if (object instanceof WordNumEntity) {
                WordNumEntity entity = (WordNumEntity) object;
                if (entity.isChose()) return;
                for (WordNumEntity t : (List<WordNumEntity>) (List) list) {
                    t.setChose(false);
                }
                entity.setChose(true);
                adapter.notifyDataSetChanged();
                onChose.word_num(entity);
            } else if (object instanceof GradeEntity) {
                GradeEntity entity = (GradeEntity) object;
                if (entity.isChose()) return;
                for (GradeEntity t : (List<GradeEntity>) (List) list) {
                    t.setChose(false);
                }
                entity.setChose(true);
                adapter.notifyDataSetChanged();
                onChose.grade(entity);
            } else if (object instanceof ThemeEntity) {
                ThemeEntity entity = (ThemeEntity) object;
                if (entity.isChose()) return;
                for (ThemeEntity t : (List<ThemeEntity>) (List) list) {
                    t.setChose(false);
                }
                entity.setChose(true);
                adapter.notifyDataSetChanged();
                onChose.theme(entity);
            }
        });
    }

    public void setOnChoseListener(OnChose onChose) {
        this.onChose = onChose;
    }

    @Override
    public void dismiss() {
        // The listener hears of the dismissal before the popup's own dismiss runs.
        if (onChose != null) onChose.dismiss();
        super.dismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(-1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation's arguments, so the popup leaves along the path it came in
        // on.
        return getTranslateVerticalAnimation(0f, -1f, 300);
    }

    /**
     * One callback per filter entity type, plus one for dismissal.
     */
    public interface OnChose {

        void type(TypeEntity entity);

        void word_num(WordNumEntity entity);

        void grade(GradeEntity entity);

        void theme(ThemeEntity entity);

        void dismiss();
    }
}
