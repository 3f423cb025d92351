package com.braritro.speed.cameradetector.areameasurement;

import android.location.Location;

/**
 * Implemented by callers that need to act once a location is fetched.
 */
public interface LocationCallback
{
	/**
	 * Will be called when location was fetched successfully.
	 */
	void gotLocation(Location location);
}
