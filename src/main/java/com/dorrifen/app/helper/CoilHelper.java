/*
 * Loads a URL into an ImageView through Coil's image loader for the view's context. Requests are
 * enqueued, so the call returns at once and the image is set later. One shared instance is reached
 * through Companion.get().
 */
package com.dorrifen.app.helper;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

/**
 * Loads images into views with Coil.
 */
public final class CoilHelper {

    public static final Companion Companion = new Companion();
    private static final CoilHelper INSTANCE = new CoilHelper();

    public void loadImage(ImageView view, String url) {
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext())
                .data(url).target(view).build());
    }

    public void loadImageCircle(ImageView view, String url) {
        // This is the same request as loadImage, with a circle crop applied to the image before it
        // is set on the view.
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext())
                .data(url).transformations(new CircleCropTransformation()).target(view).build());
    }

    public static final class Companion {
        public CoilHelper get() {
            return INSTANCE;
        }
    }
}
