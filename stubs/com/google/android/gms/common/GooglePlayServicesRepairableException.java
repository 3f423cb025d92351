// Stand-in for Google Play services' exception for a repairable Play services install.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
