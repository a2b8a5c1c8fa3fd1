/*
 * One shared instance maps the update request between JSON and its DTO. Neither direction reads
 * its argument: create always returns a new empty DTO, and serialize always returns a new empty
 * JSONObject.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.UpdateDBRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the updateDB request between JSON and UpdateDBRequestDTO. The request has no fields, so it
 * is an empty object either way.
 */
public final class UpdateDBRequestDAO {

	private static UpdateDBRequestDAO instance = new UpdateDBRequestDAO();
	private UpdateDBRequestDAO() {}

	public static UpdateDBRequestDAO getInstance() {
		return instance;
	}

	/**
	 * The JSON is never read, so any object, including null, gives the same empty result.
	 */
	public UpdateDBRequestDTO create(JSONObject value) throws JSONException {
		return new UpdateDBRequestDTO();
	}

	public JSONObject serialize(UpdateDBRequestDTO object) throws JSONException {
		return new JSONObject();
	}

}
