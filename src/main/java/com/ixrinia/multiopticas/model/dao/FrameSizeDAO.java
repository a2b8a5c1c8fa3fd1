/*
 * Converts frame size entries between org.json objects and FrameSizeDTO: create reads the
 * identifier, name and order keys, and serialize writes each non-null one back under the same key.
 * The single shared instance from getInstance holds no mutable fields.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.FrameSizeDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase FrameSizeDAO
 * </p>
 *
 */
public final class FrameSizeDAO {

    private static FrameSizeDAO instance = new FrameSizeDAO();

    /**
     * create and serialize share these keys, so output from serialize can be passed back to create
     * unchanged in shape.
     */
    private static final String CONSTANT_FRAMESIZEID = "frameSizeId";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_ORDER = "order";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private FrameSizeDAO() {
        super();
    }

    /**
     * Obtiene el FrameSizeDAO
     *
     * @return FrameSizeDAO
     */

    public static FrameSizeDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto FrameSizeDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return FrameSizeDTO
     * @throws JSONException
     */

    public FrameSizeDTO create(JSONObject value) throws JSONException {
        // A key that is absent, or whose value prints as "null" as JSONObject.NULL does, leaves
        // the field unset; the identifier and name must be JSON strings or the cast throws
        // ClassCastException.
        FrameSizeDTO returnValue = new FrameSizeDTO();

        if (value.has(CONSTANT_FRAMESIZEID) && !value.get(CONSTANT_FRAMESIZEID).toString().equals("null")) {
            returnValue.setFrameSizeId((String) value.get(CONSTANT_FRAMESIZEID));
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // order is taken from text or a number: "3" parses to 3, an Integer is used as it is,
            // and any other numeric type fails the cast.
            if (value.get(CONSTANT_ORDER).getClass() == String.class) {
                returnValue.setOrder(Integer.parseInt((String)value.get(CONSTANT_ORDER)));
            } else {
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }
        return returnValue;
    }

    /**
     * Serializa un objeto FrameSizeDTO a un JSONObject
     *
     * @param object {FrameSizeDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(FrameSizeDTO object) throws JSONException {
        JSONObject returnValue = new JSONObject();
        // Null fields are left out entirely rather than written as JSON null, so the result may be
        // an empty object.
        if (object.getFrameSizeId() != null) {
            returnValue.put(CONSTANT_FRAMESIZEID, object.getFrameSizeId() == null ? JSONObject.NULL : object.getFrameSizeId());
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
