/*
 * Fetches one map tile as raw image bytes and returns them as an IMAGE result. `getResource` first
 * reads the `blankTile` flag from the request parameters into a field. It then gets an optional
 * token for the remote endpoint and builds the tile URL from the service type, level, row, column,
 * flag and token. Last, it downloads the bytes over an `HttpURLConnection`. The field links the
 * parameter parsing to the URL building, so parsing must come first.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.comm.IToken;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultImageData;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.util.EHttpRequestHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Query Tile of Endpoint.
 */
public class OpServiceQueryTile extends AServiceOperation {
	private final IServiceEndpointLocalDynamic endpoint;
	private final int level;
	private final int row;
	private final int col;
	/**
	 * Written only by `getTextFormatParam` and read by `buildTileUrl`. It stays false when the
	 * request has no parameters at all.
	 */
	private boolean blankTile;

	private OpServiceQueryTile(EndpointHttpContext ctx, IServiceEndpointLocalDynamic endpoint, int level, int row,
			int col, MultivaluedMap<String, String> opParams) {
		super(ctx, opParams, ERestResponseFormat.JSON);
		Validate.notNull(endpoint);
		this.endpoint = endpoint;
		this.level = level;
		this.row = row;
		this.col = col;
	}

	public static OpServiceQueryTile newInstance(EndpointHttpContext ctx, IServiceEndpointLocalDynamic endpoint,
			int level, int row, int col, MultivaluedMap<String, String> opParams) {
		return new OpServiceQueryTile(ctx, endpoint, level, row, col, opParams);
	}

	@Override
	protected IRestResourceResult getResource() throws OperationFailedException {
		// Must run before `buildTileUrl`, because the tile URL embeds the current value of
		// `blankTile`.
		getTextFormatParam();

		Optional<IToken> optToken = getToken(endpoint.getRemote());
		String tileUrl = buildTileUrl(optToken);

		// A blank URL, for example an empty default resource URL from the subsession, skips the
		// download and fails with an exception.
		if (StringUtils.isNotBlank(tileUrl)) {
			// A read failure yields an empty array rather than an exception, so the image result
			// can carry zero bytes.
			byte[] data = fetchImageBytes(tileUrl, optToken);
			return new RestResourceResultImageData(ERestResponseFormat.IMAGE, data);
		}

		throw ThrowableUtil.createException("FAILED :: resource URL not available", null);
	}

	/**
	 * Fetch Bytes from image url
	 */
	private static byte[] fetchImageBytes(String imgUrl, Optional<IToken> optToken) throws OperationFailedException {
		// Throws on a null or blank URL.
		Validate.notBlank(imgUrl);
		URL url = null;
		HttpURLConnection conn;
		try {
			url = new URL(imgUrl);
			conn = (HttpURLConnection) url.openConnection();
			// The referer header is set while the connection is still unopened; it must be set
			// before `getInputStream`, which performs the request.
			optToken.ifPresent(
					token -> conn.setRequestProperty(EHttpRequestHeader.REFERER_U.getFieldName(), token.getReferer()));
		} catch (IOException e) {
			// A malformed URL is an `IOException` here and becomes a 500 fault. The message holds
			// only the part before "?", so a token in the query never appears.
			throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E500,
					invalidUrlMessage(StringUtils.substringBefore(imgUrl, "?"), e));
		}
		try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			// `getInputStream` sends the request and throws an `IOException` on an HTTP error
			// status; `toByteArray` reads the whole body into memory.
			try (InputStream in = conn.getInputStream()) {
				return IOUtils.toByteArray(in);
			}
		} catch (IOException e) {
			// the query part may carry the access token, so it is left out of the log
			Logs.NET.debug(String.format("failed to read binary data from url (%s), returning empty byte array...",
					StringUtils.substringBefore(imgUrl, "?")), e);
			return new byte[0];
		}
	}

	private static String invalidUrlMessage(String url, IOException cause) {
		return String.format("URL not valid: %s :: %s", url, cause.getMessage());
	}

	/**
	 * Build url for tile
	 */
	private String buildTileUrl(Optional<IToken> optToken) {
		// For ArcGIS map and image servers with level 3, row 5, column 7, no `blankTile` parameter
		// and a token, the result is the remote URL followed by
		// "/tile/3/5/7?blankTile=false&token=" and the token value.
		switch (endpoint.getServiceType()) {
		case AGS_MAP_SERVER:
		case AGS_IMAGE_SERVER:
			StringBuilder b = new StringBuilder();
			b.append(endpoint.getRemote().getUrl());
			b.append("/tile");
			b.append("/" + level);
			b.append("/" + row);
			b.append("/" + col);
			b.append("?blankTile=" + blankTile);
			optToken.ifPresent(t -> b.append("&token=" + t.getToken()));
			return b.toString();
		default:
			// Other service types ignore level, row, column and token, and use the current
			// subsession's default resource URL instead.
			return SubsessionManager.getCurrentSubsession().getDefaultResourceUrl();
		}
	}

	/**
	 * Only the first `blankTile` value counts. `Boolean.parseBoolean` gives true just for "true"
	 * in any letter case, so "yes" or "1" give false.
	 */
	private void getTextFormatParam() throws OperationFailedException {
		MultivaluedMap<String, String> opParams = getOpParams();
		if (opParams.isEmpty()) {
			return;
		}

		try {
			List<String> blankTileParams = opParams.get("blankTile");
			if (CollectionUtils.isEmpty(blankTileParams)) {
				blankTile = false;
			} else {
				blankTile = Boolean.parseBoolean(blankTileParams.get(0));
			}
		} catch (Exception e) {
			// Any parsing failure is reported to the caller as a 400 fault with WARN severity.
			throw new OperationFailedException(ESeverity.WARN, EFaultCode.E400, invalidQueryMessage(e));
		}

	}

	private static String invalidQueryMessage(Exception e) {
		// Returns null when the exception has no readable message, so the fault then carries no
		// text.
		return StringUtils.isNotBlank(e.getMessage()) ? "Invalid Query: " + e.getMessage() : null;
	}

}
