package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.GeocodingByLatLngDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GeocodingByLatLngDAO
 * </p>
 *
 */
public final class GeocodingByLatLngDAO {

    /**
     * One eagerly created instance is shared. The DAO holds nothing but key constants.
     */
    private static GeocodingByLatLngDAO instance = new GeocodingByLatLngDAO();

    private static final String CONSTANT_LATITUDE = "latitude";
    private static final String CONSTANT_LONGITUDE = "longitude";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GeocodingByLatLngDAO() {
        super();
    }

    /**
     * Obtiene el GeocodingByLatLngDAO
     *
     * @return GeocodingByLatLngDAO
     */

    public static GeocodingByLatLngDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GeocodingByLatLngDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GeocodingByLatLngDTO
     * @throws JSONException
     */

    public GeocodingByLatLngDTO create(JSONObject value) throws JSONException {
        GeocodingByLatLngDTO returnValue = new GeocodingByLatLngDTO();

        // Coordinates may arrive as numbers or numeric text, so -34.6 and "-34.6" both give -34.6.
        // Non-numeric text throws NumberFormatException.
        if (value.has(CONSTANT_LATITUDE) && !value.get(CONSTANT_LATITUDE).toString().equals("null")) {
            returnValue.setLatitude(Double.valueOf(String.valueOf(value.get(CONSTANT_LATITUDE))));
        }
        if (value.has(CONSTANT_LONGITUDE) && !value.get(CONSTANT_LONGITUDE).toString().equals("null")) {
            returnValue.setLongitude(Double.valueOf(String.valueOf(value.get(CONSTANT_LONGITUDE))));
        }
        return returnValue;
    }

    /**
     * Serializa un objeto GeocodingByLatLngDTO a un JSONObject
     *
     * @param object {GeocodingByLatLngDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GeocodingByLatLngDTO object) throws JSONException {
        // Each coordinate is written only when set, so a half-filled DTO produces an object with a
        // single key.
        JSONObject returnValue = new JSONObject();
        if (object.getLatitude() != null) {
            returnValue.put(CONSTANT_LATITUDE, object.getLatitude() == null ? JSONObject.NULL : object.getLatitude());
        }
        if (object.getLongitude() != null) {
            returnValue.put(CONSTANT_LONGITUDE, object.getLongitude() == null ? JSONObject.NULL : object.getLongitude());
        }
        return returnValue;
    }
}
