/*
 * Response wrapper holding the list of service items, serialized under the key "services". Items
 * can only be appended, and readers receive a copy of the list.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

public class ServiceListDto extends ResponseDto {
	public ServiceListDto() {
	}

	@Expose
	@SerializedName("services")
	@Schema(example = "services: [service: {...}]")
	private List<ServiceListItemDto> services = new ArrayList<>();

	@XmlElement(name = "services")
	public List<ServiceListItemDto> getServices() {
		// Returns a new list each time, so changes by the caller never reach this DTO.
		return new ArrayList<>(services);
	}

	/**
	 * Appends in the given order and keeps duplicates; a null argument makes addAll throw
	 * NullPointerException.
	 */
	public void addServices(List<ServiceListItemDto> newServices) {
		services.addAll(newServices);
	}

}
