package com.tormerel.soe;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.extn.ArcGISExtension;
import com.esri.arcgis.interop.extn.ServerObjectExtProperties;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.server.IServerObjectHelper;
import com.esri.arcgis.system.IObjectActivate;
import com.esri.arcgis.system.IObjectConstruct;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.IRESTRequestHandler;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.DebugConfig;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.context.CleanerUtil;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ServerLog;
import com.tormerel.soe.config.ASOEOperation;
import com.tormerel.soe.config.ISoeResponseProvider;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.soe.config.SOEStatusResource;
import com.tormerel.util.TrackingUtil;

import java.io.IOException;
import java.lang.management.ManagementFactory;

/**
 * SynSOEGateway
 * <p>
 * This class handles ArcGIS Server Object Extension functionality depending on
 * the given configuration. When a REST request is made, it attempts to
 * find a provider that can provide an according response. Before a response is
 * returned REST specific error handling takes place.
 * </p>
 */
@ArcGISExtension
@ServerObjectExtProperties(displayName = "SynerGIS Server Object Extension", description = "SynerGIS general purpose Server Object "
                                																+ "Extension (105.0.2.201901250920)", properties = { "config=C:\\arcgisserver\\directories\\WebOfficeSystem\\syn_soe_ao_gateway.json",
		// common settings
		"comip=127.0.0.1", "comport=12000",
		// plot settings
		"plotlayoutpath=C:\\arcgisserver\\directories\\WebOfficePlotTemplates", "plotresamplingratio=1",
		"plotcleanupinterval=20",
		// epaper settings
		"epaperlayoutpath=C:\\arcgisserver\\directories\\WebOfficeePaperTemplates", "epaperresamplingratio=1",
		"epaperjpgquality=85", "epapercleanupinterval=20",
		// extract settings
		"extractconfigpath=C:\\arcgisserver\\directories\\WebOfficeExport\\Configuration",
		"extractexportpath=C:\\arcgisserver\\directories\\WebOfficeExport\\Export",
		"extractexporturl=http://<myGIS-Server>/WebOfficeExport",
		"extractarchivepath=C:\\arcgisserver\\directories\\WebOfficeExport\\Archive",
		"extractdatafetchpath=syn_default", "extractcleanupinterval=20", "extractmaxarea=syn_default",
		"extractdebug=false", "extractsso=false", "extractumdriver=syn_default", "extractumhost=syn_default",
		"extractumdatabase=syn_default", "extractumuser=syn_default", "extractumpass=syn_default"}, allSOAPCapabilities = { "plot",
		"ePaper", "extract server" })
public class SynSOEGateway implements IServerObjectExtension, IObjectActivate, IObjectConstruct, IRESTRequestHandler {

	/** Serializable version id */
	private static final long serialVersionUID = 2780118411922460204L;

    /** static SYN_DEFAULT indicator */
	private static final String SYN_DEFAULT = "syn_default";
	
	// ------------------------------------------------------------------------
	//  Static methods:
	// ------------------------------------------------------------------------

	private static SynSOEGateway INSTANCE;

	/**
	 * Returns the singleton instance of the <code>SynSOEGateway</code>.
     *
	 * @return the instance of the {@link SynSOEGateway}
	 */
	public static SynSOEGateway getInstance() {
		// Holds whichever instance was constructed last; null until the first constructor call
		// runs.
		return INSTANCE;
	}

	// ------------------------------------------------------------------------
	// Dynamic fields and references:
	// ------------------------------------------------------------------------

	private SOEProperties properties;
	private SOEConfig soeConfig;
	private ASOELifecycleRef<ARootLog> logRef;
	private ASOELifecycleRef<DebugConfig> debugRef;
	private ASOELifecycleRef<RootHandlerFactory> rootHandlerRef;
	private ASOELifecycleRef<ServerObjectRef> soRef;
	private String ID;
    private String service;

