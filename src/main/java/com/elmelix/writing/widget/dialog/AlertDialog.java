/*
 * Wraps a platform Dialog built from the dialog_alert layout; each setter returns this so calls
 * can be chained. builder() has to run before any setter, show or dismiss, because it creates the
 * dialog and looks up the text views those methods write to. Until it runs, those fields are null.
 */
package com.elmelix.writing.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elmelix.writing.R;

/**
 * Confirmation dialog with a title, a message and two buttons. Used as
 * new AlertDialog(context), builder(), setTitle/setMsg/set...Button, show(). A button only calls
 * its listener; the listener dismisses the dialog.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvNegative;
    private TextView tvPositive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated without a parent; the width comes from the params passed to setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        tvTitle = view.findViewById(R.id.dialog_alert_title);
        tvMsg = view.findViewById(R.id.dialog_alert_msg);
        tvNegative = view.findViewById(R.id.dialog_alert_negative);
        tvPositive = view.findViewById(R.id.dialog_alert_positive);
        dialog = new Dialog(context);
        // Has to come before setContentView, because the platform rejects window features that are
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog body is 80 percent of the screen width. For example, a display 1080 px wide
        // gives 864 px; the cast truncates any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        tvNegative.setText(text);
        // The listener replaces any earlier one; nothing in this class dismisses the dialog after
        // a click.
        tvNegative.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        tvPositive.setText(text);
        tvPositive.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
