package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.GeocodingByAddressRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GeocodingByAddressRequestDAO
 * </p>
 *
 */
public final class GeocodingByAddressRequestDAO {

    /**
     * One eagerly created instance is shared. The DAO holds nothing but the key constant.
     */
    private static GeocodingByAddressRequestDAO instance = new GeocodingByAddressRequestDAO();

    private static final String CONSTANT_ADDRESS = "address";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GeocodingByAddressRequestDAO() {
        super();
    }

    /**
     * Obtiene el GeocodingByAddressRequestDAO
     *
     * @return GeocodingByAddressRequestDAO
     */

    public static GeocodingByAddressRequestDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GeocodingByAddressRequestDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GeocodingByAddressRequestDTO
     * @throws JSONException
     */

    public GeocodingByAddressRequestDTO create(JSONObject value) throws JSONException {
        // An absent address, JSON null or the text "null" leaves the address unset. A non-text
        // value throws ClassCastException.
        GeocodingByAddressRequestDTO returnValue = new GeocodingByAddressRequestDTO();

        if (value.has(CONSTANT_ADDRESS) && !value.get(CONSTANT_ADDRESS).toString().equals("null")) {
            returnValue.setAddress((String) value.get(CONSTANT_ADDRESS));
        }
        return returnValue;
    }

    /**
     * Serializa un objeto GeocodingByAddressRequestDTO a un JSONObject
     *
     * @param object {GeocodingByAddressRequestDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GeocodingByAddressRequestDTO object) throws JSONException {
        // A null address yields an empty object, not one holding "address": null.
        JSONObject returnValue = new JSONObject();
        if (object.getAddress() != null) {
            returnValue.put(CONSTANT_ADDRESS, object.getAddress() == null ? JSONObject.NULL : object.getAddress());
        }
        return returnValue;
    }
}
