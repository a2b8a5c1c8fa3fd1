/*
 * Converts between ColorDTO and JSON with colorId, name and order keys through a single eagerly
 * built instance. Absent or null values are skipped when reading, and unset fields are omitted
 * when writing.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.ColorDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorDAO {
	private static final String CONSTANT_COLORID = "colorId", CONSTANT_NAME = "name", CONSTANT_ORDER = "order";

	private static ColorDAO instance;

	static {
		instance = new ColorDAO();
	}

	private ColorDAO() {
	}

	public static ColorDAO getInstance() {
		return instance;
	}

	public ColorDTO create(JSONObject value) throws JSONException {
		ColorDTO returnValue = new ColorDTO();

		if (value.has(CONSTANT_COLORID)) {


			if (!value.get(CONSTANT_COLORID).toString().equals("null")) {


				// colorId must be a JSON string, or the cast throws ClassCastException.
				returnValue.setColorId((String)
						value.get(CONSTANT_COLORID));


			}
		}
		if (value.has(CONSTANT_NAME)) {


			if (!value.get(CONSTANT_NAME).toString().equals("null")) {


				returnValue.setName((String)
						value.get(CONSTANT_NAME));


			}
		}
		if (value.has(CONSTANT_ORDER)) {


			if (!value.get(CONSTANT_ORDER).toString().equals("null")) {


				// Numeric strings are parsed, so {"order":"5"} and {"order":5} give the same DTO;
				// serialize always writes order back as a number.
				if (value.get(CONSTANT_ORDER).getClass() == String.class)
					returnValue.setOrder(Integer.parseInt((String)
						value.get(CONSTANT_ORDER)));
				else
					returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));

			}
		}
		return returnValue;
	}

	public JSONObject serialize(ColorDTO object) throws JSONException {
		JSONObject returnValue = new JSONObject();

		if (object.getColorId() != null) {
			returnValue.put(CONSTANT_COLORID, object.getColorId() == null ? JSONObject.NULL : object.getColorId());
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
