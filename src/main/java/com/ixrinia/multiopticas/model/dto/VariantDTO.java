/*
 * Variant that holds a reference to its parent frame, set separately with setFrame. It builds a
 * one-line description by joining variant and frame data with display names looked up through the
 * MOLogic singleton, and it supports Parcel through the static CREATOR.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class VariantDTO extends MultiopticasDTOBundle.BaseVariantDTO {

	/**
	 * Set by setFrame; getDetailDescription needs it to be non-null.
	 */
	FrameDTO frame;
	
	public VariantDTO() {
		super();
	}
	
	public VariantDTO(Parcel source) {
		super(source);
	}
	
	public void setFrame(FrameDTO frame) {
		this.frame = frame;
	}
	
	public FrameDTO getFrame() {
		return frame;
	}
	
	/**
	 * Returns detail string for this variant 
	 * 
	 * @return collection, gender, age, variant name, material and frame size in mm, separated by " - "
	 */
	public String getDetailDescription() {
		// A frame must have been set, or the first getFrame() call returns null and the
		// dereference throws. For collection "C7", size id 52 and variant name "Blue", the result
		// reads "C7 - <gender> - <age> - Blue - <material> - 52 mm", where the bracketed parts are
		// the names MOLogic returns.
		StringBuilder sb = new StringBuilder();
		
		sb.append(getFrame().getCollectionId()).append(" - ");
		sb.append(MOLogic.getInstance().getGenderNameFor(getFrame().getGenderId())).append(" - ");
		sb.append(MOLogic.getInstance().getAgeLabelName(getFrame().getAgeId())).append(" - ");
		sb.append(getName()).append(" - ");
		sb.append(MOLogic.getInstance().getMaterialNameFor(getFrame().getMaterialId())).append(" - ");
		// The size id itself is printed as the millimetre value, with no lookup, unlike the
		// gender, age and material ids.
		sb.append(getFrame().getFrameSizeId()+" mm");
		
		return sb.toString();
	}
	
	public static final Parcelable.Creator<VariantDTO> CREATOR = new Parcelable.Creator<VariantDTO>(){
		@Override
		public VariantDTO createFromParcel(Parcel source) {
			return new VariantDTO(source);
		}

		@Override
		public VariantDTO[] newArray(int size) {
			return new VariantDTO[size];
		}
	};
}
