// Stand-in for Facebook Audience Network's load-ad config (Ad.LoadAdConfig and its builder), one for
// every ad stand-in (AdView, InterstitialAd, NativeBannerAd): buildLoadAdConfig().withAdListener(..)
// .build() carries the listener to the ad's loadAd().
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
