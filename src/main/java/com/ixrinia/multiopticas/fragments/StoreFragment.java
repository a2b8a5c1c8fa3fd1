/*
 * Shows stores on a map in two modes: near mode centres on the user's network location and shows
 * its address, and search mode geocodes typed text and moves the map there. Every camera change
 * calls locateShops, which syncs map markers with the stores MOLogic returns for the visible
 * bounds. currentShops is the list of stores that have a marker, and it is shared with the
 * info-window adapter. updateLocation applies the cached fix and then registers a one-shot
 * listener, and onHiddenChanged and onDestroy register and unregister that listener. Tapping a
 * store's info window opens its detail screen with the user's last coordinates.
 */
package com.ixrinia.multiopticas.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentById;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.activities.StoreDetailActivity_;
import com.ixrinia.multiopticas.customviews.MOPoiWindowAdapter;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.GeocodingByAddressRequestDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingByLatLngDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResponseDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResultDTO;
import com.ixrinia.multiopticas.parser.ShopInfo;
import com.ixrinia.multiopticas.tasks.googlemaps.GetGeocodingByAddressTask;
import com.ixrinia.multiopticas.tasks.googlemaps.GetGeocodingByLatLngTask;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_stores)
public class StoreFragment extends BaseSherlockFragment {

    /**
     * The last fix's latitude and longitude, both 0 until a fix arrives. They are sent to the
     * detail screen as srcLat and srcLong.
     */
    double userLatitude;
    double userLongitude;
    /**
     * Set only once reverse geocoding of that fix returns at least one result.
     */
    Location lastLocation;
    /**
     * Listener still waiting for a fix, or null. Only one is registered at a time, and only while
     * the fragment is shown.
     */
    LocationListener locationListener;

    @ViewById
    public Button buttonNear;

    @ViewById
    public Button buttonSearch;

    @ViewById
    public LinearLayout layoutNear;

    @ViewById
    public LinearLayout layoutSearch;

    @FragmentById
    public StoreMapFragment mapFragment;

    @ViewById
    public TextView txtSearch;

    @ViewById
    public TextView txtNear;

    MOPoiWindowAdapter calloutAdapter;

    List<Marker> currentMarkers = new ArrayList<Marker>();
    /**
     * Every shop here has a live marker. The same list instance is handed to calloutAdapter, so
     * the adapter sees each add and remove.
     */
    List<ShopInfo> currentShops = new ArrayList<ShopInfo>();

