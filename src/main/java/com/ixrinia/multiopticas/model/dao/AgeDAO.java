/*
 * Maps JSON with ageId, name and order keys to and from AgeDTO through a single static instance.
 * Fields that are absent or null in the JSON stay unset on the DTO, and unset DTO fields are left
 * out of the JSON.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.AgeDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgeDAO {
	private static final String CONSTANT_AGEID = "ageId", CONSTANT_NAME = "name", CONSTANT_ORDER = "order";

	private static AgeDAO instance;

	static {
		instance = new AgeDAO();
	}

	private AgeDAO() {
	}

	public static AgeDAO getInstance() {
		return instance;
	}

	public AgeDTO create(JSONObject value) throws JSONException {
		AgeDTO returnValue = new AgeDTO();

		if (value.has(CONSTANT_AGEID)) {


			// Both JSON null and the string "null" are treated as missing.
			if (!value.get(CONSTANT_AGEID).toString().equals("null")) {


				returnValue.setAgeId((String)
						value.get(CONSTANT_AGEID));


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


				// order is accepted as a numeric string or as a number: "3" goes through parseInt
				// and 3 is cast. A non-numeric string throws NumberFormatException, and a Long or
				// Double value throws ClassCastException; both reach the caller.
				if (value.get(CONSTANT_ORDER).getClass() == String.class)
					returnValue.setOrder(Integer.parseInt((String)
						value.get(CONSTANT_ORDER)));
				else
					returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));

			}
		}
		return returnValue;
	}

	public JSONObject serialize(AgeDTO object) throws JSONException {
		JSONObject returnValue = new JSONObject();

		if (object.getAgeId() != null) {
			returnValue.put(CONSTANT_AGEID, object.getAgeId() == null ? JSONObject.NULL : object.getAgeId());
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
