/*
 * Base for WFS requests. It takes the operation's URL and HTTP method from the connector's
 * operation bindings, marshals the request model to XML for POST bodies, and passes on the
 * connector's short-lived token and referer. A method given to the constructor overrides the
 * binding's default method, for both the URL and getRequestMethod. Requests without an explicit
 * GET method get a text/xml content type header, and responses are never cached.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.PostBody;
import com.tormerel.core.util.net.header.HttpHeaderParam;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.base.request.GeoserverRequest;
import com.tormerel.functions.geoserver.wfs.OperationBinding;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsOperation;
import com.tormerel.functions.geoserver.wfs.model.BaseRequestType;
import com.tormerel.util.EHttpRequestHeader;

import java.io.UnsupportedEncodingException;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.tuple.Pair;

public abstract class WfsRequest
extends GeoserverRequest<WfsConnector<? extends BaseRequestType>>
{

	private final WfsOperation operation;

	private final HttpMethod requestMethod;

	/**
	 * Type names passed to the XML marshaller; they stay null until a subclass calls setTypeNames.
	 */
	private QName[] typeNames;

	private final Url_Encoding_List encoding;


	public WfsRequest(	final WfsConnector<? extends BaseRequestType> connector, final WfsOperation operation, final Url_Encoding_List encoding)
	{
		this(connector, operation, null, encoding);
	}

	public WfsRequest(final WfsConnector<? extends BaseRequestType> connector, final WfsOperation operation, final HttpMethod requestMethod, final Url_Encoding_List encoding)
	{
		// buildUrl runs before the fields are set, so it takes the method as an argument; the URL
		// is null when the connector has no binding for the operation.
		super(buildUrl(connector, operation, requestMethod), connector, connector.getRequestSettings());
		this.operation = operation;
		this.requestMethod = requestMethod;
		this.encoding = encoding;

		// add content type for non-GET requests
		if (getRequestMethod() != HttpMethod.GET)
		{
			addHttpHeaderParameterIgnoreIfExists(HttpHeaderParam.of(EHttpRequestHeader.CONTENT_TYPE, "text/xml"));
		}
	}

	protected abstract BaseRequestType getFeatureRequest();

	@Override
	public final HttpMethod getRequestMethod()
	{

		if (requestMethod != null)
		{
			// explicitly configured
			return requestMethod;
		}

		// get default method config for this operation
		final OperationBinding opBinding = findOperation(getConnector(), operation);
		if (opBinding != null)
		{
			// The connector's binding list is searched again on each call; the result is not
			// stored.
			return opBinding.getDefaultMethod();
		}
		return null;
	}

	@Override
	protected boolean isCacheable()
	{
		return false;
	}

	@Override
	protected final String getOperationName()
	{
		return operation.value();
	}

	protected void setTypeNames(final QName[] typeNames)
	{
		this.typeNames = typeNames;
	}

	@Override
	public PostBody getPostBody()
	{

		// Marshals the subclass's request model with xsi definitions and always encodes it as
		// UTF-8, whatever the parameter encoding; the bytes are built once and the lambda returns
		// them on each read.
		final String data = buildXml(getFeatureRequest(), true);
		try
		{

			final byte[] postData = data.getBytes(CharsetName.UTF_8.getName());
			return () -> postData;
		}
		catch (final UnsupportedEncodingException e)
		{
			// Wraps the checked encoding exception, which can only arise if the platform lacks
			// UTF-8, in an unchecked one.
			throw ThrowableUtil.toUnchecked("failed to convert the " + operation.toString() + " request to input stream", e);
		}
	}

	/**
	 * Returns only the method given to the constructor, which is null when the binding default
	 * applies, unlike getRequestMethod.
	 */
	public HttpMethod getConfiguredMethod()
	{
		return requestMethod;
	}

	protected String buildXml(final BaseRequestType request, final boolean appendXsiDefinition)
	{
		return appendXsiDefinition ? XmlMarshaller.marshalWithXsi(request, typeNames) : XmlMarshaller.marshal(request, typeNames);
	}

	@Override
	protected Pair<IShortLivedToken, String> getTokenAndReferer()
	{
		// Returns null, not an empty pair, when the connector has no short-lived token.
		Pair<IShortLivedToken, String> tokenNReferer = null;
		final Optional<IToken> shortLivedToken = getConnector().getShortLivedToken();
		if (shortLivedToken.isPresent())
		{
			final String referer = shortLivedToken.get().getReferer();
			tokenNReferer = Pair.of(shortLivedToken.get(), referer);
		}
		return tokenNReferer;
	}

	@Override
	protected Url_Encoding_List getEncoding()
	{
		return encoding;
	}

	private static String buildUrl(final WfsConnector<? extends BaseRequestType> connector, final WfsOperation operation, final HttpMethod requestMethod )
	{
		final OperationBinding opBinding = findOperation( connector, operation );
		if ( null == opBinding )
		{
			return null;
		}

		// If no explicit method is given, the binding's default method is used.
		final HttpMethod method = requestMethod != null ? requestMethod : opBinding.getDefaultMethod();
		return opBinding.getUrl(method);
	}

	/**
	 * Linear search that returns the first binding for the operation; returns null when the
	 * connector has no bindings or none match.
	 */
	private static OperationBinding findOperation(	final WfsConnector<? extends BaseRequestType> connector,
			final WfsOperation operation)
	{

		if (connector.getOperationBindings() == null)
		{
			return null;
		}

		for (final OperationBinding opBinding : connector.getOperationBindings())
		{
			if (opBinding.getOperation() == operation)
			{
				return opBinding;
			}
		}
		return null;
	}

}
