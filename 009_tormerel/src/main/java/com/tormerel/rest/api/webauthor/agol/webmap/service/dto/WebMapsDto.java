package com.tormerel.rest.api.webauthor.agol.webmap.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.agol.webmap.service.dto.WebMapDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Web maps DTO object.
 */
@XmlRootElement(name = "webmaps")
public class WebMapsDto extends ResponseDto {

	/**
	 * The list is final and only grows through addAll; nothing here removes entries.
	 */
	@Expose
	@SerializedName("webmaps")
	@Schema(example = "webmaps: [{...}]")
	private final List<WebMapDto> webMaps = new ArrayList<>();

	/**
	 * Each call builds a new list, so calling it inside a loop copies every entry each time.
	 */
	@XmlElement(name = "webmaps")
	public List<WebMapDto> getWebMaps() {
		// Returns a copy, so callers cannot change the held list through the result.
		return new ArrayList<>(webMaps);
	}

	/**
	 * Add all specified web maps.
	 * 
	 * @param list Collection of web maps
	 */
	public void addAll(List<WebMapDto> list) {
		// Entries are appended in the list's order. A null list throws a NullPointerException from
		// ArrayList.addAll.
		webMaps.addAll(list);
	}

}
