package app.ui.banner;

import com.dorrifen.app.widget.bannerview.BannerViewPager;

/**
 * Keeps the banner it was created for. Running it changes nothing.
 */
public final class BannerAutoScrollRunnable implements Runnable {

    public final BannerViewPager banner;
    public BannerAutoScrollRunnable(BannerViewPager banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        // the posted task has no work of its own
    }
}
