/*
 * Shows a Facebook native banner in a container, trying a placement's ad entries one after
 * another. showNativeBannerAds takes every enabled placement whose tag matches and starts
 * loadNativeBanner at entry 0. Each attempt may be skipped by chance. Otherwise it adds a sized
 * placeholder with a spinner and a loading caption, then asks FacebookAdManager to load into the
 * container. The listener's failure callback always retries with the next entry, and once the
 * index passes the end of the list the container is hidden.
 */
package com.pelrano.baseads.display;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.remote.model.AdItem;
import com.pelrano.baseads.remote.model.AdsConfig;
import com.pelrano.baseads.remote.model.PremiumResponse;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;
import com.pelrano.baseads.views.AdContainerLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

import java.util.Random;

public class NativeBannerAds {
    private static NativeBannerAds instance;
    private AdDialogListener callback;

    public static NativeBannerAds getInstance() {
        if (instance == null) {
            instance = new NativeBannerAds();
        }
        return instance;
    }

    /**
     * responses is passed unchanged to each recursive call and is not otherwise read here. Failure
     * always recurses, so a run of failures ends in the else branch, which hides the container.
     */
    private void loadNativeBanner(final Activity activity, final PremiumResponse responses, final AdsConfig adConfig, final ViewGroup container, final int index) {
        if (adConfig.getAds().size() > 0 && index < adConfig.getAds().size()) {
            String adId;
            String type;
            AdItem adItem = adConfig.getAds().get(index);
            adId = adItem.getId();
            type = adItem.getTypeNet();
            Random random = new Random();
            int randomNumber = random.nextInt(100);
            // Skip this network at random according to its show percentage
            if (adItem.getPercentShow() > 0) {
                // The draw is 0..99. With percentShow 70 the entry is kept for draws 0 to 70 and
                // skipped for 71 to 99; a percentShow of 0 or below never skips.
                if (adItem.getPercentShow() < randomNumber) {
                    loadNativeBanner(activity, responses, adConfig, container,index + 1);
                    return;
                }
            }

            Logger.log("add Native Banner 3");
            // Shared field, overwritten by each load. The listener captures adId and index from
            // this call.
            callback = new AdDialogListener() {
                @Override
                public void onAdFailed(String message) {
                    Logger.log("add Native 3 error: "+adId+" "+message);
                    // There is no bounds check here, unlike in BannerAds. After the last entry
                    // fails, the next call falls into the else branch and hides container.
                    loadNativeBanner(activity, responses, adConfig, container,index + 1);
                }

                @Override
                public void onAdShown(String name) {
                    SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagLastShowInterstitialBy + name, CommonUtils.currentTimeSeconds());
                }

                @Override
                public void onAdLoaded(ItemData data) {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void dismiss() {

                }
            };
            try {
                RelativeLayout canvas = new AdContainerLayout(activity);
                RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                canvas.setGravity(Gravity.CENTER);
                // A positive stored tagHeightNativeBanner fixes the height. Otherwise the height
                // stays WRAP_CONTENT with a minimum of a third of the screen width, for example
                // 1080 / 3 = 360.
                if(SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagHeightNativeBanner) > 0){
                    canvasParams.height = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagHeightNativeBanner);
                    Logger.log("height banner native 1="+canvasParams.height);

                }else{
                    canvas.setMinimumHeight(CommonUtils.getScreenWidth() / 3);
                    Logger.log("height banner native 2="+ CommonUtils.getScreenWidth());
                }
                // getWidth returns 0 before the container has been laid out, so the screen width
                // is used instead.
                if(container.getWidth() > 0) {
                    canvasParams.width = container.getWidth();
                }else{
                    canvasParams.width = CommonUtils.getScreenWidth();
                }
                canvas.setLayoutParams(canvasParams);

                // The spinner is a square one seventh of the screen width, using integer division:
                // 1080 / 7 = 154.
                RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth() / 7, CommonUtils.getScreenWidth() / 7);
                progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                AVLoadingIndicatorView loadMe = new AVLoadingIndicatorView(activity);
                loadMe.setId(View.generateViewId());
                loadMe.setLayoutParams(progressBarParam);
                loadMe.setIndicatorColor(Color.parseColor("#20B09F"));
                loadMe.setIndicator(new BallSpinFadeLoaderIndicator());
                loadMe.show();
                canvas.addView(loadMe);

                RelativeLayout.LayoutParams msgParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Relies on the generated id set on the spinner above, which BELOW uses as its
                // anchor to place the caption under the spinner.
                msgParam.addRule(RelativeLayout.BELOW, loadMe.getId());
                msgParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                msgParam.topMargin = 3;
                TextView showMsg = new TextView(activity);
                showMsg.setTextColor(Color.parseColor("#20B09F"));
                showMsg.setText("Ads Loading...");
                showMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                showMsg.setLayoutParams(msgParam);
                canvas.addView(showMsg);
                // The placeholder goes in before the Facebook request. A failure while building it
                // is printed, and the request is still made.
                container.addView(canvas);
            }catch (Exception e){
                e.printStackTrace();
            }
            Logger.log("add Native Banner 4");
            // Only the fan type makes a request, with case ignored. For any other type the
            // placeholder is added, no callback follows, and the chain stops at this entry.
            if (type.equalsIgnoreCase("fan")) {
                Logger.log("add Native Banner 5");
                FacebookAdManager.getInstance().loadNativeBanner(activity, container, adId, callback);
            }
        } else {
            try {
                container.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A null tag becomes "default". Nothing starts unless the response status is 1 and the stored
     * disable flag is 0. Every placement matching the tag (ignoring case) with status 1 starts its
     * own chain into the same container. Exceptions are printed and swallowed.
     */
    public void showNativeBannerAds(Activity activity, PremiumResponse response, ViewGroup container, String tag) {
        try {
            if (tag == null) {
                tag = "default";
            }
            Logger.log("add Native Banner 1");
            if (response != null && response.getStatus() == 1) {
                if (SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                    for (int i = 0; i < response.getAdsList().size(); i++) {
                        if (response.getAdsList().get(i).getParamAds().equalsIgnoreCase(tag)) {
                            if (response.getAdsList().get(i).getStatus() == 1) {
                                Logger.log("add Native Banner 2");
                                loadNativeBanner(activity, response, response.getAdsList().get(i), container,0);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
