// Stand-in for Google Maps' StreetViewPanoramaLocation: where a panorama stands and its links.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
    public final Object[] links;
    public final LatLng position;

    public StreetViewPanoramaLocation(Object[] links, LatLng position) {
        this.links = links;
        this.position = position;
    }
}
