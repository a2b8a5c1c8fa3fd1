/*
 * Converts between CollectionDTO and JSON with collectionId, name, order and frameTypeId keys
 * through one shared instance. In both directions each key is copied only when it is present and
 * not null. Partial JSON therefore yields a partly filled DTO, and unset fields are left out of
 * the output.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.CollectionDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionDAO {
	private static final String CONSTANT_COLLECTIONID = "collectionId", CONSTANT_NAME = "name", CONSTANT_ORDER = "order", CONSTANT_FRAMETYPEID = "frameTypeId";

	private static CollectionDAO instance;

	static {
		instance = new CollectionDAO();
	}

	private CollectionDAO() {
	}

	public static CollectionDAO getInstance() {
		return instance;
	}

	public CollectionDTO create(JSONObject value) throws JSONException {
		CollectionDTO returnValue = new CollectionDTO();

		if (value.has(CONSTANT_COLLECTIONID)) {


			// A string whose text is "null" is skipped just like JSON null.
			if (!value.get(CONSTANT_COLLECTIONID).toString().equals("null")) {


				// A non-string id, such as a number, makes the cast throw ClassCastException.
				// create passes it on even though only JSONException is declared.
				returnValue.setCollectionId((String)
						value.get(CONSTANT_COLLECTIONID));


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


				// order may arrive as text or as a number: "2" and 2 both set 2.
				if (value.get(CONSTANT_ORDER).getClass() == String.class)
					returnValue.setOrder(Integer.parseInt((String)
						value.get(CONSTANT_ORDER)));
				else
					returnValue.setOrder((Integer) value.get(CONSTANT_ORDER));

			}
		}
		if (value.has(CONSTANT_FRAMETYPEID)) {


			if (!value.get(CONSTANT_FRAMETYPEID).toString().equals("null")) {


				returnValue.setFrameTypeId((String)
						value.get(CONSTANT_FRAMETYPEID));


			}
		}
		return returnValue;
	}

	public JSONObject serialize(CollectionDTO object) throws JSONException {
		JSONObject returnValue = new JSONObject();

		// Unset fields are omitted rather than written as JSON null.
		if (object.getCollectionId() != null) {
			returnValue.put(CONSTANT_COLLECTIONID, object.getCollectionId() == null ? JSONObject.NULL : object.getCollectionId());
		}

		if (object.getName() != null) {
			returnValue.put(CONSTANT_NAME, object.getName() == null ? JSONObject.NULL : object.getName());
		}

		if (object.getOrder() != null) {
			returnValue.put(CONSTANT_ORDER, object.getOrder() == null ? JSONObject.NULL : object.getOrder());
		}

		if (object.getFrameTypeId() != null) {
			returnValue.put(CONSTANT_FRAMETYPEID, object.getFrameTypeId() == null ? JSONObject.NULL : object.getFrameTypeId());
		}

		return returnValue;
	}
}
