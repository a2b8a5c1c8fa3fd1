/*
 * Bounds of a geometry, given as two corner coordinates (northeast and southwest), plus the
 * Integer fields urlDestino and textBanner. Every field is nullable and is kept by reference
 * exactly as set.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class BoundDTO {

	private Integer urlDestino;
	private Integer textBanner;
	/**
	 * The two corners are CoordDTO objects shared with the caller who set them. Changing one
	 * elsewhere changes the bounds as well.
	 */
	private CoordDTO northeast;
	private CoordDTO southwest;

	public Integer getUrlDestino() {
		return urlDestino;
	}

	public void setUrlDestino(Integer urlDestino) {
		this.urlDestino = urlDestino;
	}

	public Integer getTextBanner() {
		return textBanner;
	}

	public void setTextBanner(Integer textBanner) {
		this.textBanner = textBanner;
	}

	public CoordDTO getNortheast() {
		return northeast;
	}

	public void setNortheast(CoordDTO northeast) {
		this.northeast = northeast;
	}

	public CoordDTO getSouthwest() {
		return southwest;
	}

	public void setSouthwest(CoordDTO southwest) {
		this.southwest = southwest;
	}
}
