/*
 * Response object whose frames can be filtered down to the ones flagged as new. It is rebuilt from
 * an Android Parcel through the static CREATOR, which hands the Parcel to the base-class
 * constructor.
 */
package com.ixrinia.multiopticas.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinia.multiopticas.model.dto.base.MultiopticasDTOBundle;

import java.util.ArrayList;
import java.util.List;

public final class UpdateDBResponseDTO extends MultiopticasDTOBundle.BaseUpdateDBResponseDTO {

	public UpdateDBResponseDTO() {
		super();
	}
	
	public UpdateDBResponseDTO(Parcel source) {
		super(source);
	}
	/**
	 * @return List<FrameDTO> containing the frames marked as new (empty if none)
	 */
	public List<FrameDTO> getNews() {
		List<FrameDTO> newFrames = new ArrayList<FrameDTO>();
		for(FrameDTO frame : getFrames()) {
			// A null flag counts as not new, and checking for null first stops the Boolean
			// unboxing from throwing. Kept frames stay in the order getFrames() yields them.
			if(frame.getIsNew()!=null && frame.getIsNew()) {
				newFrames.add(frame);
			}
		}
		return newFrames;
	}
	
	/**
	 * Android finds this public static field by name when unparceling, and newArray lets typed
	 * arrays of the class be rebuilt.
	 */
	public static final Parcelable.Creator<UpdateDBResponseDTO> CREATOR = new Parcelable.Creator<UpdateDBResponseDTO>(){
		@Override
		public UpdateDBResponseDTO createFromParcel(Parcel source) {
			return new UpdateDBResponseDTO(source);
		}

		@Override
		public UpdateDBResponseDTO[] newArray(int size) {
			return new UpdateDBResponseDTO[size];
		}
	};
}
