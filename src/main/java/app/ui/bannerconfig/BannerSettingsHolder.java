/*
 * Wraps a single BannerSettings reference without copying it, so changes made through either path
 * are shared.
 */
package app.ui.bannerconfig;

public class BannerSettingsHolder {

    public  final  BannerSettings settings;

    public BannerSettingsHolder(BannerSettings bannerSettings) {
        this.settings = bannerSettings;
    }
}
