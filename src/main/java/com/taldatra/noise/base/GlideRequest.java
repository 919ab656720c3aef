/*
 * Adds no behaviour to Glide's RequestBuilder. Its constructors pass straight through, and clone
 * is overridden only to narrow the return type, so copies keep the GlideRequest type.
 */
package com.taldatra.noise.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type GlideRequests hands out, in the form Glide's annotation processor generates.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies an existing builder's state under a new transcode class.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> clone() {
        // The cast holds because super.clone copies the runtime class of this object.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
