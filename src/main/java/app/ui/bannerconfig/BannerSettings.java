/*
 * Plain mutable banner options, with one indicator configuration created per settings object.
 */
package app.ui.bannerconfig;

import com.dorrifen.app.ui.banner.indicator.BannerIndicatorConfig;

public class BannerSettings {

    public boolean autoScroll = false;
    /**
     * scrollMode starts at 0 and loop at false by Java field defaults.
     */
    public int scrollMode;
    public boolean loop;
    public final BannerIndicatorConfig indicatorConfig = new BannerIndicatorConfig();

    public BannerSettings() {
    }

}
