/*
 * Turns JSON responses from the portal into WebMap objects. Each public entry rejects a null
 * response, then reads the response text with GsonReader into one of three portal bean types: a
 * single item, a user content listing, or an add-item result. The fields of that bean are then
 * copied into a new WebMap. Item-based results fill title, summary, tags and folder, while
 * add-item results carry only id and folder. Null text from the beans becomes an empty string.
 */
package com.tormerel.rest.api.agol.webmap.dto;

import com.tormerel.comm.beans.esri_agol.Enum_Agol_Item_Type;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Item;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Response_Additem;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Usercontent;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class WebMapParser {
	
	/**
	 * The private constructor keeps the class static-only.
	 */
	private WebMapParser() {/*controlling class instantiation*/}
	
	public static WebMap parseWebMap(JsonResponse response) {
		validateResponse(response);
		return itemToWebMap(readItem(response));
	}

	public static List<WebMap> parseWebMaps(JsonResponse response) {
		validateResponse(response);
		return toWebMaps(readUsercontent(response));
	}
	
	public static WebMap parseAddItemResponse(JsonResponse response) {
		validateResponse(response);
		Type_Agol_Response_Additem result = readAddItem(response);
		return additemToWebMap(result);
	}

	/**
	 * Runs exactly the same steps as parseAddItemResponse.
	 */
	public static WebMap parseAddItemResult(JsonResponse response) {
		validateResponse(response);
		Type_Agol_Response_Additem result = readAddItem(response);
		return additemToWebMap(result);
	}

	/**
	 * Fails early with IllegalArgumentException, before asString would be called on a null
	 * response.
	 */
	private static void validateResponse(JsonResponse response) {
		if(response == null)
            throw new IllegalArgumentException("response parameter cannot be null");
	}

	private static Type_Agol_Item readItem(JsonResponse response) {
		// A new GsonReader is built for each call, typed to the bean class it should produce.
		return new GsonReader<Type_Agol_Item>().readFromAgol(Type_Agol_Item.class, response.asString());
	}
	
	private static Type_Agol_Usercontent readUsercontent(JsonResponse response) {
		return new GsonReader<Type_Agol_Usercontent>().readFromAgol(Type_Agol_Usercontent.class, response.asString());
	}

	private static Type_Agol_Response_Additem readAddItem(JsonResponse response) {
		return new GsonReader<Type_Agol_Response_Additem>().readFromAgol(Type_Agol_Response_Additem.class, response.asString());
	}

	private static List<WebMap> toWebMaps(Type_Agol_Usercontent read) {
		List<WebMap> webmaps = new ArrayList<>();
		// Items whose type is not WEB___MAP are skipped. A listing of three items holding one web
		// map gives a one-element list, and an empty listing gives an empty list.
		for (Type_Agol_Item item : read.getItems()) {
			if (isNotWebMap(item)) continue;
			WebMap webmap = new WebMap(item.getId());
			applyItem(item, webmap);
			webmaps.add(webmap);
		}
		return webmaps;
	}

	private static boolean isNotWebMap(Type_Agol_Item item) {
		// The enum constant is compared by identity, which is sufficient for enum values.
		return item.getType() != Enum_Agol_Item_Type.WEB___MAP;
	}

	private static WebMap additemToWebMap(Type_Agol_Response_Additem addItem) {
		// Only id and folder come from the add-item result, so title, tags and summary stay at
		// WebMap's empty defaults.
		WebMap webMap = new WebMap(addItem.getId());
		applyAddItemFolder(addItem, webMap);
		return webMap;
	}

	private static WebMap itemToWebMap(Type_Agol_Item item) {
		WebMap webMap = new WebMap(item.getId());
		applyItem(item, webMap);
		return webMap;
	}

	private static void applyItem(Type_Agol_Item item, WebMap webMap) {
		applyTitle(item, webMap);
        applySnippet(item, webMap);
        applyTags(item, webMap);
        applyFolder(item, webMap);
	}

	private static void applyTags(Type_Agol_Item item, WebMap webMap) {
		// The tag list is joined with commas, so ["roads","parks"] becomes "roads,parks" and an
		// empty list becomes "".
		webMap.setTags(StringUtils.defaultString(item.getTags().stream().collect(Collectors.joining(",")), ""));
	}

	private static void applySnippet(Type_Agol_Item item, WebMap webMap) {
		webMap.setSnippet(StringUtils.defaultString(item.getSnippet(), ""));
	}

	private static void applyTitle(Type_Agol_Item item, WebMap webMap) {
		webMap.setTitle(StringUtils.defaultString(item.getTitle(), ""));
	}

	private static void applyFolder(Type_Agol_Item item, WebMap webMap) {
		// The folder comes from the item's owner folder.
		webMap.setFolder(StringUtils.defaultString(item.getOwnerFolder(), ""));
	}
	
	private static void applyAddItemFolder(Type_Agol_Response_Additem addItem, WebMap webMap) {
		webMap.setFolder(StringUtils.defaultString(addItem.getFolder(), ""));
	}
}
