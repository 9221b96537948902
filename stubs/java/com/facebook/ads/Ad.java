// Stand-in for Facebook Audience Network's Ad (com.facebook.android:audience-network-sdk), which
// cannot be resolved here. The code only uses it as a type.
package com.facebook.ads;

public interface Ad {
}
