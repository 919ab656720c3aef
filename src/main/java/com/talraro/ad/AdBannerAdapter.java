/*
 * Feeds a banner carousel with a mixed list: GDT express views and CSJ express ads share an ad
 * layout with a container, and every other item is a drawable resource id that Glide loads into an
 * image. getItemViewType picks the type from the data class and onCreateHolder inflates the
 * matching layout. onBindView moves the ad's view into the holder's container and records each
 * bound holder by position in mVHMap, which getVHMap exposes. For CSJ ads of the download type, a
 * listener is registered per container, and mTTAppDownloadListenerMap keeps only the latest
 * listener for each container, so older ones stop logging.
 */
package com.talraro.ad;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talraro.normal.ad.ADType;
import com.talraro.normal.util.LogUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AdBannerAdapter extends BannerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Maps a position to the holder last bound there; append replaces the earlier entry when the
     * key already exists.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    /**
     * Keys are ad containers held weakly, so an entry disappears once its container is collected;
     * listeners compare themselves with the value stored here.
     */
    private Map<View, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public AdBannerAdapter(List<Object> mDatas) {
        super(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Both ad types use the same container layout; everything else gets the image layout.
        if (viewType == ADType.TYPE_AD_GDT || viewType == ADType.TYPE_AD_CSJ){
            return new ADHolder(BannerUtils.getView(parent,R.layout.ad_item));
        } else {
            return new ImageHolder(BannerUtils.getView(parent,R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the data class: the GDT view, the CSJ express ad, or data for
        // anything else, which onBindView casts to an Integer resource id.
        Object data = getRealData(position);
        if(data instanceof NativeExpressADView){
            return ADType.TYPE_AD_GDT;
        } else if(data instanceof TTNativeExpressAd){
            return ADType.TYPE_AD_CSJ;
        } else {
            return ADType.TYPE_DATA;
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Object data, int position, int pageSize) {
        switch (holder.getItemViewType()){
            case ADType.TYPE_AD_GDT:
                ADHolder adHolder = (ADHolder)holder;
                // Recorded before the early return, so rebinding the same view still updates the
                // map for this position.
                mVHMap.append(position, adHolder);
                NativeExpressADView adView = (NativeExpressADView) data;
                // The container already shows this exact view, so it is neither removed nor
                // rendered again.
                if (adHolder.container.getChildCount() > 0 && adHolder.container.getChildAt(0) == adView) {
                    return;
                }
                if (adHolder.container.getChildCount() > 0) {
                    adHolder.container.removeAllViews();
                }
                if (adView.getParent() != null) { // 组件复用时，需要先校验parent
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adHolder.container.addView(adView);
                // Rendering happens only after the view is attached to the container.
                adView.render();
                break;
            case ADType.TYPE_AD_CSJ:
                ADHolder adHolder2 = (ADHolder)holder;
                mVHMap.append(position, adHolder2);
                TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) data;
                // A fresh listener is registered on every bind of a download-type ad; it replaces
                // the map entry for this container, which makes any earlier listener for it
                // inactive.
                bindData(data, ttNativeExpressAd, adHolder2.container);
                View expressView = ttNativeExpressAd.getExpressAdView();
                // The express view moves here, also from another holder's container it is still
                // attached to, as the GDT view does.
                if (expressView != null && expressView.getParent() != adHolder2.container) {
                    if (expressView.getParent() != null) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                    // Old children are cleared so the container holds only this express view.
                    adHolder2.container.removeAllViews();
                    adHolder2.container.addView(expressView);
                }
                break;
            case ADType.TYPE_DATA:
                ImageHolder imageHolder = (ImageHolder)holder;
                mVHMap.append(position, imageHolder);
                Glide.with(imageHolder.imageView)
                        .load((Integer) data)  //资源id
                        .centerCrop()
                        .into(imageHolder.imageView);
                break;
        }

    }

    /**
     * Returns the live map itself, so callers see later binds.
     */
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }

    private void bindData(Object data, TTNativeExpressAd ttNativeExpressAd, ViewGroup container) {
        // Only ads whose interaction type is download get a listener.
        if (ttNativeExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ttNativeExpressAd, container);
        }
    }

    private void bindDownloadListener(TTNativeExpressAd ad, View view) {
        // Held weakly, or the listener would keep its own weak key alive.
        WeakReference<View> viewRef = new WeakReference<>(view);
        TTAppDownloadListener downloadListener = new TTAppDownloadListener(){
            // Per-listener flag, so the downloading message is logged once for each registered
            // listener.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                // Every callback first checks that this listener is still the current one for its
                // container and otherwise stays silent.
                if (!isValid()) {
                    return;
                }
                LogUtil.i("点击广告开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtil.i(appName+" 下载中，点击暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                LogUtil.i(appName+" 下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                LogUtil.i(appName+" 下载失败，重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                LogUtil.i(appName+" 安装完成，点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                LogUtil.i(appName+" 下载成功，点击安装");
            }

            private boolean isValid() {
                // False once a newer listener has replaced this one for the container, or once the
                // container has been collected and the reference is empty.
                return mTTAppDownloadListenerMap.get(viewRef.get()) == this;
            }
        };
        ad.setDownloadListener(downloadListener); // 注册下载监听器
        // Stored after registering with the ad; it replaces any earlier listener mapped to the
        // same container.
        mTTAppDownloadListenerMap.put(view, downloadListener);
    }

    public class ADHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public ADHolder(View itemView) {
            super(itemView);
            // Ad views are placed into the view with id container inside ad_item.
            container = itemView.findViewById(R.id.container);
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The view with id img in banner_image receives the Glide image.
            imageView = view.findViewById(R.id.img);
        }
    }

}
