/*
 * Adds user-supplied AGS REST map and image services to the user's table of contents and reports
 * their tile cache metadata. addAgsRestService validates the URL and resolves credentials from the
 * request or from the project's stored REST list. It then opens a token-aware connection through
 * DefaultServiceProvider. On success it creates a layer with the configured opacity and answers
 * with TOC state and cache info; otherwise it asks for authentication or reports a failure. The
 * initAgs methods do the same layer setup for known services and map the outcome to AgsInitResult.
 * listCacheInfos rebuilds services from stored references to collect their cache info.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.ADD_SERVICE_Client;
import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_REQUIRED_Client;
import com.tormerel.comm.beans.wocomm_cs.Cache_Info;
import com.tormerel.comm.beans.wocomm_cs.GET_ADD_AGSREST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.User_Service_List;
import com.tormerel.comm.beans.wocomm_cs.User_Service_Reference;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.AGS_REST_LIST_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.credentials.SessionCredential;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cache.info.CacheInfoBuilder;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The add AGS REST map handler handles a {@link GET_ADD_AGSREST_Client} message.
 */
public class AddAgsRestHandler extends AbstractRequestHandler<GET_ADD_AGSREST_Client>
		implements UserTocServiceAccess {

	/** SVUID */
	private static final long serialVersionUID = 6736925086451553450L;

	/**
	 * Initialise new map service from ags rest service base url string. Map server and image server URLs are
	 * supported. In addition the cache info of the service is added to the response.
	 * 
	 * @param request
	 *            the request message
	 * @param response
	 *            the RES_Client that will hold the result
	 */
	public void addAgsRestService(GET_ADD_AGSREST_Client request, RES_Client response) {
		// The map service context is read up front because toCacheInfo later needs its primary
		// spatial reference.
		ProjectSession session = ProjectSession.getCurrent();
		Project project = session.getProject();
		MapServiceContext<?> mapServiceContext = project.getMapServiceContext();

		// *** check that the tool is available **
		if (!session.isFunctionalityPermitted((IFunctionality) TOOL.ADD_AGS_REST)) {
			// Without the ADD_AGS_REST tool the request ends with a warning and a user message,
			// and the response is left untouched.
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"adding AGS internet services requires TOOL_ADD_AGS_REST to be available in the project",
					null);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ADD_AGS_REST_NOT_ALLOWED);
			return;
		}

		// Exceptions raised from here on are caught below and become the REST_INIT_FAILED user
		// message, so none leaves this method.
		try {
			// normalize the map service REST URL
			final String mapServiceRestUrl = UrlUtils.normalizeUrl(request.getAgs_Service_Source_Url());

			// *** check that the AGS REST url matches a specific pattern ***
			if (!UrlUtils.isHttpUrl(mapServiceRestUrl)) {
				throw new IllegalArgumentException("service URL is NOT valid.");
			}

			// May be null when no username and password pair can be resolved; the service
			// constructors then receive null.
			Authorization authorization = resolveCredentials(request, project, mapServiceRestUrl);

			TokenServiceConnection builder;
			ServiceSource<?> restService;
			// Map server URLs are tested first, and a URL that is neither a map nor an image
			// server URL is rejected like a non-HTTP one.
			if (UrlUtils.isMapServerUrl(mapServiceRestUrl)) {
				UserRestService userMapService = new UserRestService(request.getAgs_Service_Name(), mapServiceRestUrl,
						authorization);
				builder = DefaultServiceProvider.INSTANCE.getMapService(userMapService);
				restService = userMapService;
			} else if (UrlUtils.isImageServerUrl(mapServiceRestUrl)) {
				UserImageService imageService = new UserImageService(request.getAgs_Service_Name(), mapServiceRestUrl,
						authorization);
				builder = DefaultServiceProvider.INSTANCE.openImageService(imageService);
				restService = imageService;
			} else {
				throw new IllegalArgumentException("service URL is NOT valid.");
			}

			// For named-user logins the username and password are put on the shared
			// NamedUserLoginToken instance before the connection is stopped.
			if (authorization != null && authorization.getTokenType() == LoginType.NAMED_USER) {
				NamedUserLoginToken loginToken = NamedUserLoginToken.getInstance();
				SessionCredential credentials = new SessionCredential(authorization.getUsername(),
						authorization.getPassword());
				loginToken.setToken(credentials);
			}
			builder.stop();

			// There are three outcomes. An available service becomes a layer and an ADD_SERVICE
			// answer. An unavailable one with a usable token status gets AUTHENTICATION_REQUIRED.
			// Anything else throws the connection's error into the catch below.
			if (builder.getRequestBuilder().isAvailable()) {

				MapDocument<?> layer = createLayer(getTocService().getSession(), restService, null, null, -1);
				IMAGE_BLENDING imageBlending = ApplicationContext2.getInstance()
						.getConfigParameter(IMAGE_BLENDING.class);
				// Transparency is configured as a percentage and divided by 100, so a configured
				// value of 40 becomes an opacity of 0.4f.
				layer.getRenderOptions().setOpacity(imageBlending.getTransparency().floatValue() / 100f);

				ADD_SERVICE_Client addService = new ADD_SERVICE_Client();
				// The log key gets the connection's identifier, while the response carries the
				// service source's identifier.
				LogKey.SERVICE.put(builder.getIdentifier());

				addService.setTOC_STATE(new TocStateHandler().buildTocState(request.getClass()));
				addService.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
				// The cache info is null when the service is not queryable or does not support the
				// project's primary spatial reference.
				addService.setCACHE_INFO(toCacheInfo(restService, mapServiceContext));

				addService.setId_Mapservice(restService.getIdentifier());
				response.setADD_SERVICE(addService);

			} else if (builder.getTokenStatus().isUsable()) {
				// authorization is required:
				AUTHENTICATION_REQUIRED_Client request2 = new AUTHENTICATION_REQUIRED_Client();
				response.setAUTHENTICATION_REQUIRED(request2);
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED);
			} else {
				throw builder.getError();
			}

		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"failed to add AGS service (url: " + request.getAgs_Service_Source_Url() + ")", e);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.REST_INIT_FAILED);
			return;
		}
	}

	/**
	 * the possible results of initializing an AGS-based map service.
	 */
	public enum AgsInitResult {
		/** everything is OK */
		INITIALIZED,
		/** the initialization failed because the user has to provide credentials */
		AUTHENTICATION_REQUIRED,
		/** the initialization failed */
		FAILED,
	}

	/**
	 * Opens a known map service and delegates to initializeService. An UncheckedException with the
	 * AUTHENTICATION_REQUIRED code maps to that result, and any other code maps to FAILED. Other
	 * exceptions, including the NullPointerException from unboxing a null initializeCache, also
	 * set the AGSW_INIT_FAILED user message and return FAILED.
	 */
	public AgsInitResult initAgsMapService(UserRestService service, String serverReference, Boolean initializeCache) {
		try {
			TokenServiceConnection builder = DefaultServiceProvider.INSTANCE.getMapService(service);
			return initializeService(service, builder, serverReference, initializeCache.booleanValue());
		} catch (UncheckedException ue) {
			ErrorHandler2.handleThrowable(ue);
			if (ue.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED) {
				return AgsInitResult.AUTHENTICATION_REQUIRED;
			} else {
				return AgsInitResult.FAILED;
			}
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"FAILED :: initialize the AGS map service (url: " + service.getUrl() + ")", e);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.AGSW_INIT_FAILED);
			return AgsInitResult.FAILED;
		}
	}

	/**
	 * Same flow as initAgsMapService, but it opens an image service connection instead.
	 */
	public AgsInitResult initAgsImageService(UserImageService service, String serverReference,
			Boolean initializeCache) {
		try {
			TokenServiceConnection builder = DefaultServiceProvider.INSTANCE.openImageService(service);
			return initializeService(service, builder, serverReference, initializeCache.booleanValue());
		} catch (UncheckedException ue) {
			ErrorHandler2.handleThrowable(ue);
			if (ue.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED) {
				return AgsInitResult.AUTHENTICATION_REQUIRED;
			} else {
				return AgsInitResult.FAILED;
			}
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"FAILED :: initialize the AGS image service (url: " + service.getUrl() + ")", e);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.AGSW_INIT_FAILED);
			return AgsInitResult.FAILED;
		}
	}

	/**
	 * @param serviceReferences
	 *            the services
	 * @return the cache infos of the services that have a cache
	 */
	public static Collection<Cache_Info> listCacheInfos(List<User_Service_Reference> serviceReferences) {
		// The HashSet drops entries that are equal under Cache_Info's equals; null or empty input
		// returns the empty set without reading the session.
		final HashSet<Cache_Info> result = new HashSet<Cache_Info>();

		if (CollectionUtils.isEmpty(serviceReferences)) {
			return result;
		}

		ProjectSession session = ProjectSession.getCurrent();
		Project project = session.getProject();
		MapServiceContext<?> mapServiceContext = project.getMapServiceContext();
		for (User_Service_Reference reference : serviceReferences) {
			User_Service_List type = reference.getType();
			String id = reference.getService_Name();
			String mapServiceRestUrl = reference.getServer();

			Authorization authorization = null;
			// Stored passwords are encrypted and are decrypted for the WEBOFFICE_USER environment;
			// a blank one stays null but is still wrapped in a Password.
			if (reference.getAUTHENTICATION() != null) {
				String password = null;
				if (StringUtils.isNoneBlank(reference.getAUTHENTICATION().getPassword()))
				{
				  password = CryptoUtil.decrypt(
						reference.getAUTHENTICATION().getPassword(),
						ApplicationEnvironmentType.WEBOFFICE_USER);
				}
				
				authorization = AuthorizationFactory.forCredentials(mapServiceRestUrl,
						reference.getAUTHENTICATION().getUsername(), new Password(password));
			} else {
				// Without stored credentials the authorization is looked up by the server URL
				// alone.
				authorization = AuthorizationFactory.forServerName(mapServiceRestUrl);
			}

			// Only the AGS REST and AGS image REST types contribute, each rebuilt with the
			// reference's map service id; other types are skipped, and null cache infos are not
			// added.
			if (type == User_Service_List.SERVICE___USER___AGSREST) {
				CollectionUtils.addIgnoreNull(result, toCacheInfo(
						new UserRestService(id, mapServiceRestUrl, authorization, reference.getId_Mapservice()),
						mapServiceContext));
			} else if (type == User_Service_List.SERVICE___USER___AGSIMAGEREST) {
				CollectionUtils.addIgnoreNull(result, toCacheInfo(
						new UserImageService(id, mapServiceRestUrl, authorization, reference.getId_Mapservice()),
						mapServiceContext));
			}
		}
		return result;
	}

	/**
	 * Resolves the live GeoService for the source. Returns null unless that service is a
	 * QueryableService that supports the context's primary spatial reference; in that case it
	 * builds the info from the service's rendering and the display manager, keyed by the source's
	 * identifier.
	 */
	private static Cache_Info toCacheInfo(ServiceSource<?> sourceService,
			MapServiceContext<?> mapServiceContext) {
		final GeoService service = ServiceDispatcher.INSTANCE.getService(sourceService);
		if (QueryableService.class.isInstance(service)) {
			final QueryableService cacheService = (QueryableService) service;
			if (cacheService.supports(mapServiceContext.getPrimarySpatialReference())) {
				return CacheInfoBuilder.buildCacheInfo(cacheService.getRendering(),
						DisplayManager.getInstance(), sourceService.getIdentifier(), sourceService);
			}
		}
		return null;
	}

	/**
	 * Shared by both initAgs methods: the name becomes the service group name and initializeCache
	 * becomes the renew flag. An unavailable connection with no stored error yields FAILED, while
	 * a stored error is thrown so the caller can map its code.
	 */
	private AgsInitResult initializeService(ServiceSource<?> sourceService, TokenServiceConnection builder,
			String name, boolean initializeCache) {
		if (builder.getRequestBuilder().isAvailable()) {
			MapDocument<?> layer = createLayer(getTocService().getSession(), sourceService, name,
					Boolean.valueOf(initializeCache), -1);
			// apply current transparency to the layer
			IMAGE_BLENDING imageBlending = ApplicationContext2.getInstance()
					.getConfigParameter(IMAGE_BLENDING.class);
			layer.getRenderOptions().setOpacity(imageBlending.getTransparency().floatValue() / 100.0f);
			return AgsInitResult.INITIALIZED;
		} else {
			final UncheckedException error = builder.getError();
			if (error == null) {
				return AgsInitResult.FAILED;
			}
			throw error;
		}
	}

	/**
	 * Returns credentials only when both a username and a password result. A non-blank password in
	 * the request wins. Otherwise the project's AGS REST list is scanned for entries with the same
	 * server URL and username, and the last match's password is used. Example: user u with a blank
	 * password and two matching entries holding p1 then p2 yields u with p2.
	 */
	private static Authorization resolveCredentials(GET_ADD_AGSREST_Client request, Project project,
			String mapServiceRestUrl) {
		String username = null;
		String password = null;
		if (request.getAUTHENTICATION() != null) {
			username = request.getAUTHENTICATION().getUsername();
			if (StringUtils.isNotBlank(request.getAUTHENTICATION().getPassword())) {
				password = request.getAUTHENTICATION().getPassword();
			} else {
				// use the password stored in the project configuration for this server and user
				AGS_REST_LIST_Config agsRestConfig = project.getAgsRestList();
				if (agsRestConfig != null) {
					List<Ags_Rest_Service_Basetype> restServices = agsRestConfig.getREST_BASE_SERVICE();
					for (Ags_Rest_Service_Basetype agsService : restServices) {
						String localUsername = agsService.getUsername();
						if (StringUtils.isNotBlank(localUsername) && agsService.getServer().equals(mapServiceRestUrl)
								&& localUsername.equals(username)) {
							password = agsService.getPwd();
						}
					}

				}
			}
		}

		if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
			return AuthorizationFactory.forCredentials(mapServiceRestUrl, username, new Password(password));
		} else {
			return null;
		}
	}

	/**
	 * Synchronized on the handler, so calls on the same handler create service groups one at a
	 * time; every caller here passes -1 as insertIndex.
	 */
	private synchronized MapDocument<?> createLayer(UserTocSession session, ServiceSource<?> sourceService,
			String name, Boolean renew, int insertIndex) {
		return getTocService().getSession().createServiceGroup(sourceService, name, renew, insertIndex);
	}

	@Override
	public void process(GET_ADD_AGSREST_Client request, RES_Client response) {
		// Called from handle in AbstractRequestHandler; all the work happens in addAgsRestService.
		addAgsRestService(request, response);
	}
}
