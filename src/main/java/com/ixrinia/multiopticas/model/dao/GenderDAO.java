/*
 * Converts gender entries between org.json objects and GenderDTO: create copies the identifier,
 * name and order from known keys, and serialize writes the set fields back under those keys. One
 * shared instance from getInstance holds no mutable fields.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.GenderDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GenderDAO
 * </p>
 *
 */
public final class GenderDAO {

    private static GenderDAO instance = new GenderDAO();

    /**
     * These keys are used for both reading and writing, so the two methods stay symmetric.
     */
    private static final String CONSTANT_GENDERID = "genderId";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_ORDER = "order";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GenderDAO() {
        super();
    }

    /**
     * Obtiene el GenderDAO
     *
     * @return GenderDAO
     */

    public static GenderDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GenderDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GenderDTO
     * @throws JSONException
     */

    public GenderDTO create(JSONObject value) throws JSONException {
        GenderDTO returnValue = new GenderDTO();

        // An absent key, or a value printing as "null" such as JSONObject.NULL, leaves the field
        // unset; a non-string identifier or name throws ClassCastException on the cast.
        if (value.has(CONSTANT_GENDERID) && !value.get(CONSTANT_GENDERID).toString().equals("null")) {
            returnValue.setGenderId((String) value.get(CONSTANT_GENDERID));
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // order may be text or an Integer: "2" parses to 2, while a Long or Double value fails
            // the cast.
            if (value.get(CONSTANT_ORDER).getClass() == String.class) {
                returnValue.setOrder(Integer.parseInt((String)value.get(CONSTANT_ORDER)));
            } else {
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }
        return returnValue;
    }

    /**
     * Serializa un objeto GenderDTO a un JSONObject
     *
     * @param object {GenderDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GenderDTO object) throws JSONException {
        JSONObject returnValue = new JSONObject();
        // Only fields that are set are written, so a DTO with nothing set serializes to an empty
        // object.
        if (object.getGenderId() != null) {
            returnValue.put(CONSTANT_GENDERID, object.getGenderId() == null ? JSONObject.NULL : object.getGenderId());
        }
        if (object.getName() != null) {
            returnValue.put(CONSTANT_NAME, object.getName() == null ? JSONObject.NULL : object.getName());
        }
        if (object.getOrder() != null) {
            returnValue.put(CONSTANT_ORDER, object.getOrder() == null ? JSONObject.NULL : object.getOrder());
        }
        return returnValue;
    }
}
