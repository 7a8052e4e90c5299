package com.tormerel.rest.api.toc;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.WebsessionCheck;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.ServiceUrlBuilder;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.agsrest.map.layertree.FeatureLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.comm.measure.Range;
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
 * Supports serialization of the following MapDocument implementations:
 * <ul>
 * <li>MapDescription (ArcGIS REST map service)</li>
 * </ul>
 */
@Singleton
@Path("/user-toc-state")
@Tag(name = "user toc state")
public class UserTocStateResource implements UserTocServiceAccess {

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
		if (!isSessionValid(WebsessionIds.fromIdentifier(webSessionId))) {
			// The response status is 401 although the API documentation lists only 200 and 404.
			return unauthorizedResponse();
		}

		return buildTocResponse(WebsessionIds.fromIdentifier(webSessionId), SubsessionIds.fromIdentifier(subsessionId));
	}

	private static boolean isSessionValid(SessionState websessionId) {
		return new WebsessionCheck().setWebsessionId(websessionId).matches();
	}

	private static Response unauthorizedResponse() {
		return CommonResponses.withStatus(
				Response.Status.UNAUTHORIZED, 
				new ErrorDto(
						"unauthorized", "No valid websession for the user found."));
	}

	/**
	 * Any failure in lookup or conversion, including a missing websession, subsession or TOC, is
	 * logged and reported as 404.
	 */
	private Response buildTocResponse(SessionState websessionId, SessionContext subsessionId) {
		try {
			WebSessionManager wsm = ApplicationLifecycle
					.getInjector().getInstance(WebSessionManager.class);

			// A missing websession throws and lands in the catch below; a missing subsession is null
			// and fails on the attribute check.
			Session subsession = wsm.findWebsession(websessionId)
					.orElseThrow(() -> ThrowableUtil.create( "failed to find websession"))
					.get(subsessionId);

			// Without a stored TOC there is nothing to serialize, so this is treated like a
			// missing session.
			if (!subsession.hasAttribute(SessionAttribute.ID.TOC)) {
				throw ThrowableUtil.create( "failed to find toc in session");
			}

			// Register the subsession before reading the TOC context so getTocService resolves
			// against it; cleanup afterwards releases that binding.
			Subsessions.setCurrentSession(subsession);
			List<UserServiceState> userServiceStates = new ArrayList<>();
			try {
				UserTocSession tm = getTocService().getUserToc();

				for (MapDocument<?> service : tm.getLayers()) {
					toServiceState(service).ifPresent(userServiceStates::add);
				}
			} finally {
				// Cleanup runs whether or not an exception is thrown between register and here.
				Subsessions.clearCurrent();
			}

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
	protected static Optional<UserServiceState> toServiceState(MapDocument<?> service) {
		// Only MapDescription is supported; other services yield empty and are left out of
		// the response list.
		if (service instanceof MapDescription) {
			ServiceSource<LocalServiceType> ds = ((MapDescription) service).getService();
			// The state is cast to MapDescription as well, so a service whose state is
			// another type throws ClassCastException.
			MapDescription state = (MapDescription) service.snapshot();

			UserServiceState serviceState = new UserServiceState(
					ServiceUrlBuilder.build(ds.getUrl(), ds.getServiceName(), Enum_Server.MAP_SERVER));
			serviceState.setVisible(state.getRenderOptions().isVisible());
			serviceState.setServiceName(ds.getServiceName());

			// Layers that are not FeatureLayer instances are silently dropped from the params.
			for (MutableTocLayer<LocalServiceType> layer : state.getLayers()) {
				if (layer instanceof FeatureLayer) {
					serviceState.getParams().add(toLayerParameter((FeatureLayer) layer));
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
	protected static LayerParameter toLayerParameter(FeatureLayer layer) {
		FeatureTextProvider def = layer.getLayerState();
		Range<Double> scaleRange = layer.getFeatureLayer().getScaleRange();

		LayerParameter p = new LayerParameter();
		p.setDefinitionExpression(def.getDescription());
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
