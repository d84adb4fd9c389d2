package com.solladex.softshopper.util2;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.solladex.softshopper.R;

public class ImageLoader {

    public static c_2<String> loadImage(Context context, String imageUrl) {
        // Every image goes through loadWithFallback, with the image_not_available drawable as the
        // fallback resource.
        return loadWithFallback(context, imageUrl, R.drawable.image_not_available);
    }

    private static c_2<String> loadWithFallback(Context context, String imageUrl, int fallbackResId) {
        return g_2.b(context)
                .a(imageUrl)
                .b()
                .e()
                .b(fallbackResId)
                .d();
    }
}
