/*
 * Converts a text search request, made of a query string and a key string, between JSON and
 * PlacesByStringRequestDTO. create and serialize mirror each other over the same two keys, and the
 * single eager instance holds no state.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.PlacesByStringRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PlacesByStringRequestDAO.java
 * It is a DAO to a PlacesByStringRequestDTO object to overcome your serialize method and create
 */

public final class PlacesByStringRequestDAO {

    private static final String CONSTANT_QUERY = "query";
    private static final String CONSTANT_KEY = "key";

    private static PlacesByStringRequestDAO instance = new PlacesByStringRequestDAO();

    private PlacesByStringRequestDAO() {
        super();
    }

    public static PlacesByStringRequestDAO getInstance() {
        return instance;
    }

    /**
     * A key that is absent or null in the JSON leaves the matching DTO field unset. Both values
     * must be JSON strings.
     */
    public PlacesByStringRequestDTO create(JSONObject value) throws JSONException {

        PlacesByStringRequestDTO returnValue = new PlacesByStringRequestDTO();

        if (value.has(CONSTANT_QUERY) && !value.get(CONSTANT_QUERY).toString().equals("null")) {
            returnValue.setQuery((String) value.get(CONSTANT_QUERY));
        }
        if (value.has(CONSTANT_KEY) && !value.get(CONSTANT_KEY).toString().equals("null")) {
            returnValue.setKey((String) value.get(CONSTANT_KEY));
        }

        return returnValue;
    }


    /**
     * Fields that are null in the DTO are omitted, so an empty DTO serializes to an empty object.
     */
    public JSONObject serialize(PlacesByStringRequestDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getQuery() != null) {
            returnValue.put(CONSTANT_QUERY, object.getQuery() == null ? JSONObject.NULL : object.getQuery());
        }
        if (object.getKey() != null) {
            returnValue.put(CONSTANT_KEY, object.getKey() == null ? JSONObject.NULL : object.getKey());
        }

        return returnValue;
    }

}
