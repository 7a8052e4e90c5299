/*
 * Base for an OGC service handler bound to one ServiceConnection, which alone decides its hash
 * code. The constructor takes HTTP headers from the connection's provider and builds a Basic
 * header builder when both user name and password are set. initialize() checks the capabilities
 * DOM root against the parser's bound type and unmarshals it. It then calls the subclass hook
 * parseCapabilities; on success the status becomes AVAILABLE, otherwise NOT_VALID and an exception
 * is thrown. The status is also set by setInitializationError and is mapped to a resource status
 * by getResourceStatus. Authentication is chosen later, either from a server challenge header
 * (Basic or Digest) or by turning on token auth, which enables the two token getters.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Reflect;
import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.AuthenticationType;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.core.util.net.http.DefaultHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.core.util.xml.XmlSchema2;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.SpatialQueryService;
import com.tormerel.functions.geoserver.agsrest.token.ShortLivedTokens;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.cache.CacheBase;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.cache.TileCacheSource;
import com.tormerel.functions.geoserver.ogc.request.OgcDocumentImporter;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ogc.request.OgcServerException;
import com.tormerel.functions.geoserver.ogc.request.OgcVersionException;
import com.tormerel.functions.geoserver.ogc.request.ServiceExceptionResponse;
import com.tormerel.functions.geoserver.ows.VendorCapabilityProvider;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class OgcService<C extends CacheBase, T extends ServiceCategory>
implements
	SpatialQueryService<T>,
	TileCacheSource<C>
{
	private final HttpHeaders2 httpHeaders;
	private final ConfigReferenceRegistry config;
	/**
	 * EPSG references collected during capabilities parsing; being a HashSet, equal references are
	 * kept once and no order is kept, which is why initialize sorts the codes before logging them.
	 */
	private Set<EpsgReference> spatialReferences = new HashSet<EpsgReference>();
	/**
	 * Set only in setInitializationError, as a wrapped error; getVersionNumber inspects it for an
	 * OgcVersionException.
	 */
	private UncheckedException initializationError;
	/**
	 * Null until a status is set; getResourceStatus treats null as still initializing.
	 */
	private ServiceStatus availability;
	/**
	 * Set by initialize before parseCapabilities runs, so the subclass hook can read the document
	 * through getDescriptor.
	 */
	private C capabilities;
	private final ServiceConnection<T> serviceConnection;
	/**
	 * Turned on only by setAuthType(TOKEN); both token getters return empty while it is false.
	 */
	private boolean tokenAuthEnabled;
	/**
	 * Null unless the connection supplied both a non-blank user name and a non-empty password.
	 */
	private BasicAuthHeaderBuilder authorization;
	/**
	 * Chosen from a challenge header in setAuthenticationHeader and null until then.
	 */
	private Authentication<?> authenticationHandler;

	public OgcService(final ServiceConnection<T> serviceConnection)
	{
		this.serviceConnection = serviceConnection;
		config = new ConfigReferenceRegistry();
		authenticationHandler = null;
		// Headers come from the provider's connection when the provider is a WmsServiceBase; any
		// other provider gets a new DefaultHttpHeaders.
		if (serviceConnection.getProvider() instanceof WmsServiceBase)
		{
			httpHeaders = ((WmsServiceBase<?>) serviceConnection.getProvider()).getConnection();
		}
		else
		{
			httpHeaders = new DefaultHttpHeaders();
		}
		final String user = this.serviceConnection.getUsername();
		final Password password = this.serviceConnection.getPassword();
		// A blank user name or an empty password leaves authorization null, so hasAuthorization
		// returns false; getPassword must not return null, as isEmpty is called on it.
		if (StringUtils.isNotBlank(user) && !password.isEmpty())
		{
			authorization = new BasicAuthHeaderBuilder(user, password);
		}
	}

	public boolean hasAuthorization()
	{
		return authorization != null;
	}

	public Optional<IToken> getTokenWithReferer()
	{
		// Without token auth no lookup is made; an exception from the lookup is logged at debug
		// level and yields an empty Optional instead of reaching the caller.
		if (usesTokenAuth())
		{
			try
			{
				return Optional.ofNullable(TokenUtil.getToken(getServiceConnection()));
			}
			catch (final Exception e)
			{
				ThrowableUtil.logDebug(Logs.GEOSERVER,
					String.format("FAILED :: get token with referer for service connection %s",
						getServiceConnection()),
					e);
			}
		}
		return Optional.empty();
	}

	public Optional<IShortLivedToken> getToken()
	{
		// Same pattern as getTokenWithReferer but through ShortLivedTokens; a null token also
		// gives an empty Optional.
		if (usesTokenAuth())
		{
			try
			{
				return Optional.ofNullable(ShortLivedTokens.getShortLivedToken(getServiceConnection()));
			}
			catch (final Exception e)
			{
				ThrowableUtil.logDebug(Logs.GEOSERVER,
					String.format("FAILED :: get token without referer for service connection %s",
						getServiceConnection()),
					e);
			}
		}
		return Optional.empty();
	}

	public abstract VersionNumberMisc getVersion();

	public abstract OgcParameter getCapabilitiesType();

	public abstract ServiceType getType();

	public abstract FilterOperators getFilterOperators();

	public abstract List<? extends VendorCapabilityProvider> getOperations();

	/**
	 * Supplies the bound capabilities type and the XML schema context that initialize and
	 * unmarshal work with.
	 */
	protected abstract ClassBinding<C> getParser();

	/**
	 * Runs after the capabilities field is set and before the EPSG codes in the reference set are
	 * logged, so references added here appear in that log line.
	 */
	protected abstract void parseCapabilities(TimedAction t);

	public ServiceConnection<T> getServiceConnection()
	{
		return serviceConnection;
	}

	@Override
	public final String getIdentifier()
	{
		return serviceConnection.getIdentifier();
	}

	@Override
	public final ConfigReferenceRegistry getServiceSettings()
	{
		return config;
	}

	@Override
	public final ServiceStatus getRequestBuilder()
	{
		// Returns the availability status, which is null before any status has been set.
		return availability;
	}

	@Override
	public final UncheckedException getError()
	{
		return initializationError;
	}

	@Override
	public UncheckedException getWarning()
	{
		return null;
	}

	@Override
	public final Resource_Status getResourceStatus()
	{
		// A null status, seen before initialize or setInitializationError has run, counts as
		// initializing. Example: after a failed initialize the status is NOT_VALID, which has no
		// case of its own, so the default branch gives INVALID.
		if (getRequestBuilder() == null)
		{
			return Resource_Status.INITIALIZING;
		}
		switch (getRequestBuilder())
		{
			case NOT_INITIALIZED:
				return Resource_Status.INITIALIZING;
			case AVAILABLE:
				return Resource_Status.INITIALIZED;
			case NOT_ALIVE:
				return Resource_Status.UNAVAILABLE;
			default:
				return Resource_Status.INVALID;
		}
	}

	@Override
	public void start()
	{
	}

	@Override
	public final C getDescriptor()
	{
		return capabilities;
	}

	@Override
	public final void stop()
	{
		final ServiceConnection<T> mapServiceConnection = getServiceConnection();
		// Locks on the connection object so that unregister and resolveService run as one step
		// against other code synchronizing on the same connection.
		synchronized (mapServiceConnection)
		{
			mapServiceConnection.getServiceHolder().unregister();
			mapServiceConnection.resolveService();
		}
	}

	@Override
	public boolean getInitError()
	{
		return true;
	}

	@Override
	public HttpHeaders2 getConnector()
	{
		return httpHeaders;
	}

	public final void setInitializationError(final UncheckedException error)
	{
		// A null error only resets the status to NOT_INITIALIZED and leaves initializationError as
		// it was; a non-null one is wrapped, logged, stored, and marks the service NOT_ALIVE.
		if (error == null)
		{
			setAvailability(ServiceStatus.NOT_INITIALIZED);
		}
		else
		{
			initializationError =
				ThrowableUtil.<UncheckedException> create("OGC service not negotiable", error);
			initializationError.log();
			setAvailability(ServiceStatus.NOT_ALIVE);
		}
	}

	/**
	 * @param epsgRef
	 */
	public final void addSpatialReference(final EpsgReference epsgRef)
	{
		spatialReferences.add(epsgRef);
	}

	/**
	 * @param key
	 * @return the first {@link EpsgReference} compatible with the requested EPSG code,
	 *         <code>null</code> otherwise.
	 */
	public final EpsgReference findSpatialReference(final int key)
	{
		// Returns the first compatible reference in HashSet iteration order, so when several
		// references match, which one comes back is not fixed.
		for (final EpsgReference ref : spatialReferences)
			if (SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(key, ref.getEPSGCode()))
			{
				return ref;
			}
		return null;
	}

	/**
	 * @param dom
	 *            the DOM resolved from the service capabilities request, to work with
	 * @param integration
	 *            the timed call executor instance for logging messages
	 */
	public void initialize(final ServiceExceptionResponse dom, final TimedAction integration)
	{
		C xml = null;
		final Class<C> type = getParser().getType();
		final String rootElement = Reflect.getRootElementName(type);
		integration.recordNested(String.format("SERVICE INIT :: root name: %s", rootElement));
		// Unmarshalling is tried only when the DOM root name equals the root element bound to the
		// parser's type; any other root leaves xml null and leads to the failure branch.
		if (dom.getRootName().equals(rootElement))
		{
			xml = unmarshal(dom, type, integration);
		}
		if (xml != null)
		{
			capabilities = xml;
			integration.recordNested("SERVICE INIT :: parsing capabilities ...");
			parseCapabilities(integration);
			// Codes are copied and sorted only for the log line; for example, a set holding 4326
			// and 3857 is logged as [3857, 4326].
			final List<Integer> epsgCodes = new ArrayList<Integer>(spatialReferences.size());
			for (final EpsgReference ref : spatialReferences)
			{
				epsgCodes.add(Integer.valueOf(ref.getEPSGCode()));
			}
			Collections.sort(epsgCodes);
			integration.record(String.format("SERVICE INIT :: EPSG codes found: %s", epsgCodes));
			integration.record("SERVICE INIT :: OK");
			setAvailability(ServiceStatus.AVAILABLE);
		}
		else
		{
			integration.recordNested("SERVICE INIT :: FAILED :: no XML available :: handling error ...");
			// The status is set before throwing, so getResourceStatus reports INVALID afterwards.
			setAvailability(ServiceStatus.NOT_VALID);
			// A service exception carried in the response is rethrown as it is; otherwise a new
			// exception naming the root node the service sent is thrown.
			if (dom.isServiceException())
			{
				integration.recordNested("SERVICE INIT :: FAILED :: exception found in response.");
				throw dom.getServiceException();
			}
			final String root = dom.getRootName();
			final String fail =
				String.format("SERVICE INIT :: FAILED :: NO exception found in response :: service delived root node: %s", root);
			integration.recordNested(fail);
			throw ThrowableUtil.<UncheckedException> create(fail, null);
		}
	}

	public List<ISpatialReference> getSpatialReferences()
	{
		// Builds a new list on each call, so callers can change it without touching the internal
		// set; the EpsgReference objects themselves are the same ones held in the set.
		final List<ISpatialReference> sref = new ArrayList<ISpatialReference>();
		for (final EpsgReference ref : getSpatialReferences2())
		{
			sref.add(ref);
		}
		return sref;
	}

	/**
	 * @return the authenticationHandler
	 */
	@SuppressWarnings("rawtypes")
	public final Authentication getAuthenticationHandler()
	{
		return authenticationHandler;
	}

	/**
	 * @return the authorization
	 */
	public final BasicAuthHeaderBuilder getAuthorization()
	{
		return authorization;
	}

	public final void setAuthenticationHeader(final String authenticationHeader)
	{
		// The header must not be null. Only the scheme token before the first space picks the
		// handler: for a header such as "Digest realm=x" the scheme is Digest and the whole header
		// goes to DigestAuthentication.
		final String[] split = authenticationHeader.split(" ");
		String auth = "";
		// A header made only of spaces splits into an empty array, which leaves the scheme as an
		// empty string.
		if (ArrayUtils.isNotEmpty(split))
		{
			auth = split[0];
		}
		final AuthenticationType authenticationType = AuthenticationType.fromScheme(auth);
		switch (authenticationType)
		{
			case BASIC:
				authenticationHandler = new BasicAuthentication(authorization);
			break;
			case DIGEST:
				authenticationHandler = new DigestAuthentication(authorization, authenticationHeader);
			break;
			// Every scheme other than BASIC or DIGEST, TOKEN included, ends here with an
			// AssertionError.
			default:
				throw new AssertionError(
					"unknown authentication header value: " + authenticationHeader);
		}
	}

	public final void setAuthType(final AuthenticationType authType)
	{
		// TOKEN is the only accepted value and any other type throws; nothing in this class
		// switches token auth off again.
		if (authType == AuthenticationType.TOKEN)
		{
			tokenAuthEnabled = true;
		}
		else
		{
			throw new AssertionError("unsupported authentication type: " + authType);
		}
	}

	public boolean usesTokenAuth()
	{
		return tokenAuthEnabled;
	}

	public boolean hasRequestError(final AUrlResponse response)
	{
		boolean success = false;
		// Only DOM responses are checked: a service exception found in the wrapped response is
		// logged as a warning and reported as true, while a non-DOM response throws instead of
		// returning.
		if (response instanceof DomResponse)
		{
			final OgcServerException serviceException =
				new ServiceExceptionResponse(response.getResponseCode(), (DomResponse) response, getIdentifier())
					.getServiceException();
			if (serviceException != null)
			{
				ThrowableUtil.logWarning(Logs.GEOSERVER, "OGC Service Request failed :: ", serviceException);
				return true;
			}
		}
		else
		{
			throw ThrowableUtil.create(String.format("No DOM response to the %s request: %s", getType().name(),
				response.getClass()), null);
		}
		return success;
	}

	protected VersionNumberMisc getVersionNumber()
	{
		// The version comes from an OgcVersionException stored as the initialization error when
		// that exception carries a record; every other case gives UNKNOWN.
		if (initializationError instanceof OgcVersionException)
		{
			final OgcVersionException n = (OgcVersionException) initializationError;
			final VersionNumberMisc record = n.getRecord();
			if (record != null)
			{
				return record;
			}
		}
		return VersionNumberMisc.UNKNOWN;
	}

	/**
	 * @return mutable, preferably use {@link #getSpatialReferences()} instead.
	 */
	protected final Set<EpsgReference> getSpatialReferences2()
	{
		return spatialReferences;
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	protected final <G extends CacheBase> G unmarshal(final ServiceExceptionResponse dom,
		final Class<G> clazz,
		final TimedAction integration)
	{
		G o = null;
		try
		{
			integration.recordNested(String.format("SERVICE INIT :: process XML for %s",
				clazz.getSimpleName()));
			final XmlSchema2 getParser = getParser().getContext();
			// The parser's schema context and this service's type configure the importer, and the
			// parsed result is cast unchecked to the requested class.
			final OgcDocumentImporter e = new OgcDocumentImporter(getParser, clazz, getType());
			o = (G) e.parseResponse(dom);
			// Validation warnings and errors are only recorded on the timed action; the parsed
			// object is still returned rather than an exception being thrown.
			if ((!e.hasWarnings()) && (!e.hasErrors()) && (!e.hasFatalErrors()))
			{
				integration.recordNested("SERVICE INIT :: OK :: XML unmarshalled");
			}
			else
			{
				if (e.hasWarnings())
				{
					integration.recordNested("SERVICE INIT :: WARN :: validation warnings occured :: please inspect application log for more details");
				}
				if (e.hasErrors() || e.hasFatalErrors())
				{
					integration.recordNested("SERVICE INIT :: FAILED :: validation errors occured :: please inspect application log for more details");
				}
			}
		}
		catch (final Exception ex)
		{
			// Any exception during parsing is recorded and rethrown wrapped, so parse failures
			// reach the caller as exceptions.
			integration.recordNested(String.format("SERVICE INIT :: FAILED :: unable to process service response: %s",
				ex.getMessage()));
			throw ThrowableUtil.create("unable to process service response", ex);
		}
		return o;
	}

	protected UncheckedException createServiceError(final CacheBase exceptions)
	{
		// The message is the service type, a line separator, and the exception document marshalled
		// to XML with no extra namespace names.
		return ThrowableUtil.create(new StringBuilder(getType().toString()).append(" service error ")
			.append(FileUtil.LINE_SEPARATOR)
			.append(XmlMarshaller.marshalWithNamespaces(exceptions, new QName[0]))
			.toString(),
			null);
	}

	private void setAvailability(final ServiceStatus status)
	{
		availability = status;
	}

	@Override
	public int hashCode()
	{
		// Only the service connection feeds the hash code.
		final HashCodeBuilder builder = new HashCodeBuilder(17, 37);
		builder.append(serviceConnection);
		return builder.toHashCode();
	}

	@Override
	public boolean equals(final Object object)
	{
		// The type check comes first, so null and objects of other classes compare unequal.
		if (!(object instanceof OgcService))
		{
			return false;
		}
		if (this == object)
		{
			return true;
		}
		final OgcService<?, ?> conn = (OgcService<?, ?>) object;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.appendSuper(super.equals(object));
		builder.append(serviceConnection, conn.serviceConnection);
		return builder.isEquals();
	}

	public String toShortString()
	{
		// Compact form for logs: it uses the connection's detail string and only the simple class
		// name of the authentication handler, or n/a when none is set.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("mapServiceConn", serviceConnection.toDetailString());
		builder.append("availability", availability);
		builder.append("authentication",
			authenticationHandler != null ? authenticationHandler.getClass().getSimpleName() : "n/a");
		return builder.toString();
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("mapServiceConn", serviceConnection);
		builder.append("spatialReferences", spatialReferences);
		builder.append("initializationError", initializationError);
		builder.append("availability", availability);
		builder.append("authentication", authenticationHandler);
		builder.append("httpHeaderRequestProperties", httpHeaders);
		return builder.toString();
	}

	@Override
	public ServiceSettings getCapability()
	{
		// The service connection doubles as the settings object returned here.
		return getServiceConnection();
	}
}
