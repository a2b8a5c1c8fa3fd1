/*
 * A directions reply: the status text and the RouteDTO list in the order given. Each route holds
 * legs, and each leg holds steps.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class RouteResponseDTO {

	private String status;
	private List<RouteDTO> routes;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<RouteDTO> getRoutes() {
		return routes;
	}

	public void setRoutes(List<RouteDTO> routes) {
		this.routes = routes;
	}
}
