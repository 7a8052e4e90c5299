package com.tormerel.rest.api.toc;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.Subsession;
import com.tormerel.core.sessionmanagement.SubsessionId;
import com.tormerel.core.sessionmanagement.WebsessionId;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionCleanup;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIdFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.WebsessionIdFactory;
import com.tormerel.core.sessionmanagement.websession.WebsessionValidator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.ServiceUrlBuilder;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.DescriptionSource;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.map.AgsRestMapDescription;
import com.tormerel.functions.geoserver.agsrest.map.layer.RestMapLayer;
import com.tormerel.functions.geoserver.agsrest.map.state.MapStateResolver;
import com.tormerel.functions.geoserver.LayerDefinition;
import com.tormerel.functions.impl.toc.user.UserTocProvider;
import com.tormerel.functions.impl.toc.user.TocManager;
import com.tormerel.measure.ScaleRange;
import com.tormerel.rest.api.toc.dto.LayerParameter;
import com.tormerel.rest.api.toc.dto.UserServiceState;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * REST resource providing the user toc state.
 * <p>
 * Supports serialization of the following MapDescription implementations:
 * <ul>
 * <li>AgsRestMapDescription</li>
 * </ul>
 */
@Singleton
@Path("/user-toc-state")
@Tag(name = "user toc state")
public class UserTocStateResource implements UserTocProvider {

	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;
	
	/**
	 * Gets user toc state.
	 * 
	 * @param webSessionId
	 *            the websession id
	 * @param subsessionId
	 *            the subsession id
	 * @return the map parameters
	 */
	@Path("/")
	@GET
	@Produces( { "application/pjson", "application/gson-json", "application/xml" })
	@Operation(
			summary = "Gets map parameters usable to export ags-rest mapservices" 
		)
	@ApiResponses(value = {
		@ApiResponse(	
			responseCode = "200",
			description = "Successful operation"
		), 
		@ApiResponse(	
			responseCode = "404",
			description = "Session not found" 
		)
	})	
	public Response getUserTocState(
			@Parameter(
				description = "websession", 
				required = true, 
				example = "E5AFDD07EBC327F158F943D6F1528149", 
				in = ParameterIn.QUERY
			)
			@QueryParam("websession") String webSessionId, 
			@Parameter(
				description = "subsession", 
				required = true, 
				example = "57a6aeae-877c-4bfd-a348-228568550bf8", 
				in = ParameterIn.QUERY
			)			
			@QueryParam("subsession") String subsessionId
			) {
		// The raw websession string is parsed twice, here and below; both calls must accept the
		// same input.
		if (!isSessionValid(WebsessionIdFactory.create(webSessionId))) {
			// The response status is 401 although the API documentation lists only 200 and 404.
			return unauthorizedResponse();
		}

		return buildTocResponse(WebsessionIdFactory.create(webSessionId), SubsessionIdFactory.create(subsessionId));
	}

	private static boolean isSessionValid(WebsessionId websessionId) {
		return new WebsessionValidator().validate(websessionId).isValid();
	}

	private static Response unauthorizedResponse() {
		return CommonResponses.error(
				Response.Status.UNAUTHORIZED, 
				new ErrorDto(
						"unauthorized", "No valid websession for the user found."));
	}

	/**
	 * Any failure in lookup or conversion, including a missing websession, subsession or TOC, is
	 * logged and reported as 404.
	 */
	private Response buildTocResponse(WebsessionId websessionId, SubsessionId subsessionId) {
		try {
			WebSessionManager wsm = ApplicationContext
					.getInjector().getInstance(WebSessionManager.class);

			// The websession lookup result is cast to Session; a missing websession throws and
			// lands in the catch below.
			Subsession subsession = ((Session) wsm.findWebsession(websessionId)
					.orElseThrow(() -> ThrowableUtil.createException( "failed to find websession")))
					.getSubsession(subsessionId);

			// Without a stored TOC there is nothing to serialize, so this is treated like a
			// missing session.
			if (!subsession.hasAttribute(SessionAttribute.ID.TOC)) {
				throw ThrowableUtil.createException( "failed to find toc in session");
			}

			// Register the subsession before reading the TOC context so getTocContext resolves
			// against it; cleanup afterwards releases that binding.
			SubsessionCleanup.register(subsession);
			TocManager tm = getTocContext().getTocManager();

			List<UserServiceState> userServiceStates = new ArrayList<>();
			for (MapDescription<?> service : tm.getServices()) {
				toServiceState(service).ifPresent(userServiceStates::add);
			}
			// Cleanup is skipped when an exception is thrown between register and here.
			SubsessionCleanup.cleanup();

			return CommonResponses.ok(userServiceStates);

		} catch (Exception e) {
			ThrowableUtil.logError(Logs.USER, "failed to find websession", e);
			return CommonResponses.NOT_FOUND;
		}
	}

	/**
	 * Converts the given map description into the user toc state.
	 * 
	 * @param service
	 *            the map description
	 * @return the user toc state as layer parameters
	 */
	protected static Optional<UserServiceState> toServiceState(MapDescription<?> service) {
		// Only AgsRestMapDescription is supported; other services yield empty and are left out of
		// the response list.
		if (service instanceof AgsRestMapDescription) {
			DescriptionSource ds = ((AgsRestMapDescription) service).getSource();
			// The state is cast to AgsRestMapDescription as well, so a service whose state is
			// another type throws ClassCastException.
			AgsRestMapDescription state = (AgsRestMapDescription) service.getState();

			UserServiceState serviceState = new UserServiceState(
					ServiceUrlBuilder.build(ds.getServerUrl(), ds.getServiceName(), Enum_Server.MAP_SERVER));
			serviceState.setVisible(state.getVisibility().isVisible());
			serviceState.setServiceName(ds.getServiceName());

			// Layers that are not MapLayer instances are silently dropped from the params.
			for (RestMapLayer layer : MapStateResolver.resolve(state).getLayers()) {
				if (layer instanceof MapLayer) {
					serviceState.getParams().add(toLayerParameter((MapLayer) layer));
				}
			}

			return Optional.of(serviceState);
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Converts the given layer into a layer parameter.
	 * 
	 * @param layer
	 *            the layer
	 * @return the layer parameter
	 */
	protected static LayerParameter toLayerParameter(MapLayer layer) {
		LayerDefinition def = layer.getLayerDefinition();
		ScaleRange scaleRange = layer.getLayerInfo().getScaleRange();

		LayerParameter p = new LayerParameter();
		p.setDefinitionExpression(def.getDefinitionExpression());
		// The layer identifier must be a decimal integer; anything else throws
		// NumberFormatException, which the caller turns into 404.
		p.setId(Integer.parseInt(layer.getIdentifier()));
		// Min and max are swapped on purpose: scale values are denominators, so the range maximum
		// (e.g. 50000) is the smallest visible scale and becomes minScale.
		p.setMinScale(scaleRange.getMax());
		p.setMaxScale(scaleRange.getMin());
		return p;
	}
}
