/*
 * Mixes the caller's data rows with GDT and CSJ express ad views in one RecyclerView list,
 * choosing each row's provider by the runtime class of its object.
 */
package com.talraro.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talraro.normal.ad.ADType;

import java.util.List;

public class ListAdapter extends BaseProviderMultiAdapter<Object> {

    /**
     * @param data     列表数据集合
     * @param provider 自定义adapter
     */
    public ListAdapter(List<Object> data, BaseItemProvider<Object> provider) {
        super(data);
        addItemProvider(provider);
        GDTAdAdapter mGDTAdAdapter = new GDTAdAdapter();
        mGDTAdAdapter.setOnNotify(this::notifyDataSetChanged);
        addItemProvider(mGDTAdAdapter);
        CSJAdAdapter mCSJAdAdapter = new CSJAdAdapter();
        // The CSJ provider reports a position to drop: that item is removed from the list passed
        // in and only that row is notified. The GDT provider instead triggers a full refresh.
        mCSJAdAdapter.setOnNotify(position -> {
            data.remove(position);
            notifyItemRemoved(position);
        });
        addItemProvider(mCSJAdAdapter);
    }

    @Override
    protected int getItemType(List<?> data, int position) {
        // Any object that is neither ad type, null included, is treated as a data row.
        Object bean = data.get(position);
        if (bean instanceof NativeExpressADView) {
            return ADType.TYPE_AD_GDT;
        } else if (bean instanceof TTNativeExpressAd) {
            return ADType.TYPE_AD_CSJ;
        } else {
            return ADType.TYPE_DATA;
        }
    }

}
