/*
 * Converts one product variant between JSON and VariantDTO in both directions, through a single
 * instance created when the class loads. create reads ten keys and accepts price, lastUpdate,
 * order and mainVariant either as native JSON values or as strings. serialize writes back only the
 * fields that are non-null.
 */
package com.ixrinia.multiopticas.model.dao;

import com.ixrinia.multiopticas.model.dto.VariantDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariantDAO {
	private static final String CONSTANT_VARIANTID = "variantId";
	private static final String CONSTANT_NAME = "name";
	private static final String CONSTANT_VARIANTDESCRIPTION = "variantDescription";
	private static final String CONSTANT_PRICE = "price";
	private static final String CONSTANT_COLORID = "colorId";
	private static final String CONSTANT_ORDER = "order";
	private static final String CONSTANT_MAINVARIANT = "mainVariant";
	private static final String CONSTANT_IMAGEURL = "imageURL";
	private static final String CONSTANT_IMAGEURLFRONT = "imageURLFront";
	private static final String CONSTANT_LASTUPDATE = "lastUpdate";
	

	private static VariantDAO instance = new VariantDAO();
	private VariantDAO() {}

	public static VariantDAO getInstance() {
		return instance;
	}

	/**
	 * Any key that is absent, JSON null, or whose text is "null" leaves its field unset. The text
	 * fields must be JSON strings, otherwise the cast throws ClassCastException.
	 */
	public VariantDTO create(JSONObject value) throws JSONException {
		VariantDTO returnValue = new VariantDTO();
		if(value.has(CONSTANT_VARIANTID) && !value.get(CONSTANT_VARIANTID).toString().equals("null")){
			returnValue.setVariantId((String)value.get(CONSTANT_VARIANTID));
		}
		if(value.has(CONSTANT_NAME) && !value.get(CONSTANT_NAME).toString().equals("null")){
			returnValue.setName((String)value.get(CONSTANT_NAME));
		}
		if(value.has(CONSTANT_VARIANTDESCRIPTION) && !value.get(CONSTANT_VARIANTDESCRIPTION).toString().equals("null")){
			returnValue.setVariantDescription((String)value.get(CONSTANT_VARIANTDESCRIPTION));
		}
		if(value.has(CONSTANT_PRICE) && !value.get(CONSTANT_PRICE).toString().equals("null")){
			// Converting through the value's text accepts both numbers and numeric strings: 12
			// becomes "12" and then 12.0, and "12.5" becomes 12.5. A non-numeric string throws
			// NumberFormatException.
			returnValue.setPrice(Double.valueOf(String.valueOf(value.get(CONSTANT_PRICE))));
		}
		if(value.has(CONSTANT_COLORID) && !value.get(CONSTANT_COLORID).toString().equals("null")){
			returnValue.setColorId((String)value.get(CONSTANT_COLORID));
		}
		if(value.has(CONSTANT_ORDER) && !value.get(CONSTANT_ORDER).toString().equals("null")){
			// A string such as "3" is parsed to 3, and a string like "3.0" throws
			// NumberFormatException. Any other type is cast straight to Integer, so the value must
			// already be one.
			if(value.get(CONSTANT_ORDER).getClass()== String.class){
				returnValue.setOrder(Integer.parseInt((String)value.get(CONSTANT_ORDER)));
			}else{
				returnValue.setOrder((Integer)value.get(CONSTANT_ORDER));
			}
		}
		if(value.has(CONSTANT_MAINVARIANT) && !value.get(CONSTANT_MAINVARIANT).toString().equals("null")){
			// A string goes through Boolean.parseBoolean, so "TRUE" or "true" gives true, and any
			// other text, such as "yes", gives false rather than failing. A non-string value must
			// already be a Boolean.
			if(value.get(CONSTANT_MAINVARIANT).getClass()== String.class){
				returnValue.setMainVariant(Boolean.parseBoolean((String)value.get(CONSTANT_MAINVARIANT)));
			}else{
				returnValue.setMainVariant((Boolean)value.get(CONSTANT_MAINVARIANT));
			}
		}
		if(value.has(CONSTANT_IMAGEURL) && !value.get(CONSTANT_IMAGEURL).toString().equals("null")){
			returnValue.setImageURL((String)value.get(CONSTANT_IMAGEURL));
		}
		if(value.has(CONSTANT_LASTUPDATE) && !value.get(CONSTANT_LASTUPDATE).toString().equals("null")){
			// Parsed the same way as price, so a number and a numeric string both yield a Double.
			returnValue.setLastUpdate(Double.valueOf(String.valueOf(value.get(CONSTANT_LASTUPDATE))));
		}
		if(value.has(CONSTANT_IMAGEURLFRONT) && !value.get(CONSTANT_IMAGEURLFRONT).toString().equals("null")){
			returnValue.setImageURLFront((String)value.get(CONSTANT_IMAGEURLFRONT));
		}
		return returnValue;
	}

	/**
	 * Keys whose getter returns null are left out instead of being written as JSON null, so create
	 * leaves those fields unset again when it reads the result. Numbers and booleans are written
	 * as native JSON values, not strings.
	 */
	public JSONObject serialize(VariantDTO object) throws JSONException{
		JSONObject returnValue = new JSONObject();
		if(object.getVariantId() != null){
			returnValue.put(CONSTANT_VARIANTID,object.getVariantId() == null ? JSONObject.NULL:object.getVariantId());
		}
		if(object.getName() != null){
			returnValue.put(CONSTANT_NAME,object.getName() == null ? JSONObject.NULL:object.getName());
		}
		if(object.getVariantDescription() != null){
			returnValue.put(CONSTANT_VARIANTDESCRIPTION,object.getVariantDescription() == null ? JSONObject.NULL:object.getVariantDescription());
		}
		if(object.getPrice() != null){
			returnValue.put(CONSTANT_PRICE,object.getPrice() == null ? JSONObject.NULL:object.getPrice());
		}
		if(object.getColorId() != null){
			returnValue.put(CONSTANT_COLORID,object.getColorId() == null ? JSONObject.NULL:object.getColorId());
		}
		if(object.getOrder() != null){
			returnValue.put(CONSTANT_ORDER,object.getOrder() == null ? JSONObject.NULL:object.getOrder());
		}
		if(object.getMainVariant() != null){
			returnValue.put(CONSTANT_MAINVARIANT,object.getMainVariant() == null ? JSONObject.NULL:object.getMainVariant());
		}
		if(object.getImageURL() != null){
			returnValue.put(CONSTANT_IMAGEURL,object.getImageURL() == null ? JSONObject.NULL:object.getImageURL());
		}
		if(object.getLastUpdate() != null){
			returnValue.put(CONSTANT_LASTUPDATE,object.getLastUpdate() == null ? JSONObject.NULL:object.getLastUpdate());
		}
		if(object.getImageURLFront() != null){
			returnValue.put(CONSTANT_IMAGEURLFRONT,object.getImageURLFront() == null ? JSONObject.NULL:object.getImageURLFront());
		}
		return returnValue;
	}

}
