/*
 * Gives MultiopticasHelper's pass-through hooks their own shared instance for the Google calls.
 */
package com.ixrinia.multiopticas.logic;

/**
 * Hooks around the Google web-service calls of BaseGoogleMapsLogic; the same pass-through hooks as
 * the backend's.
 */
public class MOGMapsHelper extends MultiopticasHelper {

	private static MOGMapsHelper instance = new MOGMapsHelper();

	public static MOGMapsHelper getInstance() {
		return instance;
	}
}
