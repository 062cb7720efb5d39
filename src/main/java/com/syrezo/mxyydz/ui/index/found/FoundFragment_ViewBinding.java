/*
 * Connects a FoundFragment to its layout. The constructor fills the two view fields and attaches
 * click listeners that forward to the fragment's five click methods, and unbind reverses all of
 * it. The click views are kept in fields only so unbind can detach their listeners, and after
 * unbind the target is null.
 */
package com.syrezo.mxyydz.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.syrezo.mxyydz.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the ID is absent or the
    // view has another type, so layout changes must keep these IDs and classes.
    target.layout_title_view = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'layout_title_view'", NormalTitleView.class);
    target.layout_img_head_new = Utils.findRequiredViewAsType(source, R.id.layout_img_head_new, "field 'layout_img_head_new'", PolygonImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_learning_share, "method 'learnShare'");
    learnShareView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learn_normal, "method 'learnNormal'");
    learnNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_found_collect, "method 'collectBox'");
    collectBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_health_shop, "method 'healthShop'");
    healthShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_found_scan, "method 'foundScan'");
    foundScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foundScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target was already cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title_view = null;
    target.layout_img_head_new = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // binding no longer holds the listener and, through it, the fragment.
    learnShareView.setOnClickListener(null);
    learnShareView = null;
    learnNormalView.setOnClickListener(null);
    learnNormalView = null;
    collectBoxView.setOnClickListener(null);
    collectBoxView = null;
    healthShopView.setOnClickListener(null);
    healthShopView = null;
    foundScanView.setOnClickListener(null);
    foundScanView = null;
  }

  private View learnShareView;

  private View learnNormalView;

  private View collectBoxView;

  private View healthShopView;

  private View foundScanView;
}
