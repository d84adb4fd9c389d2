/*
 * Builds Glide image requests for a URL that apply no transformation or animation and show the
 * image-not-available drawable when loading fails. The builder is returned without a target, so
 * the caller chooses where the image goes.
 */
package com.solladex.softshopper.util2;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.solladex.softshopper.R;

public class ImageLoader {

    public static DrawableRequestBuilder<String> loadImage(Context context, String imageUrl) {
        return loadWithFallback(context, imageUrl, R.drawable.image_not_available);
    }

    private static DrawableRequestBuilder<String> loadWithFallback(Context context, String imageUrl, int fallbackResId) {
        return Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .dontTransform()
                .error(fallbackResId)
                .dontAnimate();
    }
}
