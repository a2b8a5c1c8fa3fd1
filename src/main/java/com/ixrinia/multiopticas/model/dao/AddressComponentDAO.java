/*
 * Converts between AddressComponentDTO and JSON objects with long_name, short_name and types keys,
 * through one eagerly created shared instance. create copies each field that is present and not
 * null. serialize writes only the fields that are set, so a round trip drops nulls instead of
 * writing JSON null.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.AddressComponentDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressComponentDAO {

	private static final String CONSTANT_LONG_NAME = "long_name", CONSTANT_SHORT_NAME = "short_name", CONSTANT_TYPES = "types";

	private static AddressComponentDAO instance;

	static {
		instance = new AddressComponentDAO();
	}

	private AddressComponentDAO() {
	}

	public static AddressComponentDAO getInstance() {
		return instance;
	}

	public AddressComponentDTO create(JSONObject value) throws JSONException {
		AddressComponentDTO returnValue = new AddressComponentDTO();

		if (value.has(CONSTANT_LONG_NAME)) {
			// The text check skips both JSON null and a string whose text is "null"; any other
			// non-string value makes the cast throw ClassCastException.
			if (!value.get(CONSTANT_LONG_NAME).toString().equals("null")) {
				returnValue.setLongName((String) value.get(CONSTANT_LONG_NAME));
			}
		}
		if (value.has(CONSTANT_SHORT_NAME)) {
			if (!value.get(CONSTANT_SHORT_NAME).toString().equals("null")) {
				returnValue.setShortName((String) value.get(CONSTANT_SHORT_NAME));
			}
		}
		// types is always set, to an empty list when the key is missing or null.
		ArrayList<String> typesList = new ArrayList<String>();
		if (value.has(CONSTANT_TYPES)) {
			if (!value.get(CONSTANT_TYPES).toString().equals("null")) {
				JSONArray typesArray = value.getJSONArray(CONSTANT_TYPES);
				// Each element is stored by toString, so numbers become strings: [1,"x"] gives "1"
				// and "x".
				for (int i = 0; i != typesArray.length(); i++) {
					typesList.add(typesArray.get(i).toString());
				}
			}
		}
		returnValue.setTypes(typesList);
		return returnValue;
	}

	public JSONObject serialize(AddressComponentDTO object) throws JSONException {
		JSONObject returnValue = new JSONObject();

		if (object.getLongName() != null) {
			returnValue.put(CONSTANT_LONG_NAME, object.getLongName() == null ? JSONObject.NULL : object.getLongName());
		}

		if (object.getShortName() != null) {
			returnValue.put(CONSTANT_SHORT_NAME, object.getShortName() == null ? JSONObject.NULL : object.getShortName());
		}

		if (object.getTypes() != null) {
			returnValue.put(CONSTANT_TYPES, new JSONArray(object.getTypes()));
		}

		return returnValue;
	}
}
