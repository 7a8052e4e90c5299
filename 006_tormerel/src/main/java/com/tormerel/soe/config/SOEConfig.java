package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.sgc.SYN_CONFIG;
import com.tormerel.comm.beans.sgc.Syn_State_Config;
import com.tormerel.comm.beans.sgc.Type_Handler;
import com.tormerel.comm.json.JSONBinderEx;
import com.tormerel.handler.GatewayContext;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SOEProperties;
import com.tormerel.soe.SOEProperty;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SOEConfig.
 * 
 * The SOEConfig holds the configuration for the SynSOEGateway.
 * 
 */
public class SOEConfig {
	
	/** The name of basic SOE operation */
	public final static String SOE_BASE = "soe_base";

	private final String configPath;
	private final List<ASOEOperation> soeOperations;
	private final List<SOEStatusResource> soeStatusResources;
	private final SOERootResource soeRootResource;
	private final SYN_CONFIG sgcConfig;

	private final JSONBinderEx<SYN_CONFIG> synConfigContext;

	/**
	 * Constructor to initialize the SOEConfig.
     *
     * @param soeProperties properties of the SOE
	 */
	public SOEConfig(SOEProperties soeProperties) {

		// read properties
		final SOEProperty configPathProp = soeProperties.getProperty("config");

		// default config path?
		synConfigContext = new JSONBinderEx<>(new GatewayContext(), SYN_CONFIG.class);
		// These temporaries let the final fields be assigned exactly once.
		String configPath_int = null;
		SYN_CONFIG sgcConfig_int = null;
		if (null != configPathProp) {
			// user configured via properties
			configPath_int = configPathProp.getValue();
			// A file that cannot be read or bound does not fail construction; readSynConfig falls
			// back to the default config.
			sgcConfig_int = readSynConfig(configPath_int);
		} else {
			// using default configuration
			configPath_int = "default";
			sgcConfig_int = getDefaultConfig();
		}
		configPath = configPath_int;
		sgcConfig = sgcConfig_int;

		// init soe basic structures
		soeOperations = new ArrayList<>();
		// soe_base is always the only built-in operation: JSON output only and POST only.
		soeOperations.add(new SOEOperationDynamic(SOE_BASE, ASOEOperation.OUT_JSON_ONLY, true));
		soeRootResource = new SOERootResource(this);
		// Starts empty; status resources appear only through addStatusResource.
		soeStatusResources = new ArrayList<>();
	}

	/**
	 * Returns the {@link SOERootResource}.
	 * 
	 * @return the {@link SOERootResource}
	 */
	public SOERootResource getSoeRootResource() {
		return soeRootResource;
	}

	/**
	 * Adds the given {@link SOEStatusResource} to this configuration.
	 * 
	 * @param soeStatusResource
	 *            the {@link SOEStatusResource} to add
	 */
	public void addStatusResource(SOEStatusResource soeStatusResource) {
		soeStatusResources.add(soeStatusResource);
	}

	/**
	 * Returns the path to the configuration of the SOE.
     *
	 * @return the path to the configuration of the SOE
	 */
	public String getConfigPath() {
		return configPath;
	}

	/**
	 * Returns the {@link SYN_CONFIG} that is active with this SOE.
	 * 
	 * @return the {@link SYN_CONFIG}
	 */
	public SYN_CONFIG getSgcConfig() {
		return sgcConfig;
	}

	/*
	 * Reads the {@link SYN_CONFIG} associated with the SOE.
	 */
	private SYN_CONFIG readSynConfig(String configPath) {

		// read config
		try {
			return synConfigContext.bindFile(new GatewayContext(), configPath);
		} catch (Throwable th) {
			ARootLog.getInstance().severe(
					ELogCategory.SOE,
					ContextRuntimeException.create(th, ELogCode.ERROR_INIT,
							"failed to unbind config from file (filePath: %s), using default config instead", configPath));
		}
		// fallback to default config
		return getDefaultConfig();
	}

	/*
	 * Gets Default {@link SYN_CONFIG} instance
	 */
	private static SYN_CONFIG getDefaultConfig() {

		// default for all configuration enabled binding
		final SYN_CONFIG sgcConfig = new SYN_CONFIG();
		final Syn_State_Config sscConfig = new Syn_State_Config();

		Type_Handler sscFactory = new Type_Handler();
		sscFactory.setClazz("com.tormerel.handler.HandlerFactoryImplSSC");
		sgcConfig.getHandlers().add(sscFactory);
		sgcConfig.setSyn_State_Config(sscConfig);
		ARootLog.getInstance().info(ELogCategory.SOE, "Initializing SynerGIS SOE Gateway using default configuration!");
		return sgcConfig;
	}

	/**
	 * Returns all SOE operations.
	 * 
	 * @return all SOE operations
	 */
	public List<ASOEOperation> getSoeOperations() {
		return soeOperations;
	}

	/**
	 * Returns all {@link SOEStatusResource}.
	 * 
	 * @return all {@link SOEStatusResource}
	 */
	public List<SOEStatusResource> getSoeStatusResources() {
		return soeStatusResources;
	}

	/**
	 * Returns a {@link JSONObject} describing the schema of the SOE.
	 * 
	 * @return a {@link JSONObject} describing the schema of the SOE
	 */
	public JSONObject getSchemaJO() {

		JSONObject rootResourceJO = soeRootResource.getRootResourceJO();
		JSONArray ops = new JSONArray();
		for (ASOEOperation soeOperation : soeOperations) {

			// create operation JSONObject
			JSONObject operationJO = soeOperation.createOperationJO();
			ops.put(operationJO);
		}
		rootResourceJO.put("operations", ops);
		// The "resources" key is left out entirely when there are no status resources, instead of
		// being written as an empty array.
		if (soeStatusResources.size() > 0) {
			JSONArray resources = new JSONArray();
			for (SOEStatusResource soeStatusResource : soeStatusResources) {
				resources.put(soeStatusResource.getResourceJO());
			}
			rootResourceJO.put("resources", resources);
		}
		return rootResourceJO;
	}

	/**
	 * Resolves an implementation path; relative paths are joined with the
	 * configuration path of the SOE.
	 * 
	 * @param soeImplPath
	 *            the implementation path
	 * @return the resolved path
	 */
	public static final String resolveSoeImplPath(String soeImplPath) {

		// is absolute?
		if (!FileUtil.isRelative(soeImplPath)) {
			return soeImplPath;
		}

		// relative: resolve against the config path
		String soeConfigPath = SynSOEGateway.getInstance().getConfigPath();
		if (null == soeConfigPath) {
			// Relative paths can only be resolved after construct has set the config path on the
			// singleton.
			throw new IllegalStateException("Path to configuration of the SOE is not available (is null)");
		}
		return FileUtil.join(soeConfigPath, soeImplPath);
	}
}
