/*
 * Base for WFS requests: it resolves the endpoint URL and HTTP method for one WFS operation from
 * the service capabilities, and serializes the subclass's Result into the POST body. The
 * constructor looks up the matching operation, builds the URL for the chosen method, then adds a
 * text/xml content type for any non-GET request. Subclasses supply the payload through getResult
 * and may set the type names that are passed to the marshaller.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceRequest;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsOperations;
import com.tormerel.functions.geoserver.wfs.WfsRequestType;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.util.EHttpRequestHeader;

import java.util.Optional;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Base class of the WFS requests.
 */
public abstract class BaseWfsRequest extends OgcServiceRequest<WfsCapabilities<? extends Result>> {
    /** The operation. */
    private final WfsRequestType operation;

    /** An alternate HTTP method to use, for when this differs from the operation */
    private final RequestMethod httpMethodOverride;

    /**
     * Null until a subclass calls setTypeNames; it is handed to the XML marshaller on every
     * serialize call.
     */
    private QName[] typeNames;

    public BaseWfsRequest(final WfsCapabilities<? extends Result> wfs, final WfsRequestType operation) {
        this(wfs, operation, null);
    }

    public BaseWfsRequest(final WfsCapabilities<? extends Result> wfs, final WfsRequestType operation,
            final RequestMethod method) {
        // buildUrl is static because instance methods cannot run before super returns. It yields
        // null when the capabilities list no matching operation.
        super(BaseWfsRequest.buildUrl(wfs, operation, method), wfs, wfs.getConnector());
        this.operation = operation;
        this.httpMethodOverride = method;
        // The fields are assigned first because getRequestMethod reads them. A null method (no
        // override and no matching operation) is not GET, so the header is added in that case as
        // well.
        if (getRequestMethod() != RequestMethod.GET) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.CONTENT_TYPE, "text/xml"));
        }
    }

    protected abstract Result getResult();

    @Override
    public final RequestMethod getRequestMethod() {
        // An explicit method wins. Otherwise the method the capabilities advertise for this
        // operation is used, or null when the operation is not listed.
        if (this.httpMethodOverride != null)
            return this.httpMethodOverride;
        final WfsOperations operation = BaseWfsRequest.findOperation(getService(), this.operation);
        if (operation != null) {
            return operation.getSupportedMethod();
        }
        return null;
    }

    @Override
    protected boolean requiresToken() {
        return false;
    }

    @Override
    protected final String getRequestName() {
        return this.operation.value();
    }

    protected void setTypeNames(final QName[] typeNames) {
        this.typeNames = typeNames;
    }

    @Override
    public ByteSource getPostBody() {
        // Always serializes with the declaration form, then encodes the text as UTF-8. The
        // returned source hands back the same byte array on every call.
        final String s = serialize(getResult(), true);
        try {
            final byte[] input = s.getBytes(TextEncoding.UTF_8.getCharsetName());
            return new ByteSource() {
                @Override
                public byte[] getBytes() {
                    return input;
                }

            };
        } catch (final Throwable e) {
            throw ThrowableUtil.create(
                    "failed to convert the " + this.operation.toString() + " request to input stream", e);
        }
    }

    /**
     * Gets the http method override.
     * 
     * @return the http method override
     */
    public RequestMethod getHttpMethodOverride() {
        return this.httpMethodOverride;
    }

    protected String serialize(final Result object, final boolean declaration) {
        final String serialized;
        // true selects marshalWithNamespaces and false selects marshalCompact; both receive the
        // current type names.
        if (declaration) {
            serialized = XmlMarshaller.marshalWithNamespaces(object, this.typeNames);
        } else {
            serialized = XmlMarshaller.marshalCompact(object, this.typeNames);
        }
        return serialized;
    }

    @Override
    protected Pair<IShortLivedToken, String> getTokenInfo() {
        // Pairs the service token with its referer, or returns null when the service has no token.
        final Optional<IToken> token = getService().getTokenWithReferer();
        if (token.isPresent()) {
            final String referer = token.get().getReferer();
            return Pair.of(token.get(), referer);
        }
        return null;
    }

    /**
     * Find operation.
     * 
     * @param geomService
     *            the geom service
     * @param op
     *            the op
     * @return the wfs operations
     */
    private static WfsOperations findOperation(final WfsCapabilities<? extends Result> geomService,
            final WfsRequestType op) {

        if (geomService.getOperations() == null) {
            return null;
        }
        for (final WfsOperations operation : geomService.getOperations()) {
            // Compares by identity against the requested type and returns the first match. It
            // returns null when the operation list is null or has no match.
            if (operation.getServiceInfo() == op) {
                return operation;
            }
        }

        return null;
    }

    /**
     * Builds the url.
     * 
     * @param geomService
     *            the geom service
     * @param op
     *            the op
     * @return the string
     */
    private static String buildUrl(final WfsCapabilities<? extends Result> geomService, final WfsRequestType op,
            final RequestMethod method) {

        final WfsOperations operation = BaseWfsRequest.findOperation(geomService, op);

        if (operation == null) {
            return null;
        }
        // Uses the override method when one is given, else the operation's supported method, to
        // pick which of the operation's URLs is returned.
        return operation.getValueFor(method == null ? operation.getSupportedMethod() : method);
    }
}
