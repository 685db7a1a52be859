// Stand-in: the ad service is not rebuilt. An empty view that takes the banner's place, loads
// nothing and so has nothing to release when destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * Ignores the placement id and size, which the library's AdView uses.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
