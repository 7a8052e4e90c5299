/*
 * Handles a tile request: level, row and column are fixed at construction, and the optional
 * blankTile flag is read from the query inside getResource. For AGS map and image servers the href
 * is the remote URL extended with /tile/level/row/column and the flag, plus a short-lived token
 * when the remote has both a username and a password. Other service types get the current
 * subsession key. The result is always marked as an image, whatever the default JSON format passed
 * to the base class.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryTile;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.List;
import java.util.Optional;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class OpServiceQueryTile <T extends ServiceType> extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	/**
	 * Level, row and column go into the URL exactly as passed, without range checks.
	 */
	private final int level;
	
	private final int row;
	
	private final int column;

	///////////////////////////////////////////////////
	// QUERY PARAMETERS
	///////////////////////////////////////////////////

	private boolean blankTile;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceQueryTile<?> newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic,
			int level, int row, int column, MultivaluedMap<String, String> params) {
		// The wildcard instance has no effect on the tile URL, because T is not involved in
		// building it.
		return new OpServiceQueryTile<>(endpointHttpContext, serviceEndpointLocalDynamic, level, row, column, params);
	}
	
	private OpServiceQueryTile(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, 
			int level, int row, int column, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// The endpoint check runs after super, so base setup precedes the NullPointerException for
		// a null endpoint.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
		this.level = level;
		this.row = row;
		this.column = column;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// Read the optional blankTile flag from the query
		resolveSubsessionId();
		
		// The IMAGE format is fixed here instead of taken from getResponseFormat.
		RestResourceResultQueryTile restResult = new RestResourceResultQueryTile(ERestResponseFormatDto.IMAGE);
		// This must follow resolveSubsessionId, because the URL embeds blankTile.
		restResult.setHref(resolveMediaFormat());
		return restResult;
	}
	
	/**
	 * Builds the tile URL of the remote service, or the session's fallback URL for unsupported service types.
	 */
	private String resolveMediaFormat()  {
		String url;
		// Switching on a null service type throws a NullPointerException.
		switch (this.endpoint.getServiceType()) {
		case AGS_MAP_SERVER:
		case AGS_IMAGE_SERVER:
			StringBuilder str = new StringBuilder();
			IServiceEndpointRemote srv = this.endpoint.getRemote();
			// For level 3, row 5, column 7 and no blankTile value, the URL becomes "<remote
			// url>/tile/3/5/7?blankTile=false".
			str.append(srv.getUrl());
			str.append("/tile");
			str.append("/" + this.level);
			str.append("/" + this.row);
			str.append("/" + this.column);
			str.append("?blankTile=" + this.blankTile);
			Optional<?> userm = srv.getUsername();
			Optional<?> passwd = srv.getPassword();
			// Include Tokens for authenticated services
			if(userm.isPresent() && passwd.isPresent()) {
				// Fetches the remote service info again to obtain a short-lived token, so
				// authenticated tiles cost an extra lookup per request.
				str.append("&token=" + getShortLivedToken(fetchRemoteServiceInfo(endpoint.getRemote())));
			}
			url = str.toString();
			break;
		default:
			// Every service type other than the two AGS types takes this branch.
			url = Subsessions.getCurrentSession().getKey();
			break;
		}
		return url;
	}

	///////////////////////////////////////////////////
	// INTERNAL METHODS
	///////////////////////////////////////////////////

	/**
	 * Reads the blankTile query parameter.
	 * @throws OperationFailedException
	 */
	private void resolveSubsessionId() throws OperationFailedException {

		// Get the query parameters
		MultivaluedMap<String, String> params = getOpParams();
		// With no params at all, blankTile keeps its field default of false and no error is
		// raised.
		if(params.isEmpty()) {
			return;
		}
		
		try {
			List<String> subsessionIdTag = params.get("blankTile");
			
			// A missing or empty blankTile list also means false.
			if(CollectionUtils.isEmpty(subsessionIdTag)) {
				this.blankTile = false;				
			} else {
				// parseBoolean is true only for "true" in any letter case; "1", "yes" or other
				// text gives false without throwing.
				this.blankTile = Boolean.parseBoolean(subsessionIdTag.get(0));
			}
		} catch (Exception e) {
			// A blank exception message yields a 400 fault with a null message.
			String message = StringUtils.isNotBlank(e.getMessage()) ? "Invalid Query: " + e.getMessage() : null;
			throw new OperationFailedException(ESeverityDto.WARN, EFaultCodeDto.E400, message);
		}
	}
		
}
