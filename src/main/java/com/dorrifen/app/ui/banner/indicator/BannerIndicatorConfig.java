package com.dorrifen.app.ui.banner.indicator;

/**
 * Settings of a banner's page indicator.
 */
public class BannerIndicatorConfig {
}
