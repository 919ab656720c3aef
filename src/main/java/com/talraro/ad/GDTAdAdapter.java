/*
 * Item provider that places a GDT express ad view from the shared list into the holder's
 * container. If the view is already that container's first child, binding returns early; otherwise
 * the view is detached from any old parent, added, and rendered again.
 */
package com.talraro.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talraro.normal.ad.ADType;

public class GDTAdAdapter extends BaseItemProvider<Object> {
  @Override
  public int getItemViewType() {
    // Marks GDT items and must differ from CSJ's type.
    return ADType.TYPE_AD_GDT;
  }

  @Override
  public int getLayoutId() {
    return R.layout.ad_item;
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    FrameLayout container = helper.getView(R.id.container);
    NativeExpressADView adView = (NativeExpressADView) item;
    // Rebinding the same view to the same holder skips the remove and add and the re-render.
    if (container.getChildCount() > 0 && container.getChildAt(0) == adView) return;
    if (container.getChildCount() > 0) {
      container.removeAllViews();
    }
    // A view can have only one parent, so it is removed from another holder's container before
    // being added here.
    if (adView.getParent() != null) {
      ((ViewGroup) adView.getParent()).removeView(adView);
    }
    container.addView(adView);
    // Unlike the CSJ provider, this renders again every time the view moves into a new container.
    adView.render();
  }

  public interface OnNotify {
    void onNotify();
  }

  public OnNotify onNotify;

  public void setOnNotify(OnNotify onNotify) {
    this.onNotify = onNotify;
  }
}
