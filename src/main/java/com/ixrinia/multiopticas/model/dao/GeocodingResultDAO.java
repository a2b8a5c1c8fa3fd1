/*
 * Maps one geocoding result between an org.json object and GeocodingResultDTO: its formatted
 * address, a list of type strings, a nested geometry and a list of address components. create
 * fills these in that order, handing geometry to GeometryDAO and each component to
 * AddressComponentDAO, and serialize writes them back through the same helpers. The keys here are
 * snake_case, such as formatted_address, unlike the camelCase keys of the frame DAOs. The instance
 * from getInstance holds no mutable fields.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.AddressComponentDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResultDTO;
import com.ixrinia.multiopticas.model.dto.GeometryDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * La clase GeocodingResultDAO
 * </p>
 *
 */
public final class GeocodingResultDAO {

    private static GeocodingResultDAO instance = new GeocodingResultDAO();

    /**
     * These keys are used for both reading and writing, so a result serialized here keeps the
     * shape that create expects.
     */
    private static final String CONSTANT_FORMATTED_ADDRESS = "formatted_address";
    private static final String CONSTANT_ADDRESS_COMPONENTS = "address_components";
    private static final String CONSTANT_TYPES = "types";
    private static final String CONSTANT_GEOMETRY = "geometry";

    /**
     * <p>
     * Crea el DAO
     * </p>
     *
     */
    private GeocodingResultDAO() {
        super();
    }

    /**
     * Obtiene el GeocodingResultDAO
     *
     * @return GeocodingResultDAO
     */

    public static GeocodingResultDAO getInstance() {
        return instance;
    }

    /**
     * Crea un objeto GeocodingResultDTO a partir de un JSONObject
     *
     * @param value {JSONObject}
     * @return GeocodingResultDTO
     * @throws JSONException
     */

    public GeocodingResultDTO create(JSONObject value) throws JSONException {
        GeocodingResultDTO returnValue = new GeocodingResultDTO();
        // The formatted address must be a JSON string; if it is absent or prints as "null", it
        // stays unset.
        if (value.has(CONSTANT_FORMATTED_ADDRESS) && !value.get(CONSTANT_FORMATTED_ADDRESS).toString().equals("null")) {
            returnValue.setFormattedAddress((String) value.get(CONSTANT_FORMATTED_ADDRESS));
        }
        // When present, types must be a JSON array, because getJSONArray throws JSONException
        // otherwise. Each element is stored through toString, so a number 5 becomes "5". The list
        // is set even when it is empty.
        ArrayList<String> typesList = new ArrayList<String>();
        if (value.has(CONSTANT_TYPES) && !value.get(CONSTANT_TYPES).toString().equals("null")) {
            JSONArray typesArray = value.getJSONArray(CONSTANT_TYPES);
            for (int i = 0; i != typesArray.length(); i++) {
                typesList.add(typesArray.get(i).toString());
            }
        }
        returnValue.setTypes(typesList);

        // geometry must be a JSONObject, which GeometryDAO converts; if the key is absent, the
        // DTO's geometry stays null.
        if (value.has(CONSTANT_GEOMETRY) && !value.get(CONSTANT_GEOMETRY).toString().equals("null")) {
            GeometryDTO geometry = GeometryDAO.getInstance().create((JSONObject) value.get(CONSTANT_GEOMETRY));
            returnValue.setGeometry(geometry);
        }
        ArrayList<AddressComponentDTO> addressComponentsList = new ArrayList<AddressComponentDTO>();
        JSONArray addressComponentsArray;

        // address_components may be an array of objects, converted in order, or a single object
        // wrapped as a one-element list; a missing key gives an empty list.
        if (value.has(CONSTANT_ADDRESS_COMPONENTS) && !value.get(CONSTANT_ADDRESS_COMPONENTS).toString().equals("null")) {
            if(value.get(CONSTANT_ADDRESS_COMPONENTS) instanceof JSONArray) {
                addressComponentsArray = (JSONArray)value.get(CONSTANT_ADDRESS_COMPONENTS);
                for (int i = 0; i != addressComponentsArray.length(); i++) {
                    JSONObject obj = (JSONObject) addressComponentsArray.get(i);
                    addressComponentsList.add(AddressComponentDAO.getInstance().create(obj));
                }
            } else {
                addressComponentsList.add(AddressComponentDAO.getInstance().create((JSONObject) value.get(CONSTANT_ADDRESS_COMPONENTS)));
            }
        }
        returnValue.setAddressComponents(addressComponentsList);

        return returnValue;
    }

    /**
     * Serializa un objeto GeocodingResultDTO a un JSONObject
     *
     * @param object {GeocodingResultDTO}
     * @return JSONObject
     * @throws JSONException
     */

    public JSONObject serialize(GeocodingResultDTO object) throws JSONException {
        JSONObject returnValue = new JSONObject();
        if (object.getFormattedAddress() != null) {
            returnValue.put(CONSTANT_FORMATTED_ADDRESS, object.getFormattedAddress() == null ? JSONObject.NULL : object.getFormattedAddress());
        }
        // The type strings are wrapped in a JSON array that keeps the list's order.
        if (object.getTypes() != null) {
            returnValue.put(CONSTANT_TYPES, new JSONArray(object.getTypes()));
        }
        // Geometry is nested as its own object through GeometryDAO and left out when null.
        if (object.getGeometry() != null) {
            returnValue.put(CONSTANT_GEOMETRY, GeometryDAO.getInstance().serialize(object.getGeometry()));
        }
        JSONArray addressComponentsArray;

        // A null component list omits the key, and an empty list writes an empty array; each
        // component goes through AddressComponentDAO in list order.
        if(object.getAddressComponents() != null) {
            addressComponentsArray = new JSONArray();
            for (AddressComponentDTO addressComponentsObject : object.getAddressComponents()) {
                addressComponentsArray.put(AddressComponentDAO.getInstance().serialize(addressComponentsObject));
            }
            returnValue.put(CONSTANT_ADDRESS_COMPONENTS, addressComponentsArray);
        }
        return returnValue;
    }
}
