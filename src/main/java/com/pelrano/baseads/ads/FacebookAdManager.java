/*
 * Places Facebook ads into app views and tracks containers by view id. loadBanner and
 * loadNativeBanner look up the id first: if a delivered ad view is already held, it moves into the
 * requested container, otherwise a new load starts whose listener fills the container on success
 * or collapses it on failure. renderNativeBanner turns a loaded NativeBannerAd into views, and
 * destroyBanners empties every tracked container. Interstitials come back from loadInterstitial
 * inside ItemData and are shown with showInterstitial.
 */
package com.pelrano.baseads.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pelrano.baseads.R;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;
import com.pelrano.baseads.views.AdContainerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacebookAdManager {

    /**
     * Created lazily by getInstance, so the maps below keep their entries across calls until
     * destroyBanners clears them.
     */
    @SuppressLint("StaticFieldLeak")
    private static FacebookAdManager instance;

    /**
     * Regular banner containers by view id; the stored ViewGroup is the latest one given the
     * banner, so a later request with the same id can take its ad view.
     */
    private HashMap<Integer, ViewGroup> bannerContainers = new HashMap<>();
    /**
     * Native banner requests by container id, added when a load starts, whether or not an ad
     * arrives.
     */
    private HashMap<Integer, ViewGroup> nativeBannerContainers = new HashMap<>();
    /**
     * Containers whose native banner rendered; an id here means a loaded ad, which the reuse check
     * in loadNativeBanner relies on.
     */
    private HashMap<Integer, ViewGroup> loadedContainers = new HashMap<>();

    public static FacebookAdManager getInstance() {
        if (instance == null)
            instance = new FacebookAdManager();
        return instance;
    }

    /**
     * Builds the native banner UI for a loaded ad and swaps it into container. The layout's root
     * must be a LinearLayout and it must contain every id looked up below, since the cast and the
     * setText calls assume them.
     */
    public void renderNativeBanner(final Activity activity, NativeBannerAd nativeBannerAd, ViewGroup container, int layoutResource) {
        // Detaches the ad from any earlier view so the registration below is its only one.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Wrap the ad in a NativeAdLayout and inflate the ad view into it.
        final NativeAdLayout adView = new NativeAdLayout(activity);
        adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // attachToRoot is false so the inflated root itself is returned and then added explicitly.
        LinearLayout adViews = (LinearLayout) inflater.inflate(layoutResource, adView, false);
        adView.addView(adViews);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adViews.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adViews.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViews.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViews.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adViews.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViews.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row is the same size with or
        // without a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button take clicks; the icon view is passed as the ad's media view.
        nativeBannerAd.registerViewForInteraction(adViews, nativeAdIconView, clickableViews);

        // Add the Ad view into the ad container.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
            // One-shot listener: stores the native banner's laid-out height under
            // tagHeightNativeBanner, then removes itself.
            adView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagHeightNativeBanner, adView.getHeight());
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }


    /**
     * Shows a 50dp-high Facebook banner in container. An ad already held for this id is reused
     * when the stored container's first child is not an AdContainerLayout; otherwise a new AdView
     * loads and BannerAdListener fills the container. container must be non-null, since getId runs
     * before any check.
     */
    public void loadBanner(final Activity activity, final ViewGroup container, final String placementId, final AdDialogListener listener) {

        // A native-banner entry for this id whose ad never rendered is dropped, so a later
        // loadNativeBanner for the id starts a fresh load.
        if (nativeBannerContainers.containsKey(container.getId()) && loadedContainers.get(container.getId()) == null) {
            nativeBannerContainers.remove(container.getId());
        }

        if (bannerContainers.containsKey(container.getId()) &&
                bannerContainers.get(container.getId()).getChildCount() > 0 &&
                !(bannerContainers.get(container.getId()).getChildAt(0) instanceof AdContainerLayout)) {
            ViewGroup containerOld = bannerContainers.get(container.getId());
            try {
                // For the same instance the ad is already in place.
                if (!container.equals(containerOld)) {
                    View view = containerOld.getChildAt(0);
                    containerOld.removeAllViews();
                    container.removeAllViews();
                    container.addView(view);
                    bannerContainers.put(container.getId(), container);
                } else {
                    // Shown again in place: only the loading placeholder added after the ad goes.
                    container.removeViews(1, container.getChildCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("load new banner");
            // Registered before the ad arrives, so a repeat call while the container still has no
            // ad child starts another load.
            bannerContainers.put(container.getId(), container);

            final AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);

            // Set an AdListener for the AdView.
            AdListener adListener = new BannerAdListener(this,container, listener, adView,activity);
            // Initiate a request to load an ad.
            adView.loadAd(
                    adView.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());

        }
    }

    /**
     * Native counterpart of loadBanner. Reuse needs both a recorded request and a successful
     * render for the id; otherwise a NativeBannerAd loads and is rendered with
     * R.layout.layout_native_banner_fb. Any exception, including a null container at getId, is
     * caught and printed without calling the listener.
     */
    public void loadNativeBanner(final Activity activity, final ViewGroup container, final String placementId, final AdDialogListener listener) {
        try {

            // After this removal any id still in nativeBannerContainers has a non-null
            // loadedContainers entry, so the getChildCount call below cannot hit null.
            if (nativeBannerContainers.containsKey(container.getId()) && loadedContainers.get(container.getId()) == null) {
                nativeBannerContainers.remove(container.getId());
            }

            if (nativeBannerContainers.containsKey(container.getId()) &&
                    loadedContainers.get(container.getId()).getChildCount() > 0 &&
                    !(nativeBannerContainers.get(container.getId()).getChildAt(0) instanceof AdContainerLayout)) {
                ViewGroup containerOld = nativeBannerContainers.get(container.getId());
                try {
                    // There is no same-instance branch: when container is containerOld, the ad at
                    // index 0 is detached and re-added alone, so an ad plus a placeholder ends as
                    // just the ad.
                    View view = containerOld.getChildAt(0);
                    containerOld.removeAllViews();
                    container.removeAllViews();
                    container.addView(view);
                    nativeBannerContainers.put(container.getId(), container);
                    loadedContainers.put(container.getId(), container);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Logger.log("add Native Banner 6");

                // A pending or failed load leaves this entry without a loadedContainers match,
                // which the next call for the id clears.
                nativeBannerContainers.put(container.getId(), container);

                // Instantiate a NativeBannerAd object.
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
                // Set listeners for the NativeAd.
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets.
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load.
                        if (container != null) {
                            ViewGroup.LayoutParams params = container.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            container.removeAllViews();
                            try {
                                container.setLayoutParams(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (listener != null) {
                            listener.onAdFailed(adError.getErrorMessage());
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignore callbacks that are not for this ad.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }

                        // Native ad is loaded and ready to be displayed
                        Logger.log("Native Banner ad is loaded and ready to be displayed!");

                        renderNativeBanner(activity, nativeBannerAd, container, R.layout.layout_native_banner_fb);
                        // Marks the id as rendered, so later calls for it reuse this ad view
                        // instead of loading again.
                        loadedContainers.put(container.getId(), container);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // load a new Ad by calling buildLoadAdConfig().
                nativeBannerAd.loadAd(
                        nativeBannerAd
                                .buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Empties every container held in the three maps and forgets them, so the next load for any id
     * starts fresh. One try wraps all three loops, so an exception part-way leaves the remaining
     * maps uncleared.
     */
    public void destroyBanners(){
        try {
            for (HashMap.Entry<Integer, ViewGroup> entry: nativeBannerContainers.entrySet()){
                entry.getValue().removeAllViews();
            }
            nativeBannerContainers.clear();

            for (HashMap.Entry<Integer, ViewGroup> entry: loadedContainers.entrySet()){
                entry.getValue().removeAllViews();
            }
            loadedContainers.clear();

            for (HashMap.Entry<Integer, ViewGroup> entry: bannerContainers.entrySet()){
                entry.getValue().removeAllViews();
            }
            bannerContainers.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With no ad or an unfinished load, dismiss is called straight away, so the caller proceeds as
     * if the interstitial had been closed.
     */
    public void showInterstitial(InterstitialAd interstitialAd, AdDialogListener listener) { //method for facebook ad
        if (interstitialAd != null && interstitialAd.isAdLoaded()) { // check ad is loaded or not
            interstitialAd.show(); // show interstitial ad
        } else {
            if (listener != null) // if ad is not loaded
                listener.dismiss();
        }
    }

    /**
     * Each call creates a new InterstitialAd. The loaded Ad reaches the caller inside ItemData
     * through onAdLoaded and is later passed to showInterstitial.
     */
    public void loadInterstitial(final Context context, final String placementId, final String name, final AdDialogListener listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // Display and close are forwarded as onAdShown(name) and dismiss; errors forward only
            // the SDK's message.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                if (listener != null)
                    listener.onAdShown(name);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (listener != null)
                    listener.dismiss();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (listener != null)
                    listener.onAdFailed(adError.getErrorMessage());
            }

            // Besides the Ad, ItemData holds name and the fixed labels "fan" and
            // "interstitial_ads".
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (listener != null)
                    listener.onAdLoaded(new ItemData(name, "fan", "interstitial_ads", "", ad));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click is reported through onAdClicked.
                if (listener != null)
                    listener.onAdClicked();
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

}
