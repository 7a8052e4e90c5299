/*
 * Handles a client request to add a WMS service to the user's table of contents (TOC). addWms
 * first checks that the project permits the ADD_WMS tool. It then validates the service URL, looks
 * for a configured service with the same URL, resolves credentials through resolveCredentials and
 * hands a WmsCustomService to initWms. initWms returns one of three Status values. addWms turns
 * that value into a TOC state update, an authentication prompt, or a failure message stored in the
 * session's StatusTracker. Password parameters are masked in URLs before they are logged.
 */
package com.tormerel.functions.controller.wms;

import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_REQUIRED_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_ADD_WMS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.project.WMS_SERVICE_DESC_Config;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.TocStateHandler;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.wms.WmsCustomService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class AddWmsController extends AbstractRequestHandler implements UserTocServiceAccess {
    private static final long serialVersionUID = -6156897948085620834L;

    /**
     * Outcome of initWms: INITIALIZED means the layer group was added to the TOC,
     * AUTHENTICATION_REQUIRED means the service error carried that client code, and FAILED covers
     * every other result.
     */
    public enum Status {
        INITIALIZED,
        AUTHENTICATION_REQUIRED,
        FAILED
    }

    /**
     * Adds a WMS service to the current user's TOC, authenticated by using the credentials optionally supplied in the request.
     * If only a user name is supplied, the credentials of the matching service configuration are used; if no user name is
     * supplied, the credentials are taken from the parameters of the service URL.
     */
    public void addWms (final GET_ADD_WMS_Client request, final RES_Client response) {

        final ProjectSession session = ProjectSession.getCurrent();
        final Project project = session.getProject();

        // When the permission is missing, the else branch only logs a warning and sets
        // ADD_WMS_NOT_ALLOWED, so the response is left unchanged.
        if (session.isFunctionalityPermitted(TOOL.ADD_WMS)) {
            try {
                // The extracted URL is the one matched against the configured services and given
                // to the service; resolveCredentials and the failure logging still read the raw
                // request value.
                String url = UrlUtils.extractHttpUrl( request.getWms_Service_Source_Url() );

                if (!UrlUtils.isHttpUrl(url)) {
                    throw new IllegalArgumentException("service URL is NOT valid.");
                }

                WMS_LIST_Config wmsServices = project.getWmsList();
                WMS_SERVICE_DESC_Config serviceConfig = null;
                String layerGroup = null;

                if(null != wmsServices){
                    // Matching is an exact string comparison; if several entries share the URL the
                    // last one wins, and if none match, serviceConfig stays null, so only request
                    // or URL credentials can apply.
                    for (WMS_SERVICE_DESC_Config wmsDesc : wmsServices.getWMS_SERVICE_DESCS()) {
                        if(wmsDesc.getWms_Url().equals(url)) {
                            serviceConfig = wmsDesc;
                        }
                    }
                }

                // The key is the user name and the value is the password; both are null when no
                // source supplies a user name.
                final SimpleImmutableEntry<String, String> nameAndPassword = resolveCredentials(request, serviceConfig);
                final String username = nameAndPassword.getKey();
                final Password password = new Password(nameAndPassword.getValue());

                Status initWmsResponse = initWms(
                        new WmsCustomService(request.getWms_Service_Name(), url, username, password, layerGroup),
                        "", request.isLayers_Invisible());

                // Only INITIALIZED touches the TOC state; the other two outcomes leave the TOC as
                // it was and set a user message instead.
                switch (initWmsResponse) {
                    case INITIALIZED: //Update the TOC State only When WMS is Initialized successfully
                        response.setTOC_STATE(new TocStateHandler().buildTocState(request.getClass()));
                        response.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
                        break;

                    case AUTHENTICATION_REQUIRED:
                        response.setAUTHENTICATION_REQUIRED(new AUTHENTICATION_REQUIRED_Client());
                        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED);
                        break;

                    case FAILED:
                        // A FAILED result carries no exception, so only the masked URL is logged
                        // together with the WMS_INIT_FAILED message.
                        reportFailure(request, null);
                        break;
                }

            } catch (Exception e) {
                // Any exception from URL validation, the config lookup, credential resolution or
                // building the service ends here, including the IllegalArgumentException for a
                // non-HTTP URL.
                reportFailure(request, e);
            }
		} else{

			ThrowableUtil.logWarning(Logs.GEOSERVER, "adding WMS services requires TOOL_ADD_WMS to be available in the project",null);

			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ADD_WMS_NOT_ALLOWED);
		}
    }

    /**
     * Precedence: a request user name with a non-blank password is used as given. A request user
     * name with a blank password takes both values from the matching configuration, if that
     * configuration has a user name. Anything else falls through to the URL parameters. Example:
     * request name bob with an empty password and a config with user svc yields svc and the config
     * password, not bob.
     */
    private static SimpleImmutableEntry<String,String> resolveCredentials(final GET_ADD_WMS_Client request, final WMS_SERVICE_DESC_Config associatedWmsDesc) {

        String name = null;
        String password = null;

        if (request.getAUTHENTICATION() != null) {

            String reqName = request.getAUTHENTICATION().getUsername();
            String reqPassword = request.getAUTHENTICATION().getPassword();

            if (!StringUtils.isBlank(reqName)) {
                if (!StringUtils.isBlank(reqPassword)) {
                    name = reqName;
                    password = reqPassword;
                }
                // no password given: fall back to the credentials of the configured service
                else if (associatedWmsDesc != null && !StringUtils.isBlank(associatedWmsDesc.getUsername())) {
                    name = associatedWmsDesc.getUsername();
                    password = associatedWmsDesc.getPwd();
                }
            }
        }

        // still no credentials: take them from the parameters of the service URL
        if (name == null) {
            // Parses the raw request URL; a non-blank user parameter brings the password parameter
            // along even when that is blank, while a blank user leaves both results null.
            final Url url = UrlFactory.INSTANCE.parseUrl(request.getWms_Service_Source_Url());
            String user = url.getParamValue(PARAM.user.name(), false);
            String pass = url.getParamValue(PARAM.password.name(), false);
            if (!StringUtils.isBlank(user)) {
                name = user;
                password = pass;
            }
        }

        return new SimpleImmutableEntry<String, String>(name, password);
    }
    /**
     * Common failure path: it logs the request URL with the password masked, attaches the
     * exception when one is given and sets WMS_INIT_FAILED as the user message.
     */
    private static void reportFailure(GET_ADD_WMS_Client request, Exception e) {
        String urlString = maskPassword(request.getWms_Service_Source_Url());
        ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("FAILED :: add WMS service :: url: %s", urlString), e);
        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.WMS_INIT_FAILED);
    }

    // hides the value of a password parameter so that it does not end up in the log
    private static String maskPassword(String url) {
        // Null is passed through so callers can format the result directly.
        if (url == null) {
            return null;
        }
        return url.replaceAll("(?i)([?&]" + Pattern.quote(PARAM.password.name()) + "=)[^&#]*", "$1***");
    }

    /**
     * Builds the service, checks that it is available and on success adds it to the TOC as a layer
     * group; errors come back as a Status instead of being thrown, so callers must check the
     * result.
     */
    public Status initWms(final WmsCustomService service, final String layerGroup, final boolean layersInvisible) {
        try {
            WmsService wmsService = WmsService.create(service);
			// Only an available service gets a TOC entry, so a service that is unreachable or
			// refuses access leaves the TOC untouched.
			if(wmsService.getRequestBuilder().isAvailable()){
				MapDocument<?> wmsLayer = createWmsLayer(getTocService().getSession(), service, layerGroup, layersInvisible, TocStateHelper.getMaxVisibleNodes());
				// set the transparency from the configured image blending
				IMAGE_BLENDING imageBlending = ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class);
				// The configured transparency is a percentage and setOpacity takes a fraction,
				// hence the division: 40 becomes 0.4.
				wmsLayer.getRenderOptions().setOpacity(imageBlending.getTransparency().floatValue()/100);

				return Status.INITIALIZED;
			} else{
				UncheckedException exception = wmsService.getError();
				if (exception != null) {
					// The exception is thrown into this method's own catch below, which maps its
					// error code to AUTHENTICATION_REQUIRED or FAILED.
					throw exception;
				} else {
					return Status.FAILED;
				}
			}
        } catch (UncheckedException e) {
            ErrorHandler2.logException(e);

            // Only this code is treated separately, so the client gets an authentication prompt
            // instead of a failure message.
            if (CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED.equals(e.getCode())) {
                return Status.AUTHENTICATION_REQUIRED;
            } else {
                return Status.FAILED;
            }
        } catch (Exception e) {
            final String urlString = maskPassword(service.getUrl());
            ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("FAILED :: initialize the WMS service - url: %s", urlString), e);
            // Unlike the UncheckedException path, this branch sets the user message itself; addWms
            // then reports the FAILED result as well.
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.WMS_INIT_FAILED);

            return Status.FAILED;
        }
    }

    /**
     * Synchronized on the controller instance, so concurrent calls on the same controller add
     * their service groups one at a time; the group, visibility flag and node limit go unchanged
     * to createServiceGroup.
     */
    private synchronized MapDocument<?> createWmsLayer(UserTocSession tocSession, ServiceSource<?> service, String layerGroup, Boolean layersInvisible, int maxVisibleLayer) {
        return this.getTocService().getSession().createServiceGroup(service, layerGroup, layersInvisible, maxVisibleLayer);
    }

    @Override
    public void process(Request request, RES_Client response) {
        // The cast assumes that only GET_ADD_WMS_Client requests are routed to this handler.
        addWms((GET_ADD_WMS_Client) request, response);
    }
}
