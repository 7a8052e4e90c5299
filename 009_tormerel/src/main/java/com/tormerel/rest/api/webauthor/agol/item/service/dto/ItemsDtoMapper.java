package com.tormerel.rest.api.webauthor.agol.item.service.dto;

import java.util.List;

/**
 * Response converter for items.
 */
public class ItemsDtoMapper {

	/**
	 * A static utility class; the private constructor prevents instances.
	 */
	private ItemsDtoMapper() {
		// default constructor to simulate static utility class
	}

	/**
	 * Converts items list to an items object.
	 * 
	 * @param items Items list to convert
	 * 
	 * @return Converted items
	 */
	public static ItemsDto toItemsDto(final List<ItemDto> items) {
		// The returned DTO holds its own list, so later changes to the argument list do not reach
		// it.
		final ItemsDto dto = new ItemsDto();
		dto.addAll(items);
		return dto;
	}

}
