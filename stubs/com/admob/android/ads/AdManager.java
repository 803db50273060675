// Stand-in for the AdMob SDK's AdManager: an ad service that no registry serves. It only keeps
// the test devices that it is given; no advert is ever requested.
package com.admob.android.ads;

public class AdManager {

	private static String[] sTestDevices;

	public static void setTestDevices(String[] testDevices) {
		sTestDevices = testDevices;
	}
}
