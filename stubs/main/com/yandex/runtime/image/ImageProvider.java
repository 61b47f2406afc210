// Stand-in for Yandex MapKit's com.yandex.runtime.image.ImageProvider (com.yandex.android:maps.mobile), which no
// registry serves: the image of a placemark or cluster.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public abstract class ImageProvider {
    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }
}
