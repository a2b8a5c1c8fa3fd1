/*
 * Carries a single points string between a JSON object and a PolyLineDTO, keeping the same string
 * in both directions, through one shared stateless instance.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.PolyLineDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PolyLineDAO.java
 * It is a DAO to a PolyLineDTO object to overcome your serialize method and create
 */

public final class PolyLineDAO {

    private static final String CONSTANT_POINTS = "points";

    private static PolyLineDAO instance = new PolyLineDAO();

    private PolyLineDAO() {
        super();
    }

    public static PolyLineDAO getInstance() {
        return instance;
    }

    public PolyLineDTO create(JSONObject value) throws JSONException {

        PolyLineDTO returnValue = new PolyLineDTO();

        // A missing or null points key leaves the field unset, and a non-string value throws on
        // the cast.
        if (value.has(CONSTANT_POINTS) && !value.get(CONSTANT_POINTS).toString().equals("null")) {
            returnValue.setPoints((String) value.get(CONSTANT_POINTS));
        }

        return returnValue;
    }


    public JSONObject serialize(PolyLineDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        // A null points field produces an empty JSON object.
        if (object.getPoints() != null) {
            returnValue.put(CONSTANT_POINTS, object.getPoints() == null ? JSONObject.NULL : object.getPoints());
        }

        return returnValue;
    }

}
