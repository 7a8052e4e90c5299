package com.tormerel.rest.api.webauthor.agol.webmap.service.dto;

import com.tormerel.rest.api.agol.webmap.service.dto.WebMapDto;

import java.util.List;

/**
 * Response converter for web maps.
 */
public class WebMapsDtoMapper {

	private WebMapsDtoMapper() {
		// default constructor to simulate static utility class
	}

	/**
	 * Converts web maps list to a web maps object.
	 * 
	 * @param webMaps Web maps list to convert
	 * 
	 * @return Converted web maps
	 */
	public static WebMapsDto toWebMapsDto(final List<WebMapDto> webMaps) {
		final WebMapsDto dto = new WebMapsDto();
		// The entries are copied into the DTO's own list, so later changes to the given list do
		// not reach the DTO.
		dto.addAll(webMaps);
		return dto;
	}

}
