/*
 * Turns a JSON user content response into Folder objects. The response is checked for null, and
 * its text is parsed by GsonReader.readFromAgol into a Type_Agol_Usercontent. Each of its folders
 * is then copied into a new Folder with the same id and title, keeping the order that getFolders
 * returns.
 */
package com.tormerel.rest.api.agol.folder.dto;

import com.tormerel.comm.beans.esri_agol.Type_Agol_Folder;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Usercontent;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.ArrayList;
import java.util.List;

public class FolderMapper {

	private FolderMapper() {
	}

	public static List<Folder> toFolders(final JsonResponse response) {
		checkResponse(response);
		return toFolderList(readUsercontent(response));
	}

	private static List<Folder> toFolderList(final Type_Agol_Usercontent contentWithFolders) {
		final List<Folder> result = new ArrayList<>();
		for (final Type_Agol_Folder folder : contentWithFolders.getFolders()) {
			result.add(toFolder(folder));
		}
		return result;
	}

	private static Folder toFolder(final Type_Agol_Folder type) {
		final Folder value = new Folder(type.getId());
		value.setTitle(type.getTitle());
		return value;
	}

	private static Type_Agol_Usercontent readUsercontent(final JsonResponse content) {
		final GsonReader<Type_Agol_Usercontent> reader = new GsonReader<>();
		return reader.readFromAgol(Type_Agol_Usercontent.class, content.asString());
	}

	/**
	 * Only null is rejected; an empty or error body still goes on to the Gson reader.
	 */
	private static void checkResponse(final JsonResponse response) {
		if (response == null) {
			throw new IllegalArgumentException("response parameter cannot be null");
		}
	}

}
