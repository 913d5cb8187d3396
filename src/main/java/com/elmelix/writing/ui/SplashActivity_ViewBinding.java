/*
 * Binds SplashActivity's three annotated view fields (the ad container, the skip text and the
 * image) by id under a root view, and clears them in unbind().
 */
package com.elmelix.writing.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelix.writing.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the decor view as the lookup root, so any view in the activity window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view is not
    // of the requested class.
    target.adContent = Utils.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'adContent'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind throws on a second call, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContent = null;
    target.skipView = null;
    target.imgAd = null;
  }
}
