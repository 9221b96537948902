/*
 * Star rating dialog. initContent sets up a title-less, cancelable window with dialog_rate_app,
 * and bindViews wires the exit area, submit button and rating bar; the bar's listener keeps rating
 * current. On submit, a rating of 0 shows a toast and keeps the dialog open, 1 to 3 open a
 * FeedbackDialog, and 4 or 5 open this app's store page. Each of those last cases dismisses and
 * sets RATED in SharedPrefs. The exit area dismisses and then runs listener if one is set.
 */
package com.calveria.vpn.rating;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.calveria.vpn.callback.Callback;
import com.calveria.vpn.dialog.BaseDialog;
import com.calveria.vpn.dialog.StoreUtils;
import com.calveria.vpn.feedback.FeedbackDialog;
import com.pelrano.baseads.util.SharedPrefs;
import com.vpn.proxy.master.privacy.security.R;

/**
 * Dialog hiển thị khi rating app
 */

public class RateDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    private Callback listener;
    private LinearLayout exitLayout;
    private Button submitButton;
    private RatingBar ratingBar;
    /**
     * Starts at 5, so submitting before the bar reports a change takes the store branch.
     */
    private int rating = 5;
    private FeedbackDialog feedbackDialog;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    private void bindViews() {
        // Ids are looked up by name through StoreUtils rather than through R.id.
        exitLayout = findViewById(StoreUtils.getIdentifier(activity, "llExit"));
        submitButton = findViewById(StoreUtils.getIdentifier(activity, "btn_dialog_rate_submit"));

        ratingBar = findViewById(StoreUtils.getIdentifier(activity, "ratingBar"));

        //set listener
        this.exitLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float newRating, boolean fromUser) {
                // The cast truncates: 3.5 becomes 3 and goes to feedback, and 0.5 becomes 0 and
                // hits the empty-rating toast.
                rating = (int) newRating;
            }
        });
    }

    @Override
    protected void initContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_app);

        bindViews();
    }

    @Override
    protected void onInitialized() {

    }

    @Override
    public void onClick(View view) {
        if (view == exitLayout){
            dismiss();
            if (listener != null) {
                listener.execute();
            }
        }
        else if (view == submitButton) {
            // Returns before the RATED flag is written, so a zero rating is not recorded.
            if (rating == 0) {
                Toast.makeText(activity,"Not Empty",Toast.LENGTH_SHORT).show();
                return;
            } else if (rating>0&&rating<=3) {
                //failed
                feedbackDialog = new FeedbackDialog(activity);
                feedbackDialog.show();
                dismiss();


            } else if (rating == 4) {
                //success
                StoreUtils.openStore(activity, activity.getPackageName());
                dismiss();
            } else if (rating == 5) {
                //success
                StoreUtils.openStore(activity, activity.getPackageName());
                dismiss();
            }
            // Written after every submit branch that has a rating; the rating 0 case returns above.
            SharedPrefs.getInstance(getContext()).putBoolean("RATED", true);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimationVpn;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


}
