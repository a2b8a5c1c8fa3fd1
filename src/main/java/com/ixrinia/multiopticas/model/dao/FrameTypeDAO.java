/*
 * Converts frame type entries between org.json objects and FrameTypeDTO: create reads the
 * identifier, name and order, and serialize writes back every field that is set, under the same
 * keys. One instance from getInstance is shared and holds no mutable fields.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.FrameTypeDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase FrameTypeDAO
 * </p>
 *
 */
public final class FrameTypeDAO {

    private static FrameTypeDAO instance = new FrameTypeDAO();

    /**
     * create and serialize use the same keys, so serialized output keeps the shape that create
     * expects.
     */
    private static final String CONSTANT_FRAMETYPEID = "frameTypeId";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_ORDER = "order";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private FrameTypeDAO() {
        super();
    }

    /**
     * Obtiene el FrameTypeDAO
     *
     * @return FrameTypeDAO
     */

    public static FrameTypeDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto FrameTypeDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return FrameTypeDTO
     * @throws JSONException
     */

    public FrameTypeDTO create(JSONObject value) throws JSONException {
        FrameTypeDTO returnValue = new FrameTypeDTO();

        // Missing keys and values that print as "null" are skipped; the identifier and name must
        // already be strings, otherwise the cast throws ClassCastException.
        if (value.has(CONSTANT_FRAMETYPEID) && !value.get(CONSTANT_FRAMETYPEID).toString().equals("null")) {
            returnValue.setFrameTypeId((String) value.get(CONSTANT_FRAMETYPEID));
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // Text such as "7" is parsed to 7 and non-numeric text throws NumberFormatException; a
            // non-string value must be an Integer for the cast to succeed.
            if (value.get(CONSTANT_ORDER).getClass() == String.class) {
                returnValue.setOrder(Integer.parseInt((String)value.get(CONSTANT_ORDER)));
            } else {
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }
        return returnValue;
    }

    /**
     * Serializa un objeto FrameTypeDTO a un JSONObject
     *
     * @param object {FrameTypeDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(FrameTypeDTO object) throws JSONException {
        JSONObject returnValue = new JSONObject();
        // Each field is written only when non-null, so unset fields are absent from the output
        // instead of appearing as JSON null.
        if (object.getFrameTypeId() != null) {
            returnValue.put(CONSTANT_FRAMETYPEID, object.getFrameTypeId() == null ? JSONObject.NULL : object.getFrameTypeId());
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
