package com.ixrinia.multiopticas.model.dto;

/**
 * Google's text place search reply: the same status and place results as the nearby search's.
 */
public class PlacesByStringResponseDTO extends PlacesResponseDTO {
}
