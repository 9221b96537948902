// Stand-in for ImageSlideshow's com.denzcoskun.imageslider.models.SlideModel (the library is not
// served here). Only the constructor the app calls: SlideModel(drawableResId, title).
package com.denzcoskun.imageslider.models;

public class SlideModel {

    final int imagePath;
    final String title;

    public SlideModel(int imagePath, String title) {
        this.imagePath = imagePath;
        this.title = title;
    }

    /** Read by the stand-in ImageSlider. */
    public int getImagePath() {
        return imagePath;
    }

    /** Read by the stand-in ImageSlider. */
    public String getTitle() {
        return title;
    }
}
