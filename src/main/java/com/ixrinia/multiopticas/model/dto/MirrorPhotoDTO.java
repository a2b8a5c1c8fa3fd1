/*
 * Both paths are fixed by the constructor, and there are no setters. A photo and its thumbnail
 * therefore stay paired for the life of the object.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * A photo taken in the mirror section: the full-size file and its "_thumb" file.
 */
public class MirrorPhotoDTO {

	private String fullPath;
	private String thumbPath;

	public MirrorPhotoDTO(String fullPath, String thumbPath) {
		this.fullPath = fullPath;
		this.thumbPath = thumbPath;
	}

	public String getFullPath() {
		return fullPath;
	}

	public String getThumbPath() {
		return thumbPath;
	}
}
