// Stand-in for the ad service's entry point (the real ads library is not served here).
package com.google.android.gms.ads;

public class MobileAds {

	public static String getVersion() {
		return "0.0.0 (stand-in)";
	}
}
