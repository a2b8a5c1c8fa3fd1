/*
 * A concrete age type over the base in MultiopticasDTOBundle. It adds only the two constructors
 * and the CREATOR that Android needs to rebuild it from a Parcel.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class AgeDTO extends MultiopticasDTOBundle.BaseAgeDTO {

	public AgeDTO() {
		super();
	}

	/**
	 * Used by CREATOR below. Reading the fields from the Parcel is left entirely to the base
	 * constructor.
	 */
	public AgeDTO(Parcel source) {
		super(source);
	}

	/**
	 * Android finds this public static field by name when unparcelling. Renaming it or changing
	 * its type breaks that lookup.
	 */
	public static final Parcelable.Creator<AgeDTO> CREATOR = new Parcelable.Creator<AgeDTO>(){
		@Override
		public AgeDTO createFromParcel(Parcel source) {
			return new AgeDTO(source);
		}

		@Override
		public AgeDTO[] newArray(int size) {
			return new AgeDTO[size];
		}
	};
}
