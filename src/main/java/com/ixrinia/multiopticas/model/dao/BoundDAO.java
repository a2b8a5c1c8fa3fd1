/*
 * Maps a JSON bounds object to BoundDTO and back. urlDestino and textBanner are read as integers,
 * and northeast and southwest are nested coordinate objects. Both create and serialize skip
 * missing or null fields in the same way. Each corner is handed to CoordDAO.create or
 * CoordDAO.serialize, so handling of the lat and lng keys lives only in CoordDAO.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.BoundDTO;
import com.ixrinia.multiopticas.model.dto.CoordDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoundDAO {
	private static final String CONSTANT_URLDESTINO = "urlDestino", CONSTANT_TEXTBANNER = "textBanner", CONSTANT_NORTHEAST = "northeast", CONSTANT_SOUTHWEST = "southwest";

	private static BoundDAO instance;

	static {
		instance = new BoundDAO();
	}

	private BoundDAO() {
	}

	public static BoundDAO getInstance() {
		return instance;
	}

	public BoundDTO create(JSONObject value) throws JSONException {
		BoundDTO returnValue = new BoundDTO();

		if (value.has(CONSTANT_URLDESTINO)) {


			if (!value.get(CONSTANT_URLDESTINO).toString().equals("null")) {


				// A numeric string such as "12" is parsed; otherwise the value must already be an
				// Integer, or the cast throws.
				if (value.get(CONSTANT_URLDESTINO).getClass() == String.class)
					returnValue.setUrlDestino(Integer.parseInt((String)
						value.get(CONSTANT_URLDESTINO)));
				else
					returnValue.setUrlDestino((Integer) value.get(CONSTANT_URLDESTINO));

			}
		}
		if (value.has(CONSTANT_TEXTBANNER)) {


			if (!value.get(CONSTANT_TEXTBANNER).toString().equals("null")) {


				if (value.get(CONSTANT_TEXTBANNER).getClass() == String.class)
					returnValue.setTextBanner(Integer.parseInt((String)
						value.get(CONSTANT_TEXTBANNER)));
				else
					returnValue.setTextBanner((Integer) value.get(CONSTANT_TEXTBANNER));

			}
		}
		if (value.has(CONSTANT_NORTHEAST)) {


			if (!value.get(CONSTANT_NORTHEAST).toString().equals("null")) {


				// The value must be a JSON object, so an array or string fails the cast. A missing
				// lat or lng inside it leaves that coordinate null.
				CoordDTO northeast = CoordDAO.getInstance().
					create((JSONObject) value.get(CONSTANT_NORTHEAST));


				returnValue.setNortheast(northeast);


			}
		}
		if (value.has(CONSTANT_SOUTHWEST)) {


			if (!value.get(CONSTANT_SOUTHWEST).toString().equals("null")) {


				CoordDTO southwest = CoordDAO.getInstance().
					create((JSONObject) value.get(CONSTANT_SOUTHWEST));


				returnValue.setSouthwest(southwest);


			}
		}
		return returnValue;
	}

	public JSONObject serialize(BoundDTO object) throws JSONException {
		JSONObject returnValue = new JSONObject();

		if (object.getUrlDestino() != null) {
			returnValue.put(CONSTANT_URLDESTINO, object.getUrlDestino() == null ? JSONObject.NULL : object.getUrlDestino());
		}

		if (object.getTextBanner() != null) {
			returnValue.put(CONSTANT_TEXTBANNER, object.getTextBanner() == null ? JSONObject.NULL : object.getTextBanner());
		}

		// Corners are written as nested objects holding only the lat and lng that are set, so an
		// empty CoordDTO serializes as {}.
		if (object.getNortheast() != null) {
			returnValue.put(CONSTANT_NORTHEAST, CoordDAO.getInstance().serialize(object.getNortheast()));
		}

		if (object.getSouthwest() != null) {
			returnValue.put(CONSTANT_SOUTHWEST, CoordDAO.getInstance().serialize(object.getSouthwest()));
		}

		return returnValue;
	}
}
