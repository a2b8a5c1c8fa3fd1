/*
 * Converts an update-database response between its JSON form and UpdateDBResponseDTO in both
 * directions, through a single instance created when the class loads. create copies the two status
 * strings and then fills nine entity lists. It hands each JSON element to the create method of the
 * matching entity DAO's shared instance. serialize walks the same nine lists in the same order and
 * hands each DTO to that DAO's serialize. The class keeps no state between calls, so the two
 * methods can be used in either order.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.AgeDTO;
import com.ixrinia.multiopticas.model.dto.CollectionDTO;
import com.ixrinia.multiopticas.model.dto.ColorDTO;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.FrameSizeDTO;
import com.ixrinia.multiopticas.model.dto.FrameTypeDTO;
import com.ixrinia.multiopticas.model.dto.GenderDTO;
import com.ixrinia.multiopticas.model.dto.MaterialDTO;
import com.ixrinia.multiopticas.model.dto.PromoDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateDBResponseDAO {
	/**
	 * Key names read by create and written by serialize; both methods use these same constants, so
	 * renaming a key here changes both directions at once.
	 */
	private static final String CONSTANT_GENDERS = "genders";
	private static final String CONSTANT_FRAMETYPES = "frameTypes";
	private static final String CONSTANT_COLORS = "colors";
	private static final String CONSTANT_COLLECTIONS = "collections";
	private static final String CONSTANT_MATERIALS = "materials";
	private static final String CONSTANT_FRAMESIZES = "frameSizes";
	private static final String CONSTANT_FRAMES = "frames";
	private static final String CONSTANT_PROMOS = "promos";
	private static final String CONSTANT_AGES = "ages";
	private static final String CONSTANT_STATUS = "status";
	private static final String CONSTANT_STATUSMESSAGE = "statusMessage";


	/**
	 * Built once at class load; the private constructor below leaves getInstance as the only way
	 * to obtain it.
	 */
	private static UpdateDBResponseDAO instance = new UpdateDBResponseDAO();
	private UpdateDBResponseDAO() {}

	public static UpdateDBResponseDAO getInstance() {
		return instance;
	}

	/**
	 * Builds a DTO from a parsed response. A key that is missing or JSON null is skipped and
	 * leaves its field unset, and so is any value whose text is "null", including the string
	 * "null". Status and statusMessage must be JSON strings, otherwise the cast throws
	 * ClassCastException. Each of the nine lists is always set, so none is null after this call:
	 * an absent key yields an empty list.
	 */
	public UpdateDBResponseDTO create(JSONObject value) throws JSONException {
		UpdateDBResponseDTO returnValue = new UpdateDBResponseDTO();
		// The has check alone is not enough, because has returns true for a key mapped to JSON
		// null; the text comparison is what skips that case.
		if(value.has(CONSTANT_STATUS) && !value.get(CONSTANT_STATUS).toString().equals("null")){
			returnValue.setStatus((String)value.get(CONSTANT_STATUS));
		}
		if(value.has(CONSTANT_STATUSMESSAGE) && !value.get(CONSTANT_STATUSMESSAGE).toString().equals("null")){
			returnValue.setStatusMessage((String)value.get(CONSTANT_STATUSMESSAGE));
		}
		// Promos may arrive as an array or as one bare object. {"promos":{...}} gives a
		// one-element list, {"promos":[{...},{...}]} gives two, and an absent key gives an empty
		// list. Array elements are cast to JSONObject, so a null or scalar element throws
		// ClassCastException. The eight blocks below repeat this shape with their own keys and
		// DAOs.
		ArrayList<PromoDTO> promosList = new ArrayList<PromoDTO>();
		if(value.has(CONSTANT_PROMOS) && !value.get(CONSTANT_PROMOS).toString().equals("null")){
			if(value.get(CONSTANT_PROMOS) instanceof JSONArray){
				JSONArray promosArray = (JSONArray)value.get(CONSTANT_PROMOS);
				// Elements are added in array order, so list index i matches array index i.
				for (int i=0; i!=promosArray.length(); i++) {
					JSONObject obj = (JSONObject)promosArray.get(i);
					promosList.add(PromoDAO.getInstance().create(obj));
				}
			}else{
				// A non-array value is cast to JSONObject, so a scalar here, such as a number or
				// string, throws ClassCastException rather than being ignored.
				promosList.add(PromoDAO.getInstance().create((JSONObject)value.get(CONSTANT_PROMOS)));
			}
		}
		// Set even when empty, so callers can iterate getPromos without a null check.
		returnValue.setPromos(promosList);
		ArrayList<AgeDTO> agesList = new ArrayList<AgeDTO>();
		if(value.has(CONSTANT_AGES) && !value.get(CONSTANT_AGES).toString().equals("null")){
			if(value.get(CONSTANT_AGES) instanceof JSONArray){
				JSONArray agesArray = (JSONArray)value.get(CONSTANT_AGES);
				for (int i=0; i!=agesArray.length(); i++) {
					JSONObject obj = (JSONObject)agesArray.get(i);
					agesList.add(AgeDAO.getInstance().create(obj));
				}
			}else{
				agesList.add(AgeDAO.getInstance().create((JSONObject)value.get(CONSTANT_AGES)));
			}
		}
		returnValue.setAges(agesList);
		ArrayList<GenderDTO> gendersList = new ArrayList<GenderDTO>();
		if(value.has(CONSTANT_GENDERS) && !value.get(CONSTANT_GENDERS).toString().equals("null")){
			if(value.get(CONSTANT_GENDERS) instanceof JSONArray){
				JSONArray gendersArray = (JSONArray)value.get(CONSTANT_GENDERS);
				for (int i=0; i!=gendersArray.length(); i++) {
					JSONObject obj = (JSONObject)gendersArray.get(i);
					gendersList.add(GenderDAO.getInstance().create(obj));
				}
			}else{
				gendersList.add(GenderDAO.getInstance().create((JSONObject)value.get(CONSTANT_GENDERS)));
			}
		}
		returnValue.setGenders(gendersList);
		ArrayList<FrameTypeDTO> frameTypesList = new ArrayList<FrameTypeDTO>();
		if(value.has(CONSTANT_FRAMETYPES) && !value.get(CONSTANT_FRAMETYPES).toString().equals("null")){
			if(value.get(CONSTANT_FRAMETYPES) instanceof JSONArray){
				JSONArray frameTypesArray = (JSONArray)value.get(CONSTANT_FRAMETYPES);
				for (int i=0; i!=frameTypesArray.length(); i++) {
					JSONObject obj = (JSONObject)frameTypesArray.get(i);
					frameTypesList.add(FrameTypeDAO.getInstance().create(obj));
				}
			}else{
				frameTypesList.add(FrameTypeDAO.getInstance().create((JSONObject)value.get(CONSTANT_FRAMETYPES)));
			}
		}
		returnValue.setFrameTypes(frameTypesList);
		ArrayList<ColorDTO> colorsList = new ArrayList<ColorDTO>();
		if(value.has(CONSTANT_COLORS) && !value.get(CONSTANT_COLORS).toString().equals("null")){
			if(value.get(CONSTANT_COLORS) instanceof JSONArray){
				JSONArray colorsArray = (JSONArray)value.get(CONSTANT_COLORS);
				for (int i=0; i!=colorsArray.length(); i++) {
					JSONObject obj = (JSONObject)colorsArray.get(i);
					colorsList.add(ColorDAO.getInstance().create(obj));
				}
			}else{
				colorsList.add(ColorDAO.getInstance().create((JSONObject)value.get(CONSTANT_COLORS)));
			}
		}
		returnValue.setColors(colorsList);
		ArrayList<CollectionDTO> collectionsList = new ArrayList<CollectionDTO>();
		if(value.has(CONSTANT_COLLECTIONS) && !value.get(CONSTANT_COLLECTIONS).toString().equals("null")){
			if(value.get(CONSTANT_COLLECTIONS) instanceof JSONArray){
				JSONArray collectionsArray = (JSONArray)value.get(CONSTANT_COLLECTIONS);
				for (int i=0; i!=collectionsArray.length(); i++) {
					JSONObject obj = (JSONObject)collectionsArray.get(i);
					collectionsList.add(CollectionDAO.getInstance().create(obj));
				}
			}else{
				collectionsList.add(CollectionDAO.getInstance().create((JSONObject)value.get(CONSTANT_COLLECTIONS)));
			}
		}
		returnValue.setCollections(collectionsList);
		ArrayList<MaterialDTO> materialsList = new ArrayList<MaterialDTO>();
		if(value.has(CONSTANT_MATERIALS) && !value.get(CONSTANT_MATERIALS).toString().equals("null")){
			if(value.get(CONSTANT_MATERIALS) instanceof JSONArray){
				JSONArray materialsArray = (JSONArray)value.get(CONSTANT_MATERIALS);
				for (int i=0; i!=materialsArray.length(); i++) {
					JSONObject obj = (JSONObject)materialsArray.get(i);
					materialsList.add(MaterialDAO.getInstance().create(obj));
				}
			}else{
				materialsList.add(MaterialDAO.getInstance().create((JSONObject)value.get(CONSTANT_MATERIALS)));
			}
		}
		returnValue.setMaterials(materialsList);
		ArrayList<FrameSizeDTO> frameSizesList = new ArrayList<FrameSizeDTO>();
		if(value.has(CONSTANT_FRAMESIZES) && !value.get(CONSTANT_FRAMESIZES).toString().equals("null")){
			if(value.get(CONSTANT_FRAMESIZES) instanceof JSONArray){
				JSONArray frameSizesArray = (JSONArray)value.get(CONSTANT_FRAMESIZES);
				for (int i=0; i!=frameSizesArray.length(); i++) {
					JSONObject obj = (JSONObject)frameSizesArray.get(i);
					frameSizesList.add(FrameSizeDAO.getInstance().create(obj));
				}
			}else{
				frameSizesList.add(FrameSizeDAO.getInstance().create((JSONObject)value.get(CONSTANT_FRAMESIZES)));
			}
		}
		returnValue.setFrameSizes(frameSizesList);
		// Frames come last. As with every list here, parsing each element is left to the entity
		// DAO's create. An exception from any element aborts the whole call, so no partly filled
		// DTO is returned.
		ArrayList<FrameDTO> framesList = new ArrayList<FrameDTO>();
		if(value.has(CONSTANT_FRAMES) && !value.get(CONSTANT_FRAMES).toString().equals("null")){
			if(value.get(CONSTANT_FRAMES) instanceof JSONArray){
				JSONArray framesArray = (JSONArray)value.get(CONSTANT_FRAMES);
				for (int i=0; i!=framesArray.length(); i++) {
					JSONObject obj = (JSONObject)framesArray.get(i);
					framesList.add(FrameDAO.getInstance().create(obj));
				}
			}else{
				framesList.add(FrameDAO.getInstance().create((JSONObject)value.get(CONSTANT_FRAMES)));
			}
		}
		returnValue.setFrames(framesList);
		return returnValue;
	}

	/**
	 * Writes the DTO back to JSON. Only non-null fields become keys, so a null status or null list
	 * is omitted rather than written as JSON null; an empty list is written as []. A round trip
	 * therefore turns a missing list key into an empty array: create yields an empty list for
	 * absent promos, and serialize then writes "promos":[].
	 */
	public JSONObject serialize(UpdateDBResponseDTO object) throws JSONException{
		JSONObject returnValue = new JSONObject();
		if(object.getStatus() != null){
			returnValue.put(CONSTANT_STATUS,object.getStatus() == null ? JSONObject.NULL:object.getStatus());
		}
		if(object.getStatusMessage() != null){
			returnValue.put(CONSTANT_STATUSMESSAGE,object.getStatusMessage() == null ? JSONObject.NULL:object.getStatusMessage());
		}
		// Each list is rebuilt as a fresh JSONArray in the list's own order, with each DTO
		// converted by its entity DAO; a null element is passed to that DAO as is.
		if(object.getPromos() != null){
			JSONArray promosArray = new JSONArray();
			for (PromoDTO promosObject : object.getPromos()){
				promosArray.put(PromoDAO.getInstance().serialize(promosObject));
			}
			returnValue.put(CONSTANT_PROMOS,promosArray);
		}
		if(object.getAges() != null){
			JSONArray agesArray = new JSONArray();
			for (AgeDTO agesObject : object.getAges()){
				agesArray.put(AgeDAO.getInstance().serialize(agesObject));
			}
			returnValue.put(CONSTANT_AGES,agesArray);
		}
		if(object.getGenders() != null){
			JSONArray gendersArray = new JSONArray();
			for (GenderDTO gendersObject : object.getGenders()){
				gendersArray.put(GenderDAO.getInstance().serialize(gendersObject));
			}
			returnValue.put(CONSTANT_GENDERS,gendersArray);
		}
		if(object.getFrameTypes() != null){
			JSONArray frameTypesArray = new JSONArray();
			for (FrameTypeDTO frameTypesObject : object.getFrameTypes()){
				frameTypesArray.put(FrameTypeDAO.getInstance().serialize(frameTypesObject));
			}
			returnValue.put(CONSTANT_FRAMETYPES,frameTypesArray);
		}
		if(object.getColors() != null){
			JSONArray colorsArray = new JSONArray();
			for (ColorDTO colorsObject : object.getColors()){
				colorsArray.put(ColorDAO.getInstance().serialize(colorsObject));
			}
			returnValue.put(CONSTANT_COLORS,colorsArray);
		}
		if(object.getCollections() != null){
			JSONArray collectionsArray = new JSONArray();
			for (CollectionDTO collectionsObject : object.getCollections()){
				collectionsArray.put(CollectionDAO.getInstance().serialize(collectionsObject));
			}
			returnValue.put(CONSTANT_COLLECTIONS,collectionsArray);
		}
		if(object.getMaterials() != null){
			JSONArray materialsArray = new JSONArray();
			for (MaterialDTO materialsObject : object.getMaterials()){
				materialsArray.put(MaterialDAO.getInstance().serialize(materialsObject));
			}
			returnValue.put(CONSTANT_MATERIALS,materialsArray);
		}
		if(object.getFrameSizes() != null){
			JSONArray frameSizesArray = new JSONArray();
			for (FrameSizeDTO frameSizesObject : object.getFrameSizes()){
				frameSizesArray.put(FrameSizeDAO.getInstance().serialize(frameSizesObject));
			}
			returnValue.put(CONSTANT_FRAMESIZES,frameSizesArray);
		}
		if(object.getFrames() != null){
			JSONArray framesArray = new JSONArray();
			for (FrameDTO framesObject : object.getFrames()){
				framesArray.put(FrameDAO.getInstance().serialize(framesObject));
			}
			returnValue.put(CONSTANT_FRAMES,framesArray);
		}
		return returnValue;
	}

}
