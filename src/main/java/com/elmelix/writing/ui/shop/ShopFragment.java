/*
 * Lists coupon goods from a signed open-API search and pages through them. loadGoods puts every
 * parameter into a name-sorted map, signs it with the app secret and sends the same values through
 * Retrofit. Its callback closes the matching spinner, parses the map_data rows, and then appends
 * them or replaces the list. page is the only state shared across calls: onLoadMore raises it,
 * fail lowers it, and only a successful first-page load resets it.
 */
package com.elmelix.writing.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.writing.R;
import com.elmelix.writing.base.BaseFragment;
import com.elmelix.writing.request.RetrofitUtil;
import com.elmelix.writing.util.GsonUtil;
import com.elmelix.writing.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Coupon goods from the goods platform's open API (method taobao.tbk.dg.material.optional).
 * The IME search action sets q and reloads page 1; refresh restarts at page 1, load-more appends
 * the next page. A tap opens the good's coupon link.
 */
public class ShopFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Used both in the signed map and in the request arguments, so the signed value and the sent
     * value stay identical.
     */
    private static final String METHOD = "taobao.tbk.dg.material.optional";
    private static final String SORT = "total_sales_des";

    private ShopAdapter adapter;
    /**
     * null until a non-empty search, so the field is neither sent nor signed.
     */
    private String q;
    /**
     * Pages start at 1. Load-more increments this before its request and rolls it back on failure.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void initHeaderView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position).getCoupon_share_url()))));
        recyclerView.setAdapter(adapter);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String text = etSearch.getText().toString().trim();
            // A box left blank or holding only spaces clears the filter, and every search restarts
            // at page 1.
            q = isEmpty(text) ? null : text;
            loadGoods(false);
            return true;
        });
    }

    @Override
    protected void loadData(View parentView) {
        loadGoods(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadGoods(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the call because loadGoods(true) reads page: from page 1 this requests
        // page 2.
        page++;
        loadGoods(true);
    }

    /**
     * Requests the current page and appends it when more, otherwise requests page 1 and replaces
     * the list with it; page goes back to 1 only then, so a failed reload keeps it in step.
     */
    private void loadGoods(boolean more) {
        // A refresh asks for page 1 without touching page, which stays as it was until the answer
        // succeeds.
        int pageNo = more ? page : 1;
        String appKey = getString(R.string.goods_app_key);
        String adzoneId = getString(R.string.goods_adzone_id);
        // Formatted once, so the signature and the request carry the same text; it uses the
        // device's time zone.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // TreeMap keeps the entries sorted by name, which is the order sign concatenates them in;
        // any other order gives a different digest.
        Map<String, String> params = new TreeMap<>();
        params.put("method", METHOD);
        params.put("app_key", appKey);
        params.put("sign_method", "md5");
        params.put("timestamp", timestamp);
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("adzone_id", adzoneId);
        if (q != null) params.put("q", q);
        // Signed as the text true, which is what the boolean true passed to the request turns
        // into.
        params.put("has_coupon", "true");
        params.put("sort", SORT);
        params.put("page_no", String.valueOf(pageNo));
        String sign = sign(params, getString(R.string.goods_app_secret));

        // The request takes the same values as separate arguments, so a parameter added to the map
        // must also be passed here, and the other way round.
        RetrofitUtil.getRequest("https://gw.goods-api.example/").getGoodsList(METHOD, appKey, "md5", sign,
                timestamp, "json", "2.0", adzoneId, q, true, SORT, pageNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is closed first, on every outcome, so it never stays open after an
                // error.
                if (more) refreshLayout.finishLoadMore();
                else refreshLayout.finishRefresh();
                List<GoodsEntity> datas = null;
                try {
                    // body() is null for a non-2xx answer; the resulting NullPointerException is
                    // caught and the load counts as failed.
                    String json = response.body().string();
                    LogUtil.e(json);
                    // parseGoods returns null for an error_response, and also when map_data is
                    // absent, since Gson yields null for a null element.
                    datas = parseGoods(json);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (datas == null) {
                    fail(more);
                    return;
                }
                if (more) adapter.addData(datas);
                else {
                    // Reset only here, after page 1 has arrived, so a failed refresh leaves
                    // load-more continuing from where it was.
                    page = 1;
                    adapter.setList(datas);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (more) refreshLayout.finishLoadMore();
                else refreshLayout.finishRefresh();
                fail(more);
            }
        });
    }

    private void fail(boolean more) {
        // Undoes onLoadMore's increment: if page 3 fails, page goes back to 2 and the next
        // load-more asks for 3 again. A failed refresh leaves page alone.
        if (more) page--;
        showShortToast(R.string.load_result_fail);
    }

    /**
     * The map_data rows of a list answer, or null for an error_response.
     */
    private static List<GoodsEntity> parseGoods(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (root.has("error_response")) return null;
        JsonObject result = root.getAsJsonObject("tbk_dg_material_optional_response").getAsJsonObject("result_list");
        return GsonUtil.getInstance().fromJson(result.getAsJsonArray("map_data"),
                new TypeToken<List<GoodsEntity>>() {
                }.getType());
    }

    /**
     * sign_method md5: upper-case hex MD5 (UTF-8) of secret + each name followed by its value,
     * sorted by name + secret.
     */
    private static String sign(Map<String, String> sorted, String secret) {
        // Example: secret S with the entries format=json and v=2.0 gives the text
        // Sformatjsonv2.0S, which is then hashed.
        StringBuilder builder = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            builder.append(entry.getKey()).append(entry.getValue());
        }
        builder.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X prints each byte as two upper-case digits and reads negative bytes as
                // unsigned (-1 gives FF), so the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to run; it turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    static class ShopAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
        ShopAdapter(List<GoodsEntity> data) {
            super(R.layout.shop_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsEntity item) {
            ImageView img = helper.getView(R.id.img);
            Glide.with(getContext()).load(item.getPict_url()).into(img);
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_price, "¥" + item.getZk_final_price());
            helper.setText(R.id.tv_coupon, "券 " + item.getCoupon_amount());
        }
    }
}
