// Stand-in for Facebook Audience Network's AudienceNetworkActivity (hosts full-screen ads). The
// code only checks activities against this type.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
