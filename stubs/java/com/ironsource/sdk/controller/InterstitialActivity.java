// Stand-in for ironSource's InterstitialActivity (hosts full-screen ads). The code only checks
// activities against this type.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
