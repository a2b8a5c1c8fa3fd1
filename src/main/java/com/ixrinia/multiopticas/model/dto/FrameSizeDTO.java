/*
 * A concrete frame-size type over the MultiopticasDTOBundle base. It only adds the constructors
 * and the CREATOR that Parcelable requires.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class FrameSizeDTO extends MultiopticasDTOBundle.BaseFrameSizeDTO {

	public FrameSizeDTO() {
		super();
	}

	/**
	 * The Parcel constructor, used by CREATOR. The base class reads every field.
	 */
	public FrameSizeDTO(Parcel source) {
		super(source);
	}

	/**
	 * This public static field is what Android reads to recreate FrameSizeDTO objects and arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<FrameSizeDTO> CREATOR = new Parcelable.Creator<FrameSizeDTO>(){
		@Override
		public FrameSizeDTO createFromParcel(Parcel source) {
			return new FrameSizeDTO(source);
		}

		@Override
		public FrameSizeDTO[] newArray(int size) {
			return new FrameSizeDTO[size];
		}
	};
}
