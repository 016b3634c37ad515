/*
 * Holds the ad unit, test-device and analytics keys read by the activities; DEVICE_HASHED_ID is
 * null and is still passed to banner ad requests.
 */
package com.obvilor.jaipurmap;

public class ConstObj {
	
	public static final String DEVICE_HASHED_ID = null;
	public static final String ADMOB_BANNER_ID= "YOUR_ADMOB_BANNER_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String FLURRY_ID	 = "YOUR_FLURRY_API_KEY"; 
	public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
	public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

}
