package com.tormerel.rest.api.webauthor.agol.item.service.dto;

import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.weboffice.portalapi.PortalApi;
import com.tormerel.weboffice.portalapi.PortalItem;
import com.tormerel.weboffice.portalapi.PortalUserContent;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Response converter for items.
 */
public class ItemDtoMapper {

	private ItemDtoMapper() {
		// default constructor to simulate static utility class
	}

	/**
	 * Converts the response to an item object.
	 * 
	 * @param response Response to convert
	 * 
	 * @return Converted item
	 */
	public static ItemDto toItemDto(final PortalResponse response) {
		// Rejects only a null response; a body that does not parse as an item is left to
		// PortalApi.
		checkResponse(response);
		return toDto(parseItem(response));
	}

	/**
	 * Converts the response body to a list of item objects.
	 * 
	 * @param response Response to convert
	 * 
	 * @return Converted items
	 */
	public static List<ItemDto> toItemDtoList(final PortalResponse response) {
		checkResponse(response);
		return toItemDtos(parseUserContent(response));
	}

	/**
	 * Checks the corrects of response.
	 * 
	 * @param response Response to check
	 * 
	 * @throws IllegalArgumentException when the response is null
	 */
	private static void checkResponse(final PortalResponse response) {
		if (response == null) {
			throw new IllegalArgumentException("response parameter cannot be null");
		}
	}

	/**
	 * Parses the response as an item.
	 * 
	 * @param response Response to parse
	 * 
	 * @return Parsed item
	 */
	private static PortalItem parseItem(final PortalResponse response) {
		return PortalApi.parseItem(response.getBody());
	}

	/**
	 * Parses the response as user content.
	 * 
	 * @param response Response to parse
	 * 
	 * @return Parsed user content
	 */
	private static PortalUserContent parseUserContent(final PortalResponse response) {
		return PortalApi.parseUserContent(response.getBody());
	}

	/**
	 * Converts the user content to item objects.
	 * 
	 * @param content User content to convert
	 * 
	 * @return Converted items
	 */
	private static List<ItemDto> toItemDtos(final PortalUserContent content) {
		// Order follows the portal's item order; an empty content list yields an empty list.
		return content.getItems().stream().map(ItemDtoMapper::toDto).collect(Collectors.toList());
	}

	/**
	 * Converts a portal item to an item object.
	 * 
	 * @param item Item to convert
	 * 
	 * @return Converted item
	 */
	private static ItemDto toDto(final PortalItem item) {
		// The local variable shadows the class name ItemDto inside this method only.
		final ItemDto ItemDto = new ItemDto(item.getItemId());
		copyFields(item, ItemDto);
		return ItemDto;
	}

	/**
	 * Copies the attribute values from portal item to item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyFields(final PortalItem item, final ItemDto dto) {
		copyTitle(item, dto);
		copyType(item, dto);
		copyDescription(item, dto);
		copySnippet(item, dto);
		copyTags(item, dto);
		copyFolder(item, dto);
	}

	/**
	 * Copies the item tags to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyTags(final PortalItem item, final ItemDto dto) {
		// Tags are joined with a comma and no space, so the tags "a" and "b" become "a,b"; no tags
		// give an empty string.
		final String s = item.getTags().stream().collect(Collectors.joining(","));
		dto.setTags(StringUtils.defaultString(s, ""));
	}

	/**
	 * Copies the item description to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyDescription(final PortalItem item, final ItemDto dto) {
		dto.setDescription(StringUtils.defaultString(item.getDescription()));
	}

	/**
	 * Copies the item snippet (summary/abstract) to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copySnippet(final PortalItem item, final ItemDto dto) {
		dto.setSnippet(StringUtils.defaultString(item.getSnippet()));
	}

	/**
	 * Copies the item title to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyTitle(final PortalItem item, final ItemDto dto) {
		dto.setTitle(StringUtils.defaultString(item.getTitle()));
	}

	/**
	 * Copies the item type to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyType(final PortalItem item, final ItemDto dto) {
		// The item type is expected to be non-null here, because getValue is called on it
		// directly.
		dto.setType(StringUtils.defaultString(item.getType().getValue()));
	}

	/**
	 * Copies the item folder ID to the item object.
	 * 
	 * @param item Item to copy
	 * @param dto  Item object to fill
	 */
	private static void copyFolder(final PortalItem item, final ItemDto dto) {
		// The folder identifier is copied, not the folder name.
		dto.setFolder(StringUtils.defaultString(item.getFolderId()));
	}

}