    /**
	 * Constructor.
     *
	 * @throws Exception
	 */
	public SynSOEGateway() throws Exception {
		// Published before any lifecycle reference exists, so static callers can reach this object
		// as soon as the constructor starts.
		INSTANCE = this;
		// the lifecycle references share the global ARootLog, DebugConfig and RootHandlerFactory instances
		ARootLog.setInstance(new ServerLog());
		// Each lifecycle reference wraps a shared global instance rather than creating one per
		// SOE, except soRef, which creates its own ServerObjectRef.
		logRef = new ASOELifecycleRef<ARootLog>() {
			@Override
			public ARootLog createLifecycleInstance() {
				return ARootLog.getInstance();
			}
		};
		debugRef = new ASOELifecycleRef<DebugConfig>() {
			@Override
			public DebugConfig createLifecycleInstance() {
				return DebugConfig.getInstance();
			}
		};
		rootHandlerRef = new ASOELifecycleRef<RootHandlerFactory>() {
			@Override
			public RootHandlerFactory createLifecycleInstance() {
				return RootHandlerFactory.getInstance();
			}
		};
		soRef = new ASOELifecycleRef<ServerObjectRef>() {
			@Override
			public ServerObjectRef createLifecycleInstance() {
				return new ServerObjectRef();
			}
		};
	}

	// ------------------------------------------------------------------------
	// IServerObjectExtension:
	// ------------------------------------------------------------------------
    /**
	 * Provides a reference to the <code>IServerObjectHelper</code> instance
	 * from which the Server Object can retrieve a reference back to the MapServer.
	 * The helper is passed on to all lifecycle references.
     *
	 * The <code>ServerObjectHelper</code> lifecycle is:
	 * <ul>
	 *     <li><code>IServerObjectExtension::Init</code>
	 *     <li><code>IObjectConstruct::Construct</code>
	 *     <li><code>IObjectActivate::Activate</code>
	 *     <li><code>... requests are processed</code>
	 *     <li><code>IObjectActivate::Deactivate</code>
	 *     <li><code>IServerObjectExtension::Shutdown</code>
	 *     <li>the object is freed
	 * </ul>
     *
     * @param serverObjectHelper the server object helper
	 * @throws IOException
	 * @throws AutomationException
	 */
	@Override
	public void init(IServerObjectHelper serverObjectHelper) throws IOException, AutomationException {
		ARootLog.getInstance().fine(ELogCategory.SOE, "Initialized %s SOE.", getClass().getName());
		// soRef is initialised first because getServerObject depends on it.
		soRef.init(serverObjectHelper);
		logRef.init(serverObjectHelper);
		debugRef.init(serverObjectHelper);
		rootHandlerRef.init(serverObjectHelper);
	}

	/**
	 * The shut down method is called when the Server Object is being shut down.
	 *
     * @throws IOException
	 * @throws AutomationException
	 */
	@Override
	public void shutdown() throws IOException, AutomationException {
		ARootLog.getInstance().fine(ELogCategory.SOE, "Shutting down %s SOE.", getClass().getName());
		// Shutdown runs roughly in reverse of init and ends with the log, so the other references
		// can still log while they shut down.
		rootHandlerRef.shutdown();
		debugRef.shutdown();
		soRef.shutdown();
		logRef.shutdown();
	}

	// --------------------------------------------------------------------------
	// IObjectActivate:
	// --------------------------------------------------------------------------
	/**
	 * This method is called by ArcGIS Server to indicate that the Server Object
	 * should activate itself.
	 *
     * <p>
	 * It is possible that <code>deactivate</code> gets called on the server object and
	 * then <code>activate</code> gets called on the same object. If this is
	 * the case, you need to restore all the state into the object without loading
	 * any of it from external (to the process) sources.
     * </p>
	 */
	@Override
	public void activate() {
		ARootLog.getInstance().fine(ELogCategory.SOE, "activating %s SOE (%s)", getClass().getName(), System.currentTimeMillis());
		// The log is activated first and deactivated last, so it is available across every other
		// reference's transition.
		logRef.activate();
		soRef.activate();
		debugRef.activate();
		rootHandlerRef.activate();
	}

    

