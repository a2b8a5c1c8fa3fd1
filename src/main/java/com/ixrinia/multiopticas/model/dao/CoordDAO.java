/*
 * Converts latitude/longitude JSON objects to CoordDTO and back through one shared instance;
 * BoundDAO uses it for its northeast and southwest corners.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.CoordDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoordDAO {

	private static final String CONSTANT_LAT = "lat", CONSTANT_LNG = "lng";

	private static CoordDAO instance;

	static {
		instance = new CoordDAO();
	}

	private CoordDAO() {
	}

	public static CoordDAO getInstance() {
		return instance;
	}

	public CoordDTO create(JSONObject value) throws JSONException {

		CoordDTO returnValue = new CoordDTO();

		if (value.has(CONSTANT_LAT)) {
			// String.valueOf followed by Double.valueOf accepts numbers and numeric strings alike:
			// 40.4, "40.4" and 40 all give a Double. Non-numeric text throws
			// NumberFormatException.
			if (!value.get(CONSTANT_LAT).toString().equals("null"))
				returnValue.setLat(Double.valueOf(String.valueOf(value
						.get(CONSTANT_LAT))));
		}

		if (value.has(CONSTANT_LNG)) {
			if (!value.get(CONSTANT_LNG).toString().equals("null"))
				returnValue.setLng(Double.valueOf(String.valueOf(value
						.get(CONSTANT_LNG))));
		}

		return returnValue;

	}

	public JSONObject serialize(CoordDTO object) throws JSONException {

		JSONObject returnValue = new JSONObject();

		// lat and lng are written as numbers, and any that is null is omitted.
		if (object.getLat() != null) {
			returnValue.put(CONSTANT_LAT,
					object.getLat() == null ? JSONObject.NULL : object.getLat());
		}

		if (object.getLng() != null) {
			returnValue.put(CONSTANT_LNG,
					object.getLng() == null ? JSONObject.NULL : object.getLng());
		}

		return returnValue;
	}

}
