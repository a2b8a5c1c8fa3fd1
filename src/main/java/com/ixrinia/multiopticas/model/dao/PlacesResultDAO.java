/*
 * Maps a single place result JSON to a PlacesResultDTO and back. The name, vicinity, icon,
 * reference, formatted address and id are plain strings copied directly. The types are a list of
 * strings, and the geometry is handed to GeometryDAO in both directions. Both search response DAOs
 * call this class once per result, and its one eager instance keeps no state.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.GeometryDTO;
import com.ixrinia.multiopticas.model.dto.PlacesResultDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PlacesResultDAO.java
 * It is a DAO to a PlacesResultDTO object to overcome your serialize method and create
 */

public final class PlacesResultDAO {

    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_VICINITY = "vicinity";
    private static final String CONSTANT_ICON = "icon";
    private static final String CONSTANT_REFERENCE = "reference";
    private static final String CONSTANT_FORMATTED_ADDRESS = "formatted_address";
    private static final String CONSTANT_ID = "id";
    private static final String CONSTANT_TYPES = "types";
    private static final String CONSTANT_GEOMETRY = "geometry";

    private static PlacesResultDAO instance = new PlacesResultDAO();

    private PlacesResultDAO() {
        super();
    }

    public static PlacesResultDAO getInstance() {
        return instance;
    }

    /**
     * Each string field is copied only when present and not null, and a value of any other JSON
     * type makes the cast throw ClassCastException.
     */
    public PlacesResultDTO create(JSONObject value) throws JSONException {

        PlacesResultDTO returnValue = new PlacesResultDTO();

        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_VICINITY) && !value.get(CONSTANT_VICINITY).toString().equals("null")) {
            returnValue.setVicinity((String) value.get(CONSTANT_VICINITY));
        }
        if (value.has(CONSTANT_ICON) && !value.get(CONSTANT_ICON).toString().equals("null")) {
            returnValue.setIcon((String) value.get(CONSTANT_ICON));
        }
        if (value.has(CONSTANT_REFERENCE) && !value.get(CONSTANT_REFERENCE).toString().equals("null")) {
            returnValue.setReference((String) value.get(CONSTANT_REFERENCE));
        }
        if (value.has(CONSTANT_FORMATTED_ADDRESS) && !value.get(CONSTANT_FORMATTED_ADDRESS).toString().equals("null")) {
            returnValue.setFormattedAddress((String) value.get(CONSTANT_FORMATTED_ADDRESS));
        }
        if (value.has(CONSTANT_ID) && !value.get(CONSTANT_ID).toString().equals("null")) {
            returnValue.setId((String) value.get(CONSTANT_ID));
        }

        // The types are set in every case, as an empty list when the key is absent or null. Unlike
        // the results lists, a non-array value here is not wrapped but makes getJSONArray throw
        // JSONException.
        ArrayList<String> typesList = new ArrayList<>();
        if (value.has(CONSTANT_TYPES) && !value.get(CONSTANT_TYPES).toString().equals("null")) {
            JSONArray typesArray = value.getJSONArray(CONSTANT_TYPES);
            for (int i = 0; i != typesArray.length(); i++) {
                // Elements are stored in their string form, so a number 5 in the array becomes "5"
                // and a nested object keeps its JSON text.
                typesList.add(typesArray.get(i).toString());
            }
        }
        returnValue.setTypes(typesList);

        // The geometry must be an object when present, and GeometryDAO builds the nested DTO from
        // it.
        if (value.has(CONSTANT_GEOMETRY) && !value.get(CONSTANT_GEOMETRY).toString().equals("null")) {
            GeometryDTO geometry = GeometryDAO.getInstance().create((JSONObject) value.get(CONSTANT_GEOMETRY));
            returnValue.setGeometry(geometry);
        }

        return returnValue;
    }


    /**
     * Null DTO fields are omitted instead of being written as JSON null, so an empty DTO
     * serializes to an empty object.
     */
    public JSONObject serialize(PlacesResultDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getName() != null) {
            returnValue.put(CONSTANT_NAME, object.getName() == null ? JSONObject.NULL : object.getName());
        }
        if (object.getVicinity() != null) {
            returnValue.put(CONSTANT_VICINITY, object.getVicinity() == null ? JSONObject.NULL : object.getVicinity());
        }
        if (object.getIcon() != null) {
            returnValue.put(CONSTANT_ICON, object.getIcon() == null ? JSONObject.NULL : object.getIcon());
        }
        if (object.getReference() != null) {
            returnValue.put(CONSTANT_REFERENCE, object.getReference() == null ? JSONObject.NULL : object.getReference());
        }
        if (object.getFormattedAddress() != null) {
            returnValue.put(CONSTANT_FORMATTED_ADDRESS, object.getFormattedAddress() == null ? JSONObject.NULL : object.getFormattedAddress());
        }
        if (object.getId() != null) {
            returnValue.put(CONSTANT_ID, object.getId() == null ? JSONObject.NULL : object.getId());
        }

        if (object.getTypes() != null) {
            // The list is wrapped directly as a JSON array that keeps its order, and an empty list
            // writes [].
            returnValue.put(CONSTANT_TYPES, new JSONArray(object.getTypes()));
        }

        // The geometry is serialized by GeometryDAO and nested under its key only when it is set.
        if (object.getGeometry() != null) {
            returnValue.put(CONSTANT_GEOMETRY, GeometryDAO.getInstance().serialize(object.getGeometry()));
        }

        return returnValue;
    }

}
