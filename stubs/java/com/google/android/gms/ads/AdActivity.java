// Stand-in for Google Mobile Ads' AdActivity (the activity that hosts full-screen ads). The code
// only checks activities against this type.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
