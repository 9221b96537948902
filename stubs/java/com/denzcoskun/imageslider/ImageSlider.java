// Stand-in for ImageSlideshow's com.denzcoskun.imageslider.ImageSlider (the library is not served
// here). A RelativeLayout that a layout inflates, with the one method the app calls:
// setImageList(list). It shows the first slide's drawable and its title (when not empty); a tap
// shows the next slide, wrapping round. It does not cycle on its own.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends RelativeLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final List<SlideModel> slides = new ArrayList<>();
    private int position;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(titleView, titleParams);
        // A tap shows the next slide here, whereas the library's slider is swiped and a tap only
        // reaches its item click listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!slides.isEmpty()) {
                    showSlide((position + 1) % slides.size());
                }
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        if (imageList != null) {
            slides.addAll(imageList);
        }
        if (slides.isEmpty()) {
            position = 0;
            imageView.setImageDrawable(null);
            titleView.setVisibility(GONE);
        } else {
            showSlide(0);
        }
    }

    private void showSlide(int index) {
        position = index;
        SlideModel slide = slides.get(index);
        imageView.setImageResource(slide.getImagePath());
        String title = slide.getTitle();
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }
}