	/**
	 * This method is called by <code>ArcGIS Server</code> to indicate that the
	 * <code>ServerObject</code> should deactivate itself.
     *
	 * <p>
	 * It is possible that <code>deactivate</code> gets called on the object
	 * and then <code>activate</code> gets called on the same server object. If
	 * this happens, you need to restore all the state into the object without
	 * loading any of it from external (to the process) sources.
     * </p>
	 */
	@Override
	public void deactivate() {
		ARootLog.getInstance().fine(ELogCategory.SOE, "deactivating %s SOE (%s)", getClass().getName(), System.currentTimeMillis());
		debugRef.deactivate();
		rootHandlerRef.deactivate();
		soRef.deactivate();
		logRef.deactivate();
	}

	// --------------------------------------------------------------------------
	// IObjectConstruct:
	// --------------------------------------------------------------------------
	/**
	 * The construct method contains the properties the server uses to
	 * initialize the server object.
     *
     * @param properties the SOE properties
	 * @throws IOException
	 * @throws AutomationException
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void construct(IPropertySet properties) throws IOException, AutomationException {
		ARootLog.getInstance().fine(ELogCategory.SOE, "construct called %s SOE.", getClass().getName());
		// Properties are parsed against this class, so the defaults come from the
		// ServerObjectExtProperties annotation above.
		this.properties = new SOEProperties(this.getClass());
		this.properties.parse(properties);
		// The SOEConfig must exist before any construct call below, and before handleRESTRequest,
		// getSchema and getSoePropertyValue, which use soeConfig or properties without a null
		// check.
		soeConfig = new SOEConfig(this.properties);
		soRef.construct(soeConfig);
		logRef.construct(soeConfig);
		debugRef.construct(soeConfig);
		rootHandlerRef.construct(soeConfig);
	}
	
	// --------------------------------------------------------------------------
	// Getter/Setter:
	// --------------------------------------------------------------------------
    /**
	 * Returns the service this SOE runs against, as given by the system
	 * property <code>service</code>.
     *
	 * @return the service name
	 */
	public String getService() {
		// Read lazily and cached; if the system property is absent, the value stays null and the
		// lookup is repeated on every call.
		if (service == null) {
			service = System.getProperty("service");
		}
		return service;
	}

	/**
	 * Returns SOE gateway resource url for the given list of path suffixes.
	 * 
	 * @param pathSuffixes
	 *            an array of path suffixes to be attached to the url
	 * @return the resulting url
	 */
	public static String getSOEGatewayResource(String... pathSuffixes) {
		// Dots in the service name become path segments, e.g. "Folder.Map" gives
		// ".../rest/services/Folder/Map/exts/SynSOEGateway/a/b" for suffixes "a", "b".
		String service = getInstance().getService().replace(".", "/");
		StringBuilder url = new StringBuilder();
		url.append(ServerUtilities.getServerBaseURL()).append("/rest/services").append("/").append(service)
				.append("/exts/").append(SynSOEGateway.class.getSimpleName());
		for (String pathSuffix : pathSuffixes) {
			url.append("/").append(pathSuffix);
		}
		return url.toString();
	}

    /**
	 * Returns the id of this SOE as combination of service and node id.
     *
	 * <p>
	 * The id of the SOE is the Service, the SOE runs against, plus the id of the
	 * server node.
     * </p>
     *
	 * @return the service plus the node id
	 */
	public String getID() {
		
		// Cached after the first call, e.g. "Folder.Map@1234@host". The runtime bean name usually
		// has the form pid@host.
		if (ID == null) {
			final StringBuilder SOEid = new StringBuilder();
			SOEid.append(getService()).append("@")
					.append(ManagementFactory.getRuntimeMXBean().getName()).append("");
			ID = SOEid.toString();
		}
		return ID;
	}

	/**
	 * @return the mapServer
	 */
	public IMapServer getServerObject() {
		return soRef.getLifecycleInstance().getServerObject();
	}
	
