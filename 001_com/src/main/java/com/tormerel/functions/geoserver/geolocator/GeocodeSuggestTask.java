/*
 * Runs an authenticated geocoding suggestion request for a text, optionally near a point within a
 * distance and limited to a category. createRest lazily builds the command from these values, the
 * service URL and the token parameter. parseResponse adds the returned suggestions to a list,
 * which processResponse hands out.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeocodeSuggest;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Suggestion;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSuggestTask extends AuthRestOperation {

	private final String text;
	private final Type_Point location;
	private final Double distance;
	private final String category;

	private CommGeocodeSuggest command;
	/**
	 * resetCachedResult does not clear this list, so each parseResponse call appends to what
	 * earlier calls added.
	 */
	private List<Type_Suggestion> suggestions = new ArrayList<>();

	public GeocodeSuggestTask(GeolocatorResource service, String text, String category) {
		// Passes null location and distance, so the suggestion is not tied to a point.
		this(service, text, null, null, category);
	}

	public GeocodeSuggestTask(GeolocatorResource locator, String text, Type_Point location, Double distance, String category) {
		super(locator);
		this.text = text;
		this.location = location;
		this.distance = distance;
		this.category = category;
	}

	@Override
	protected void resetCachedResult() {
		command = null;
	}

	protected CommGeocodeSuggest getCommand() {
		if (command == null) {
			// The token parameter is read when the command is built, so it stays fixed until
			// resetCachedResult clears the command.
			command = new CommGeocodeSuggest(RestContext.getInstance(), getService().getSetting(ServiceSetting.SERVICE_URL), text, location, distance, category, getTokenParam());
		}
		return command;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.GeocodeSuggest;
	}

	public List<Type_Suggestion> processResponse() {
		return suggestions;
	}

	@Override
	protected void parseResponse() {
		// Adds to the same list that processResponse returns, so callers see later additions.
		suggestions.addAll(command.getResponseREST().getSuggestions());
	}

	@Override
	protected ACommREST createRest() {
		return getCommand();
	}

}
