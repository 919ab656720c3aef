package com.taldatra.noise.base;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests stores, in the form Glide's annotation processor generates.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Narrows the return type so chained calls keep GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions clone() {
        // Object.clone keeps the runtime class, so the cast holds.
        return (GlideOptions) super.clone();
    }
}
