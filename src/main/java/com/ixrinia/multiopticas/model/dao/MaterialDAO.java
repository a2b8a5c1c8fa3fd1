/*
 * Maps a material JSON object holding an id, a name and an order to a MaterialDTO and back,
 * through one shared stateless instance created when the class loads.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.MaterialDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO: MaterialDAO.java
 * It is a DAO to a MaterialDTO object to overcome your serialize method and create
 */

public final class MaterialDAO {

    private static final String CONSTANT_MATERIALID = "materialId";
    private static final String CONSTANT_NAME = "name";
    private static final String CONSTANT_ORDER = "order";

    private static MaterialDAO instance = new MaterialDAO();

    private MaterialDAO() {
        super();
    }

    public static MaterialDAO getInstance() {
        return instance;
    }

    /**
     * Keys that are missing or hold null are skipped. The id and the name must be JSON strings, or
     * the cast throws ClassCastException.
     */
    public MaterialDTO create(JSONObject value) throws JSONException {

        MaterialDTO returnValue = new MaterialDTO();

        if (value.has(CONSTANT_MATERIALID) && !value.get(CONSTANT_MATERIALID).toString().equals("null")) {
            returnValue.setMaterialId((String) value.get(CONSTANT_MATERIALID));
        }
        if (value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")) {
            returnValue.setName((String) value.get(CONSTANT_NAME));
        }
        if (value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")) {
            // The order may arrive as text or as a number. "7" is parsed to 7, while a numeric
            // value is cast to Integer directly. Non-numeric text such as "7a" throws
            // NumberFormatException.
            if (value.get(CONSTANT_ORDER).getClass() == String.class){
                returnValue.setOrder(Integer.parseInt((String) value.get(CONSTANT_ORDER)));
            }else{
                returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));
            }
        }

        return returnValue;
    }


    /**
     * Only non-null DTO fields become keys, so the result never carries JSON null values, and an
     * empty DTO gives an empty object.
     */
    public JSONObject serialize(MaterialDTO object) throws JSONException {

        JSONObject returnValue = new JSONObject();

        if (object.getMaterialId() != null) {
            returnValue.put(CONSTANT_MATERIALID, object.getMaterialId() == null ? JSONObject.NULL : object.getMaterialId());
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
