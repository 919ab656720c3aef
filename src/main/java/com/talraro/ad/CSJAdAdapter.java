/*
 * Item provider that shows CSJ express ads kept as items of a shared multi-type list adapter.
 * convert binds a custom dislike dialog and, for download ads only, a download listener, then
 * moves the ad's express view into the holder's container. The ad is rendered only the first time
 * its view is attached. A successful render refreshes the whole adapter. A dislike reports the
 * ad's current index through OnNotify so that the owner can act on it. Download listeners are
 * registered per view holder in a weak map, so after a holder is rebound only its newest listener
 * logs.
 */
package com.talraro.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talraro.normal.ad.ADType;
import com.talraro.normal.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class CSJAdAdapter extends BaseItemProvider<Object> {
  /**
   * Weak keys let recycled or discarded holders drop out. Each put replaces a holder's earlier
   * listener, and isValid relies on that replacement.
   */
  private Map<BaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

  @Override
  public int getItemViewType() {
    // Marks CSJ items; GDTAdAdapter's type must stay distinct from it in the shared adapter.
    return ADType.TYPE_AD_CSJ;
  }

  @Override
  public int getLayoutId() {
    return R.layout.ad_item;
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    FrameLayout container = helper.getView(R.id.container);
    // Items routed to this provider must be TTNativeExpressAd, or this cast throws.
    TTNativeExpressAd ad = (TTNativeExpressAd) item;
    // The position is passed along, but the dislike handlers look up the ad's index again when
    // they fire.
    bindData(helper.getBindingAdapterPosition(), ad, helper);
    View adView = ad.getExpressAdView();
    // A view still in another holder's container moves here, as a view has one parent; render
    // runs only on the first attach.
    if (adView != null && adView.getParent() == null) {
      container.removeAllViews();
      container.addView(adView);
      renderAd(ad);
    } else if (adView != null && adView.getParent() != container) {
      ((ViewGroup) adView.getParent()).removeView(adView);
      container.removeAllViews();
      container.addView(adView);
    }
  }

  /**
   * The listener is set before render(). On success, notifyDataSetChanged rebinds the rows;
   * convert then finds the view already in its container, so neither branch runs and the ad is not
   * rendered again.
   */
  private void renderAd(TTNativeExpressAd ad) {
    //CSJ

    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        LogUtil.i("广告被点击");
      }

      @Override
      public void onAdShow(View view, int type) {
        LogUtil.i("广告展示");
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        LogUtil.i("msg:" + msg + " code:" + code);
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        LogUtil.e("渲染成功");
        // Skipped when the provider is not yet attached to an adapter.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
      }
    });
    ad.render();
  }

  private void bindData(int position, TTNativeExpressAd ad, BaseViewHolder helper) {
    // customStyle is true here, so only the custom-dialog branch of bindDislike runs from this
    // provider.
    bindDislike(position, ad, true);
    // Download ads are the only case where a download listener is bound, so other ads keep
    // whatever listener they had.
    if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) return;
    bindDownloadListener(ad, helper);
  }

  /**
   * Public and also set through setOnNotify; a null value makes dislikes do nothing.
   */
  public OnNotify onNotify;

  /**
   * 将是否使用弹窗屏蔽的dislike代码作为flag传入
   */
  private void bindDislike(int position, TTNativeExpressAd task, boolean customStyle) {
    if (customStyle) {
      //使用自定义样式
      DislikeInfo dislikeInfo = task.getDislikeInfo();
      // With no filter words, no dialog is attached and dislike shows nothing custom for this ad.
      if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
        return;
      }
      final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);
      dislikeDialog.setOnDislikeItemClick((FilterWord filterWord) -> {
        // The ad's index now, as items may have moved since it was bound.
        if (onNotify != null) onNotify.onNotify(getAdapter().getData().indexOf(task));
      });
      dislikeDialog.setOnPersonalizationPromptClick((PersonalizationPrompt personalizationPrompt) -> {
      });
      task.setDislikeDialog(dislikeDialog);
      return;
    }
    //使用默认个性化模板中默认dislike弹窗
    task.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
      @Override
      public void onSelected(int index, String value, boolean enforce) {
        if (onNotify != null) onNotify.onNotify(getAdapter().getData().indexOf(task));
      }

      @Override
      public void onCancel() {
      }

      @Override
      public void onShow() {
      }
    });
  }

  /**
   * 绑定下载监听器
   */
  private void bindDownloadListener(TTNativeExpressAd task, BaseViewHolder helper) {
    // Held weakly, or the listener would keep its own weak key alive.
    WeakReference<BaseViewHolder> helperRef = new WeakReference<>(helper);
    // Each bind creates a new listener tied to this holder. The SDK may still call older
    // listeners, so each one checks isValid before logging.
    TTAppDownloadListener downloadListener = new TTAppDownloadListener() {

      @Override
      public void onIdle() {
        if (!isValid()) {
          return;
        }
        LogUtil.i("点击广告开始下载");
      }

      @Override
      public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                   String appName) {
        if (!isValid()) {
          return;
        }

        // This flag belongs to each listener, so every new binding logs its first active download
        // once.
        if (!mHasShowDownloadActive) {
          mHasShowDownloadActive = true;
          LogUtil.i(appName + " 下载中，点击暂停");
        }
      }

      @Override
      public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isValid()) {
          return;
        }
        LogUtil.i(appName + " 下载暂停");
      }

      @Override
      public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isValid()) {
          return;
        }
        LogUtil.i(appName + " 下载失败，重新下载");
      }

      @Override
      public void onInstalled(String fileName, String appName) {
        if (!isValid()) {
          return;
        }
        LogUtil.i(appName + " 安装完成，点击打开");
      }

      @Override
      public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isValid()) {
          return;
        }
        LogUtil.i(appName + " 下载成功，点击安装");
      }

      private boolean mHasShowDownloadActive = false;

      // 仅当前绑定到该holder的监听器生效
      private boolean isValid() {
        // True only while the map still points this holder to this listener. After a rebind, or
        // once the holder has been collected and get(null) finds nothing, the callbacks return
        // early.
        return mTTAppDownloadListenerMap.get(helperRef.get()) == this;
      }
    };
    task.setDownloadListener(downloadListener); // 注册下载监听器
    // Recording the listener after registering it makes it the current one for this holder.
    mTTAppDownloadListenerMap.put(helper, downloadListener);
  }

  public void setOnNotify(OnNotify onNotify) {
    this.onNotify = onNotify;
  }

  /**
   * The position is the ad's index when the dislike fired, or -1 when it could not be found.
   */
  public interface OnNotify {
    void onNotify(int position);
  }
}
