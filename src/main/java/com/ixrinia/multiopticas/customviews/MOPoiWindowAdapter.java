/*
 * Builds the info window shown for a Google Maps marker by looking up the matching shop in a
 * shared list. In MODE_NEAR it shows the shop name and the distance from the last known network
 * location. In MODE_SEARCH it shows the name and the address. The layout is returned even when no
 * shop matches, with its text left as inflated.
 */
package com.ixrinia.multiopticas.customviews;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.parser.ShopInfo;

import java.util.Iterator;
import java.util.List;

public class MOPoiWindowAdapter implements GoogleMap.InfoWindowAdapter{

    public static final int MODE_NEAR = 0;
    public static final int MODE_SEARCH = 1;

    /**
     * Held by reference, so later changes the caller makes to the list show up in lookups.
     */
    private List<ShopInfo> currentShops;
    private Activity parentActivity;
    private int mode = MODE_NEAR;


    public MOPoiWindowAdapter(Activity parentActivity,
            List<ShopInfo> currentShops){

        this.parentActivity = parentActivity;
        this.currentShops = currentShops;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map asks for contents only when getInfoWindow returns null, which it never does
        // here.
        return null;
    }

    /**
     * Linear search that returns the first shop whose marker id matches, or null if none does.
     * Every shop in the list must already have a marker.
     */
    private ShopInfo findShopByMarkerId(String markerId) {

        Iterator<ShopInfo> shopIterator = this.currentShops.iterator();
        ShopInfo shopInfo = null;
        while(shopIterator.hasNext()){
            ShopInfo current = shopIterator.next();
            if(current.getMarker().getId().equals(markerId)){
                shopInfo = current;
                break;
            }
        }

        return shopInfo;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = this.parentActivity.getLayoutInflater().inflate(R.layout.poi_callout_view, null);

        ShopInfo shopInfo = this.findShopByMarkerId(marker.getId());


        if(shopInfo != null){
            if (mode == MODE_NEAR) {
                TextView label_txt = (TextView) infoView.findViewById(R.id.txt_store_name);
                label_txt.setText(shopInfo.getName());

                TextView distance_txt = (TextView) infoView.findViewById(R.id.txt_store_distance);

                LocationManager locationManager = (LocationManager) parentActivity
                        .getSystemService(Context.LOCATION_SERVICE);
                // This can be null when no network fix has been recorded; the distance text then
                // keeps its layout default.
                Location currentLocation = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (currentLocation != null) {
                    // distanceBetween puts the distance in metres at index 0 and bearings after
                    // it, so the array needs at least one slot.
                    float[] results = new float[3];
                    Location.distanceBetween(currentLocation.getLatitude(),
                            currentLocation.getLongitude(),
                            shopInfo.getLatitude(),
                            shopInfo.getLongitude(), results);

                    // 1534.2 m shows as "1.53 km", while exactly 1000 shows as "1000.00 m".
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    if (results[0] > 1000) {
                        distance_txt.setText(String.format("%.2f",
                                results[0] / 1000.f)
                                + " km");
                    } else {
                        distance_txt.setText(String.format("%.2f", results[0])
                                + " m");
                    }
                }
            }

            if (mode == MODE_SEARCH) {

                TextView label_txt = (TextView) infoView
                        .findViewById(R.id.txt_store_name);
                label_txt.setText(shopInfo.getName());

                TextView distance_txt = (TextView) infoView
                        .findViewById(R.id.txt_store_distance);

                distance_txt.setText(shopInfo.getAddress());
            }
        }

        return infoView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
