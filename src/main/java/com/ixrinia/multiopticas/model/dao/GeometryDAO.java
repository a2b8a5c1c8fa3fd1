package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.BoundDTO;
import com.ixrinia.multiopticas.model.dto.CoordDTO;
import com.ixrinia.multiopticas.model.dto.GeometryDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GeometryDAO
 * </p>
 *
 */
public final class GeometryDAO {

    /**
     * One eagerly created instance is shared. The DAO holds nothing but key constants.
     */
    private static GeometryDAO instance = new GeometryDAO();

    private static final String CONSTANT_LOCATION = "location";
    private static final String CONSTANT_BOUNDS = "bounds";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GeometryDAO() {
        super();
    }

    /**
     * Obtiene el GeometryDAO
     *
     * @return GeometryDAO
     */

    public static GeometryDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GeometryDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GeometryDTO
     * @throws JSONException
     */

    public GeometryDTO create(JSONObject value) throws JSONException {
        GeometryDTO returnValue = new GeometryDTO();

        // Location and bounds must each be a JSON object, and any other non-null value throws
        // ClassCastException. Their contents are parsed by CoordDAO and BoundDAO.
        if (value.has(CONSTANT_LOCATION) && !value.get(CONSTANT_LOCATION).toString().equals("null")) {
            CoordDTO location = CoordDAO.getInstance().create((JSONObject) value.get(CONSTANT_LOCATION));
            returnValue.setLocation(location);
        }
        if (value.has(CONSTANT_BOUNDS) && !value.get(CONSTANT_BOUNDS).toString().equals("null")) {
            BoundDTO bounds = BoundDAO.getInstance().create((JSONObject) value.get(CONSTANT_BOUNDS));
            returnValue.setBounds(bounds);
        }
        return returnValue;
    }

    /**
     * Serializa un objeto GeometryDTO a un JSONObject
     *
     * @param object {GeometryDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GeometryDTO object) throws JSONException {
        // Only parts that are set are written, so a geometry with neither part gives an empty
        // object.
        JSONObject returnValue = new JSONObject();
        if (object.getLocation() != null) {
            returnValue.put(CONSTANT_LOCATION, CoordDAO.getInstance().serialize(object.getLocation()));
        }
        if (object.getBounds() != null) {
            returnValue.put(CONSTANT_BOUNDS, BoundDAO.getInstance().serialize(object.getBounds()));
        }
        return returnValue;
    }
}
