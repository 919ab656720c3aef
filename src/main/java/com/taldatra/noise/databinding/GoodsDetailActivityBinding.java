/*
 * Collects the fifteen views of the goods_detail_activity layout into typed fields on one object:
 * a Banner, two ImageViews, a FrameLayout, nine TextViews, a TBSWebView and the included toolbar
 * wrapped as a ToolbarIncludeBinding. The inflate overloads build the tree and call bind, the only
 * path to the private constructor. bind walks the IDs top to bottom and keeps the current ID in
 * one local, so the first absent view can be named in a NullPointerException.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.taldatra.noise.widget.TBSWebView;
import com.youth.banner.Banner;

public final class GoodsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final ImageView imgFromShop;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  /**
   * bind assigns whatever view carries ll_get_coupon to this FrameLayout field, so that element
   * must be a FrameLayout or a subclass in the layout.
   */
  @NonNull
  public final FrameLayout llGetCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvPriceOriginalInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TBSWebView webView;

  /**
   * Takes sixteen arguments in the same order bind passes them. Many share the TextView type, so
   * swapping two would still compile; keep the call in bind matching this order.
   */
  private GoodsDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView imgFrom, @NonNull ImageView imgFromShop,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull FrameLayout llGetCoupon,
      @NonNull TextView tvCoupon, @NonNull TextView tvGetCoupon, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceInfo, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvPriceOriginalInfo, @NonNull TextView tvShopName,
      @NonNull TextView tvSold, @NonNull TBSWebView webView) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgFrom = imgFrom;
    this.imgFromShop = imgFromShop;
    this.includeToolbar = includeToolbar;
    this.llGetCoupon = llGetCoupon;
    this.tvCoupon = tvCoupon;
    this.tvGetCoupon = tvGetCoupon;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceInfo = tvPriceInfo;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvPriceOriginalInfo = tvPriceOriginalInfo;
    this.tvShopName = tvShopName;
    this.tvSold = tvSold;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is then added as the last child of
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.goods_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Checks run in the order of the constructor parameters. The first null lookup exits the block
    // with id left at that view's ID and skips every later lookup.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_from;
      ImageView imgFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgFrom == null) {
        break missingId;
      }

      id = R.id.img_from_shop;
      ImageView imgFromShop = ViewBindings.findChildViewById(rootView, id);
      if (imgFromShop == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so the nested binding exists before ll_get_coupon and the
      // later views are searched.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_get_coupon;
      FrameLayout llGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_info;
      TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price_original_info;
      TextView tvPriceOriginalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginalInfo == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Last lookup; reaching the return below means all fifteen views were found.
      TBSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new GoodsDetailActivityBinding((LinearLayout) rootView, banner, imgFrom, imgFromShop,
          binding_includeToolbar, llGetCoupon, tvCoupon, tvGetCoupon, tvName, tvPrice, tvPriceInfo,
          tvPriceOriginal, tvPriceOriginalInfo, tvShopName, tvSold, webView);
    }
    // Only reached through a break. For example, with eight TextViews found and tv_sold missing,
    // id holds R.id.tv_sold and the message ends with id/tv_sold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
