/*
 * A concrete gender type over the MultiopticasDTOBundle base. It supplies only the constructors
 * and the CREATOR used by Parcelable.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class GenderDTO extends MultiopticasDTOBundle.BaseGenderDTO {

	public GenderDTO() {
		super();
	}

	/**
	 * Used only through CREATOR. All reading from the Parcel happens in the base class.
	 */
	public GenderDTO(Parcel source) {
		super(source);
	}

	/**
	 * Android finds this field by its exact name and type when rebuilding GenderDTO.
	 */
	public static final Parcelable.Creator<GenderDTO> CREATOR = new Parcelable.Creator<GenderDTO>(){
		@Override
		public GenderDTO createFromParcel(Parcel source) {
			return new GenderDTO(source);
		}

		@Override
		public GenderDTO[] newArray(int size) {
			return new GenderDTO[size];
		}
	};
}
