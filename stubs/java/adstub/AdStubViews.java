// Part of the stand-ins for the GDT (com.qq.e) and CSJ (com.bytedance.sdk.openadsdk) ad SDKs,
// which are not served here. It is neither SDK: it only draws the plain ads both stand-ins serve.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdStubViews {

    private AdStubViews() {
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The word 广告 centred on a solid amber background.
     */
    public static TextView adView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("广告");
        tv.setTextSize(20);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFFFC107);
        return tv;
    }

    /**
     * A small close control (×) for the top right corner of an ad.
     */
    public static TextView closeView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("×");
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x99000000);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Shows a full-screen or interstitial ad as a dialog with 广告 and a 关闭 control. onClosed runs
     * once the dialog goes (关闭 or back). Shows nothing when the activity is already gone.
     */
    public static void showDialog(Activity activity, Runnable onClosed) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(adView(activity), new LinearLayout.LayoutParams(dp(activity, 280), dp(activity, 360)));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextSize(16);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
