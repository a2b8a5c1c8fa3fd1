/*
 * Converts a directions request between a JSONObject and RouteRequestDTO through one shared
 * instance: create copies each present key into the DTO, and serialize writes each non-null DTO
 * field back under the same key, so serialize's output fed to create gives the same values.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.RouteRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a directions request between JSON and RouteRequestDTO.
 */
public final class RouteRequestDAO {

    /**
     * Key names shared by create and serialize; renaming one changes both directions.
     */
    private static final String CONSTANT_FROMLATITUDE = "fromLatitude";
    private static final String CONSTANT_FROMLONGITUDE = "fromLongitude";
    private static final String CONSTANT_TOLATITUDE = "toLatitude";
    private static final String CONSTANT_TOLONGITUDE = "toLongitude";
    private static final String CONSTANT_ALTERNATIVES = "alternatives";
    private static final String CONSTANT_UNITS = "units";
    private static final String CONSTANT_SENSOR = "sensor";
    private static final String CONSTANT_MODE = "mode";

    private static RouteRequestDAO instance = new RouteRequestDAO();

    /**
     * Private, so the object from getInstance is the only one.
     */
    private RouteRequestDAO() {
        super();
    }

    public static RouteRequestDAO getInstance() {
        return instance;
    }

    /**
     * Coordinates may arrive as numbers or numeric text; the flags as booleans or "true"/"false".
     */
    public RouteRequestDTO create(JSONObject value) throws JSONException {

        RouteRequestDTO returnValue = new RouteRequestDTO();

        // JSONObject.NULL prints as "null", so an explicit JSON null, and also the text "null",
        // leave the field unset.
        if (value.has(CONSTANT_FROMLATITUDE) && !value.get(CONSTANT_FROMLATITUDE).toString().equals("null")) {
            // Going through text accepts both 40.4 and "40.4" as 40.4; text that is not a number
            // throws NumberFormatException rather than JSONException.
            returnValue.setFromLatitude(Double.valueOf(String.valueOf(value.get(CONSTANT_FROMLATITUDE))));
        }
        if (value.has(CONSTANT_FROMLONGITUDE) && !value.get(CONSTANT_FROMLONGITUDE).toString().equals("null")) {
            returnValue.setFromLongitude(Double.valueOf(String.valueOf(value.get(CONSTANT_FROMLONGITUDE))));
        }
        if (value.has(CONSTANT_TOLATITUDE) && !value.get(CONSTANT_TOLATITUDE).toString().equals("null")) {
            returnValue.setToLatitude(Double.valueOf(String.valueOf(value.get(CONSTANT_TOLATITUDE))));
        }
        if (value.has(CONSTANT_TOLONGITUDE) && !value.get(CONSTANT_TOLONGITUDE).toString().equals("null")) {
            returnValue.setToLongitude(Double.valueOf(String.valueOf(value.get(CONSTANT_TOLONGITUDE))));
        }
        if (value.has(CONSTANT_ALTERNATIVES) && !value.get(CONSTANT_ALTERNATIVES).toString().equals("null")) {
            // Boolean.valueOf is true only for "true" in any letter case, so true and "TRUE" give
            // true while "yes" or 1 give false.
            returnValue.setAlternatives(Boolean.valueOf(String.valueOf(value.get(CONSTANT_ALTERNATIVES))));
        }
        if (value.has(CONSTANT_UNITS) && !value.get(CONSTANT_UNITS).toString().equals("null")) {
            // A cast, not a conversion: a number here throws ClassCastException.
            returnValue.setUnits((String) value.get(CONSTANT_UNITS));
        }
        if (value.has(CONSTANT_SENSOR) && !value.get(CONSTANT_SENSOR).toString().equals("null")) {
            returnValue.setSensor(Boolean.valueOf(String.valueOf(value.get(CONSTANT_SENSOR))));
        }
        if (value.has(CONSTANT_MODE) && !value.get(CONSTANT_MODE).toString().equals("null")) {
            returnValue.setMode((String) value.get(CONSTANT_MODE));
        }

        return returnValue;
    }

    /**
     * Only non-null fields are written.
     */
    public JSONObject serialize(RouteRequestDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        // Doubles and Booleans are put as they are, so the JSON holds numbers and booleans rather
        // than text.
        if (object.getFromLatitude() != null) {
            returnValue.put(CONSTANT_FROMLATITUDE, object.getFromLatitude());
        }
        if (object.getFromLongitude() != null) {
            returnValue.put(CONSTANT_FROMLONGITUDE, object.getFromLongitude());
        }
        if (object.getToLatitude() != null) {
            returnValue.put(CONSTANT_TOLATITUDE, object.getToLatitude());
        }
        if (object.getToLongitude() != null) {
            returnValue.put(CONSTANT_TOLONGITUDE, object.getToLongitude());
        }
        if (object.getAlternatives() != null) {
            returnValue.put(CONSTANT_ALTERNATIVES, object.getAlternatives());
        }
        if (object.getUnits() != null) {
            returnValue.put(CONSTANT_UNITS, object.getUnits());
        }
        if (object.getSensor() != null) {
            returnValue.put(CONSTANT_SENSOR, object.getSensor());
        }
        if (object.getMode() != null) {
            returnValue.put(CONSTANT_MODE, object.getMode());
        }

        return returnValue;
    }

}
