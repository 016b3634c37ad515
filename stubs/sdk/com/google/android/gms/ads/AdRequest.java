/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder. No ad is requested from anywhere.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest()
	{
	}

	public static final class Builder
	{
		/** Any id is taken, null (an unset device id) too; the stand-in asks for no ad. */
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
