/*
 * Maps a geocoding response between an org.json object and GeocodingResponseDTO, a status string
 * plus a list of results. create reads the status and hands each entry under results to
 * GeocodingResultDAO, which in turn builds the nested geometry and address components. serialize
 * walks the same tree in reverse through the same helper. The shared instance from getInstance
 * holds no mutable fields.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.GeocodingResponseDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResultDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GeocodingResponseDAO
 * </p>
 *
 */
public final class GeocodingResponseDAO {

    private static GeocodingResponseDAO instance = new GeocodingResponseDAO();

    /**
     * Shared by create and serialize, so a serialized response can be read back with the same
     * keys.
     */
    private static final String CONSTANT_STATUS = "status";
    private static final String CONSTANT_RESULTS = "results";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GeocodingResponseDAO() {
        super();
    }

    /**
     * Obtiene el GeocodingResponseDAO
     *
     * @return GeocodingResponseDAO
     */

    public static GeocodingResponseDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GeocodingResponseDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GeocodingResponseDTO
     * @throws JSONException
     */

    public GeocodingResponseDTO create(JSONObject value) throws JSONException {
        GeocodingResponseDTO returnValue = new GeocodingResponseDTO();

        // status must be a JSON string; if it is absent or prints as "null", it stays unset.
        if (value.has(CONSTANT_STATUS) && !value.get(CONSTANT_STATUS).toString().equals("null")) {
            returnValue.setStatus((String) value.get(CONSTANT_STATUS));
        }
        // The list is always set on the DTO, so a response without results has an empty list
        // rather than null.
        ArrayList<GeocodingResultDTO> resultsList = new ArrayList<GeocodingResultDTO>();
        JSONArray resultsArray;

        if (value.has(CONSTANT_RESULTS) && !value.get(CONSTANT_RESULTS).toString().equals("null")) {
            // results may be an array, whose elements must be JSONObjects and are converted in
            // order, or a single object, which becomes a one-element list; an array of three
            // entries yields three GeocodingResultDTOs.
            if(value.get(CONSTANT_RESULTS) instanceof JSONArray) {
                resultsArray = (JSONArray)value.get(CONSTANT_RESULTS);
                for (int i = 0; i != resultsArray.length(); i++) {
                    JSONObject obj = (JSONObject) resultsArray.get(i);
                    resultsList.add(GeocodingResultDAO.getInstance().create(obj));
                }
            } else {
                resultsList.add(GeocodingResultDAO.getInstance().create((JSONObject) value.get(CONSTANT_RESULTS)));
            }
        }
        returnValue.setResults(resultsList);
        return returnValue;
    }

    /**
     * Serializa un objeto GeocodingResponseDTO a un JSONObject
     *
     * @param object {GeocodingResponseDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GeocodingResponseDTO object) throws JSONException {
        JSONObject returnValue = new JSONObject();
        // status is written only when set, so an unset status is left out instead of being written
        // as JSON null.
        if (object.getStatus() != null) {
            returnValue.put(CONSTANT_STATUS, object.getStatus() == null ? JSONObject.NULL : object.getStatus());
        }
        JSONArray resultsArray;

        // A null results list leaves the key out, while an empty list writes an empty array; each
        // result is serialized by GeocodingResultDAO in list order.
        if(object.getResults() != null) {
            resultsArray = new JSONArray();
            for (GeocodingResultDTO resultsObject : object.getResults()) {
                resultsArray.put(GeocodingResultDAO.getInstance().serialize(resultsObject));
            }
            returnValue.put(CONSTANT_RESULTS, resultsArray);
        }
        return returnValue;
    }
}
