/*
 * A concrete color type over the generated base. It adds nothing beyond the constructors and the
 * CREATOR needed for Parcelable.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class ColorDTO extends MultiopticasDTOBundle.BaseColorDTO {

	public ColorDTO() {
		super();
	}

	/**
	 * Reached through CREATOR.createFromParcel. The base class reads every field from the Parcel.
	 */
	public ColorDTO(Parcel source) {
		super(source);
	}

	/**
	 * Android looks up CREATOR by name to rebuild ColorDTO objects and arrays.
	 */
	public static final Parcelable.Creator<ColorDTO> CREATOR = new Parcelable.Creator<ColorDTO>(){
		@Override
		public ColorDTO createFromParcel(Parcel source) {
			return new ColorDTO(source);
		}

		@Override
		public ColorDTO[] newArray(int size) {
			return new ColorDTO[size];
		}
	};
}
