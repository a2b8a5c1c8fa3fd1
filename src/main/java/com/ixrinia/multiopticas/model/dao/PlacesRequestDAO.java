/*
 * Maps a nearby search request, with coordinates, a radius, types, a sensor flag and a key,
 * between JSON and PlacesRequestDTO. The numeric fields are read from either JSON numbers or
 * numeric text, while the other fields must be strings. serialize writes back only the fields that
 * are set. One eager instance is shared, since no state is kept.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.PlacesRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PlacesRequestDAO.java
 * It is a DAO to a PlacesRequestDTO object to overcome your serialize method and create
 */

public final class PlacesRequestDAO {

    private static final String CONSTANT_LATITUDE = "latitude";
    private static final String CONSTANT_LONGITUDE = "longitude";
    private static final String CONSTANT_RADIUS = "radius";
    private static final String CONSTANT_TYPES = "types";
    private static final String CONSTANT_SENSOR = "sensor";
    private static final String CONSTANT_KEY = "key";

    private static PlacesRequestDAO instance = new PlacesRequestDAO();

    private PlacesRequestDAO() {
        super();
    }

    public static PlacesRequestDAO getInstance() {
        return instance;
    }

    public PlacesRequestDTO create(JSONObject value) throws JSONException {

        PlacesRequestDTO returnValue = new PlacesRequestDTO();

        if (value.has(CONSTANT_LATITUDE) && !value.get(CONSTANT_LATITUDE).toString().equals("null")) {
            // Printing the value and then parsing it accepts both JSON numbers and numeric text,
            // so 19 becomes 19.0 and "19.43" becomes 19.43. Text that is not a number throws
            // NumberFormatException.
            returnValue.setLatitude(Double.valueOf(String.valueOf(value.get(CONSTANT_LATITUDE))));
        }
        if (value.has(CONSTANT_LONGITUDE) && !value.get(CONSTANT_LONGITUDE).toString().equals("null")) {
            returnValue.setLongitude(Double.valueOf(String.valueOf(value.get(CONSTANT_LONGITUDE))));
        }
        if (value.has(CONSTANT_RADIUS) && !value.get(CONSTANT_RADIUS).toString().equals("null")) {
            // A radius given as text, for example "500", is parsed to 500. Any other value is cast
            // to Integer, so a non-integral number such as 500.5 throws ClassCastException.
            if (value.get(CONSTANT_RADIUS).getClass() == String.class){
                returnValue.setRadius(Integer.parseInt((String) value.get(CONSTANT_RADIUS)));
            }else{
                returnValue.setRadius((Integer) value.get(CONSTANT_RADIUS));
            }
        }
        if (value.has(CONSTANT_TYPES) && !value.get(CONSTANT_TYPES).toString().equals("null")) {
            returnValue.setTypes((String) value.get(CONSTANT_TYPES));
        }
        // The sensor is kept as a string, so a JSON boolean in this key fails the cast.
        if (value.has(CONSTANT_SENSOR) && !value.get(CONSTANT_SENSOR).toString().equals("null")) {
            returnValue.setSensor((String) value.get(CONSTANT_SENSOR));
        }
        if (value.has(CONSTANT_KEY) && !value.get(CONSTANT_KEY).toString().equals("null")) {
            returnValue.setKey((String) value.get(CONSTANT_KEY));
        }

        return returnValue;
    }


    /**
     * Latitude, longitude and radius are written as JSON numbers, not text, and fields left null
     * in the DTO are omitted.
     */
    public JSONObject serialize(PlacesRequestDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getLatitude() != null) {
            returnValue.put(CONSTANT_LATITUDE, object.getLatitude() == null ? JSONObject.NULL : object.getLatitude());
        }
        if (object.getLongitude() != null) {
            returnValue.put(CONSTANT_LONGITUDE, object.getLongitude() == null ? JSONObject.NULL : object.getLongitude());
        }
        if (object.getRadius() != null) {
            returnValue.put(CONSTANT_RADIUS, object.getRadius() == null ? JSONObject.NULL : object.getRadius());
        }
        if (object.getTypes() != null) {
            returnValue.put(CONSTANT_TYPES, object.getTypes() == null ? JSONObject.NULL : object.getTypes());
        }
        if (object.getSensor() != null) {
            returnValue.put(CONSTANT_SENSOR, object.getSensor() == null ? JSONObject.NULL : object.getSensor());
        }
        if (object.getKey() != null) {
            returnValue.put(CONSTANT_KEY, object.getKey() == null ? JSONObject.NULL : object.getKey());
        }

        return returnValue;
    }

}