	// --------------------------------------------------------------------------
	// IRESTRequestHandler
	// --------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
	@Override
	public byte[] handleRESTRequest(String capabilities, String resourceName, String operationName, String operationInput,
			String outputFormat, String requestProperties, String[] responseProperties) throws IOException, AutomationException {
		ARootLog.getInstance().fine(ELogCategory.SOE, "handleRESTRequest called %s SOE (%s)", this.getClass().getName(), System.currentTimeMillis());
		try {
			// Must run before any handler work so the COM objects created during this request are
			// tracked and released in the finally block.
			CleanerUtil.trackObjectsInCurrentThread();
			ISoeResponseProvider responseProvider = null;
			// Both names empty selects the root resource. A resource name selects a status
			// resource, optionally with one of its operations. An operation name alone selects a
			// top-level operation.
			if (resourceName.equals("") && operationName.equals("")) {	
				responseProvider = soeConfig.getSoeRootResource();				
			} else if (!resourceName.equals("")) {
				outer: for (SOEStatusResource statusResource : soeConfig.getSoeStatusResources()) {
					if (statusResource.getResourceName().equals(resourceName)) {
						if (operationName.equals("")) {
							responseProvider = statusResource;
						} else {
							responseProvider = statusResource.getStatusResourceOperation(operationName);
						}
						// The first status resource with a matching name wins, even if
						// getStatusResourceOperation returned null for it; in that case the error
						// below is thrown.
						break outer;
					}
				}
				if (responseProvider == null) {
					throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS,
							"no StatusResource resolvable for resourceName/operationName"
							+ " (resourceName: %s, operationName: %s)",
							resourceName, operationName);
				}
			} else {
				for (ASOEOperation soeOperation : soeConfig.getSoeOperations()) {
					// There is no break here, so if several operations share a name, the last
					// match is used.
					if (soeOperation.getOperationName().equals(operationName)) {
						responseProvider = soeOperation;
					}
				}				
				if (responseProvider == null) {
					throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS,
							"no SOEOperation resolvable for operationName (operationName: %s)",
							operationName);
				}
			}
			// send response
			return responseProvider.getSOEResponse(operationInput);
						
		} catch (Throwable th) {
			ContextRuntimeException ctxErr = ContextRuntimeException.create(th,  ELogCode.ERROR_HANDLER,
					"failed to handle SOE request (resourceName: %s, operationName: %s)",
					resourceName, operationName);				
			// track and collect error
			Type_Error jsonError = TrackingUtil.getJSONError(ctxErr);
			String message = jsonError.getMessage();
			String[] details = jsonError.getDetails().toArray(
					new String[jsonError.getDetails().size()]);
			ARootLog.getInstance().warn(ELogCategory.SOE, ctxErr);
			return ServerUtilities.sendError(0, message, details).getBytes("UTF-8");
		} finally {
			// release all
			try {
				// Release failures are only logged at debug level, so they can never replace the
				// response or the error already produced.
				CleanerUtil.releaseAllInCurrentThread();
			} catch (Throwable th2) {
				ARootLog.getInstance().debug(ELogCategory.UTIL, "Esri COM objects could be released after request handling: %s",
						th2.getMessage());
			}
		}
	} 
	
	public String getSchema() throws IOException, AutomationException { 
		ARootLog.getInstance().fine(ELogCategory.SOE, "getSchema called for %s SOE.", getClass().getName());
		return soeConfig.getSchemaJO().toString();
	}

	// Matches names case-insensitively against the enum constant name. Returns null both when the
	// property is missing and when its value is the syn_default placeholder.
	public String getSoePropertyValue(ESoeProperty key) {
		for (SOEProperty prop : properties.getProperties()) {
			if (prop.getName().equalsIgnoreCase(key.name()))
				if (!prop.getValue().equals(SYN_DEFAULT))
					return prop.getValue();
		}
		return null;
	}
	
	/**
	 * Returns the path to the configuration of the SOE, or null if the SOE is not constructed yet.
	 * 
	 * @return config path
	 */
	public final String getConfigPath() {
        // Null until construct has run; resolveSoeImplPath relies on this null to detect that the
        // SOE is not constructed yet.
        if (null == soeConfig) {
            return null;
        }
        return soeConfig.getConfigPath();
    }
}
