/*
 * Wraps a list of item DTOs as a single response, written under the items key in both JSON and
 * XML.
 */
package com.tormerel.rest.api.webauthor.agol.item.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Items DTO object.
 */
@XmlRootElement(name = "items")
public class ItemsDto extends ResponseDto {

	@Expose
	@SerializedName("items")
	@Schema(example = "items: [{...}]")
	@XmlElement(name = "items")
	private final List<ItemDto> items = new ArrayList<>();

	public List<ItemDto> getItems() {
		// Returns a copy, so changes to the result leave the held list untouched.
		return new ArrayList<>(items);
	}

	/**
	 * Add all specified items.
	 * 
	 * @param list Collection of items
	 */
	public void addAll(List<ItemDto> list) {
		// Appends in the given order and keeps duplicates; a null list throws
		// NullPointerException.
		items.addAll(list);
	}

}