    @AfterViews
    public void setup() {

        // Near mode is the default, which matches the initial layout state that
        // onCreateOptionsMenu checks.
        buttonNear.setSelected(true);

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Searches on any editor action; returning false leaves the default handling of
                // that action in place.
                performSearch(v.getText().toString());
                return false;
            }
        });

        // Also fires for the camera moves made by this fragment, so every move or zoom refreshes
        // the markers.
        mapFragment.getMap().setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition position) {

                locateShops();
            }
        });
        mapFragment.getMap().setMyLocationEnabled(true);

        calloutAdapter = new MOPoiWindowAdapter(getActivity(), currentShops);
        mapFragment.getMap().setInfoWindowAdapter(calloutAdapter);
        mapFragment.getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                marker.showInfoWindow();
                // Returning true consumes the click, so the map's default marker handling is
                // skipped and only the info window is shown.
                return true;
            }
        });

        mapFragment.getMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {

                // Finds the shop by comparing marker ids; shops without a marker are skipped.
                for (ShopInfo shopInfo: currentShops) {

                    if (shopInfo.getMarker() != null) {

                        if(shopInfo.getMarker().getId().equals(marker.getId())) {

                            Intent intent = new Intent(getActivity(), StoreDetailActivity_.class);
                            intent.putExtra("storeId", shopInfo.getId());
                            intent.putExtra("srcLat", userLatitude);
                            intent.putExtra("srcLong", userLongitude);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });

        // Configurar propiedades del mapa
        UiSettings settings = mapFragment.getMap().getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(true);

        setHasOptionsMenu(true);
        updateLocation();
    }

    protected void performSearch(final String query) {

        // Obtener las coordenadas del texto ingresado
        GeocodingByAddressRequestDTO geocodingByAddressRequestDTO = new GeocodingByAddressRequestDTO();
        // Appends the country to the query to bias geocoding toward it.
        geocodingByAddressRequestDTO.setAddress(query + " , España");

        new GetGeocodingByAddressTask(getActivity()) {


            @Override
            protected void onPostExecute(GeocodingResponseDTO result) {

                // A null result leaves the map and the markers unchanged.
                if (result != null) {

                    GoogleMap map = mapFragment.getMap();
                    List<GeocodingResultDTO> geocodingResultDTOs = result.getResults();

                    if(!geocodingResultDTOs.isEmpty()) {

                        // Only the first geocoding result is used.
                        GeocodingResultDTO geocodingResultDTO = geocodingResultDTOs.get(0);
                        Double latitude = geocodingResultDTO.getGeometry().getLocation().getLat();
                        Double longitude = geocodingResultDTO.getGeometry().getLocation().getLng();

                        CameraUpdate center =
                                CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
                        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                        // Jumps to the centre at once, then animates the zoom to level 15.
                        map.moveCamera(center);
                        map.animateCamera(zoom);

                    }
                    else if (!currentShops.isEmpty())

                    {
                        // Si no se encontraron resultados ajustar el mapa para mostrar todas
                        // las tiendas actuales (si no hay ninguna, el mapa no se mueve)


                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(getShopBounds(), 30);
                        // Fits every current shop with a 30-pixel padding. The guard above matters
                        // because LatLngBounds.Builder.build throws when no point was included.
                        map.animateCamera(cu);

                    }

                    // Called after the camera change so the markers reflect the new view; the
                    // camera listener also runs when the animation ends.
                    locateShops();
                }
            }
        }.execute(geocodingByAddressRequestDTO);

    }

    /**
     * Precondition: currentShops must not be empty, because builder.build() throws without any
     * included point.
     */
    private LatLngBounds getShopBounds() {

        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (ShopInfo shopInfo: currentShops) {

            builder.include(new LatLng(shopInfo.getLatitude(), shopInfo.getLongitude()));
        }

        return builder.build();
    }

    /**
     * A null location does nothing.
     */
    protected void updateUserLocation(final Location location) {

        if(location != null) {

            GeocodingByLatLngDTO request = new GeocodingByLatLngDTO();
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());

            // Reverse geocoding runs asynchronously, so the address label is updated after the
            // camera has already moved.
            new GetGeocodingByLatLngTask(){

                @Override
                protected void onPostExecute(GeocodingResponseDTO result) {
                    super.onPostExecute(result);

                    if (result != null && !result.getResults().isEmpty()) {
                        // Shows the first result's formatted address; on failure or an empty
                        // result, both the label and lastLocation keep their old values.
                        txtNear.setText(result.getResults().get(0).getFormattedAddress());
                        lastLocation = location;
                    }
                }
            }.execute(request);

            // Localizar las tiendas cercanas a la posición del usuario
            locateShops();

            // Centrar el mapa en la posición del usuario
            GoogleMap map = mapFragment.getMap();
            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                            location.getLongitude()));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
            map.moveCamera(center);
            map.animateCamera(zoom);

        }
    }

    private void locateShops() {

        // Queries stores only inside the region the camera currently shows.
        LatLngBounds bounds = mapFragment.getMap().getProjection().getVisibleRegion().latLngBounds;
        List<ShopInfo> shops = MOLogic.getInstance().getStoresFor(bounds);

        // Agregar los puntos nuevos
        GoogleMap map = mapFragment.getMap();
        for(ShopInfo shopInfo: shops) {

            // contains relies on ShopInfo.equals, so a shop that is already shown keeps its
            // existing marker instead of getting a second one.
            if(!currentShops.contains(shopInfo)) {

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(shopInfo.getLatitude(), shopInfo.getLongitude()));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.comun_but_poi));
                // Anchors the bottom centre of the icon on the store's position.
                markerOptions.anchor(0.5f, 1.0f);

                Marker marker = map.addMarker(markerOptions);
                shopInfo.setMarker(marker);
                currentShops.add(shopInfo);
            }
        }

        // Eliminar los puntos ya no existentes
        List<ShopInfo> shopsToRemove = new ArrayList<ShopInfo>();

        // Marks shops that are no longer returned, and removes them after the loop, because
        // removing from a list during a for-each loop throws ConcurrentModificationException.
        for(ShopInfo shopInfo: currentShops) {

            if(!shops.contains(shopInfo))
            {

                // Each shop got its marker when it was added to currentShops, so getMarker() is
                // not null here.
                shopInfo.getMarker().remove();
                shopInfo.setMarker(null);
                shopsToRemove.add(shopInfo);
            }
        }
        currentShops.removeAll(shopsToRemove);
    }

    // Botones principales
    @Click(R.id.buttonNear)
    public void near() {

        // Switches the info windows to near mode before the markers are refreshed.
        calloutAdapter.setMode(MOPoiWindowAdapter.MODE_NEAR);
        layoutNear.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);

        buttonNear.setSelected(true);
        buttonSearch.setSelected(false);

        SherlockFragmentActivity activity = (SherlockFragmentActivity)getActivity();
        // Rebuilds the menu; onCreateOptionsMenu reads layoutNear's visibility, so it must be set
        // first.
        activity.supportInvalidateOptionsMenu();

        locateShops();

        updateLocation();
    }

    @Click(R.id.buttonSearch)
    public void search() {

        // Switches the info windows to search mode.
        calloutAdapter.setMode(MOPoiWindowAdapter.MODE_SEARCH);

        layoutNear.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.VISIBLE);

        buttonNear.setSelected(false);
        buttonSearch.setSelected(true);

        SherlockFragmentActivity activity = (SherlockFragmentActivity)getActivity();
        activity.supportInvalidateOptionsMenu();

        locateShops();
        txtSearch.requestFocus();
    }

    /**
     * Applies the cached network fix at once, then registers a new listener for a fresh fix in
     * place of any that is still waiting.
     */
    public void updateLocation() {

        // Acquire a reference to the system Location Manager
        final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Unregisters any listener that is still waiting, so at most one stays registered.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }

        // Define a listener that responds to location updates
        locationListener = new LocationListener() {

            // Acts only while the fragment is visible; otherwise the listener stays registered and
            // waits for a later update.
            @Override
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the network location provider.
                if(isVisible() == true) {
                    userLatitude = location.getLatitude();
                    userLongitude = location.getLongitude();

                    updateUserLocation(location);

                    // Remover el listener actual
                    locationManager.removeUpdates(this);
                    // Null means no listener is waiting, so onHiddenChanged and onDestroy skip
                    // unregistering.
                    locationListener = null;
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}

        };

        // May be null if the network provider has no cached fix; then the map waits for the
        // listener.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if(lastKnownLocation != null) {

            updateUserLocation(lastKnownLocation);
            userLatitude = lastKnownLocation.getLatitude();
            userLongitude = lastKnownLocation.getLongitude();
        }

        // Register the listener with the Location Manager to receive location updates; while
        // hidden, onHiddenChanged registers it when the fragment is shown
        if (!isHidden()) {
            // A minimum time of 0 and a minimum distance of 0 accept the very first update the
            // provider sends.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a listener that is still waiting is moved on or off; once a fix has been taken,
        // nothing is re-registered.
        if (locationListener != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (hidden) {
                locationManager.removeUpdates(locationListener);
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters a waiting listener so it cannot be called after the fragment is gone.
        if (locationListener != null) {
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Near mode shows near_menu, which holds the reload button; search mode shows no items.
        if(layoutNear.getVisibility() == View.VISIBLE) {

            SherlockFragmentActivity activity = (SherlockFragmentActivity)getActivity();
            activity.getSupportMenuInflater().inflate(R.menu.near_menu, menu);
        }
        else

        {
            // Clears the whole menu that is passed in, including any items other contributors
            // added to it.
            menu.clear();
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @OptionsItem(R.id.reloadButton)
    public void reload() {

        // Drops the waiting listener, if any, and starts a fresh lookup.
        updateLocation();
    }

}
