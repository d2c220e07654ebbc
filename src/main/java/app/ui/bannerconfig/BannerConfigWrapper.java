/*
 * Builds one banner configuration: a settings object, a holder wrapping that same settings
 * instance, and an empty composite page transformer. getSettings lazily replaces a nulled settings
 * field, but the holder keeps the instance it got at construction.
 */
package app.ui.bannerconfig;

import androidx.viewpager2.widget.CompositePageTransformer;

public  class BannerConfigWrapper {
     public  BannerSettings settings;
    public  final BannerSettingsHolder wrapper;
    public  final CompositePageTransformer pageTransformer;

    public BannerConfigWrapper() {
        this.settings = new BannerSettings();
        this.wrapper = new BannerSettingsHolder(settings);
        this.pageTransformer = new CompositePageTransformer();
    }

    /**
     * If settings was set to null, a fresh default instance is created and returned. wrapper still
     * points at the original object, so the two no longer share state after that.
     */
    public BannerSettings getSettings(){
        if(this.settings ==null) this.settings = new BannerSettings();
        return settings;
    }
}
