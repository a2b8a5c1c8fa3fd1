/*
 * Converts a nearby search response JSON, holding a status string and a list of results, to a
 * PlacesResponseDTO and back, passing each result through PlacesResultDAO. Reading and writing
 * follow the same rules as the text search response, and the shared eager instance keeps no state.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.PlacesResponseDTO;
import com.ixrinia.multiopticas.model.dto.PlacesResultDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: PlacesResponseDAO.java
 * It is a DAO to a PlacesResponseDTO object to overcome your serialize method and create
 */

public final class PlacesResponseDAO {

    private static final String CONSTANT_STATUS = "status";
    private static final String CONSTANT_RESULTS = "results";

    private static PlacesResponseDAO instance = new PlacesResponseDAO();

    private PlacesResponseDAO() {
        super();
    }

    public static PlacesResponseDAO getInstance() {
        return instance;
    }

    public PlacesResponseDTO create(JSONObject value) throws JSONException {

        PlacesResponseDTO returnValue = new PlacesResponseDTO();

        if (value.has(CONSTANT_STATUS) && !value.get(CONSTANT_STATUS).toString().equals("null")) {
            returnValue.setStatus((String) value.get(CONSTANT_STATUS));
        }

        // The list is handed to the DTO in every case, so a response without results, such as one
        // carrying only a status, yields an empty list rather than null.
        ArrayList<PlacesResultDTO> resultsList = new ArrayList<>();
        if (value.has(CONSTANT_RESULTS) && !value.get(CONSTANT_RESULTS).toString().equals("null")) {
            // An array is read element by element, in order, and each element must be an object. A
            // single object in place of an array is wrapped as one result.
            if (value.get(CONSTANT_RESULTS) instanceof JSONArray) {
                JSONArray resultsArray = (JSONArray) value.get(CONSTANT_RESULTS);
                for (int i = 0; i != resultsArray.length(); i++) {
                    JSONObject obj = (JSONObject) resultsArray.get(i);
                    resultsList.add(PlacesResultDAO.getInstance().create(obj));
                }
            } else {
                resultsList.add(PlacesResultDAO.getInstance().create((JSONObject) value.get(CONSTANT_RESULTS)));
            }
        }
        returnValue.setResults(resultsList);

        return returnValue;
    }


    public JSONObject serialize(PlacesResponseDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getStatus() != null) {
            returnValue.put(CONSTANT_STATUS, object.getStatus() == null ? JSONObject.NULL : object.getStatus());
        }

        // Results are written as an array in list order, and a null list leaves the key out.
        if (object.getResults() != null) {
            JSONArray resultsArray = new JSONArray();
            for (PlacesResultDTO resultsObject: object.getResults()) {
                resultsArray.put(PlacesResultDAO.getInstance().serialize(resultsObject));
            }
            returnValue.put(CONSTANT_RESULTS, resultsArray);
        }

        return returnValue;
    }

}
