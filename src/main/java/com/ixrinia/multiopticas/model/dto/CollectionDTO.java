/*
 * A concrete collection type over the MultiopticasDTOBundle base. It has only an empty
 * constructor, a Parcel constructor and the CREATOR used to rebuild it.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

public final class CollectionDTO extends MultiopticasDTOBundle.BaseCollectionDTO {

	public CollectionDTO() {
		super();
	}

	/**
	 * Called through CREATOR. The base class reads every field from the Parcel.
	 */
	public CollectionDTO(Parcel source) {
		super(source);
	}

	/**
	 * The Parcelable contract needs this exact public static name, or unparcelling a CollectionDTO
	 * fails.
	 */
	public static final Parcelable.Creator<CollectionDTO> CREATOR = new Parcelable.Creator<CollectionDTO>(){
		@Override
		public CollectionDTO createFromParcel(Parcel source) {
			return new CollectionDTO(source);
		}

		@Override
		public CollectionDTO[] newArray(int size) {
			return new CollectionDTO[size];
		}
	};
}
