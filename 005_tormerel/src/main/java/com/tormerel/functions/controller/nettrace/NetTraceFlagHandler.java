/*
 * Handles net trace flag requests, placing start or barrier flags on network features and
 * resetting them for a network definition of the current group project. A request passes through
 * the registry's service lookup and then the subaction dispatch. It ends either in a feature
 * search around the clicked point followed by a flag-set update, or in clearing the flag set. The
 * FlagSet obtained through FlagSet.forDefinition holds the flags that later requests for the same
 * definition see. The map is re-rendered into the response only when flags actually change.
 */
package com.tormerel.functions.controller.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_FLAG_Client;
import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_GET_FLAG_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleSearch;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.imaging.ImagingContext;
import com.tormerel.functions.impl.nettrace.service.NetTraceService;
import com.tormerel.functions.impl.nettrace.service.flag.FlagSet;
import com.tormerel.functions.impl.nettrace.service.factory.FlagFactory;
import com.tormerel.functions.impl.nettrace.service.definition.NetDefinition;
import com.tormerel.functions.impl.nettrace.registry.NetTraceRegistry;
import com.tormerel.functions.impl.graphics.selection.BufferResult;
import com.tormerel.functions.impl.graphics.selection.SelectionGraphic;
import com.tormerel.functions.impl.model.nettrace.FlagKind;
import com.tormerel.functions.impl.model.error.ErrorFactory;

import java.util.Optional;

import org.apache.log4j.Logger;

public class NetTraceFlagHandler extends AbstractRequestController
{
	private static final long serialVersionUID = 4326138872100412388L;
	
	/**
	 * Shared net trace logger, used for the warning raised when a barrier hits a start flag.
	 */
	private static final Logger logger = Logs.FUNCTIONS_NETTRACE;


	/**
	 * Entry point: without a configured net trace service the response still gets a flag result,
	 * with success false and an empty net definition id.
	 */
	public void handleFlagRequest(
			GEONIS_NETTRACE_GET_FLAG_Client json,
			RES_Client jsonResponse
			)
	{
		Optional<NetTraceService> oNetTraceService =
				findService();
		
		if (!oNetTraceService.isPresent())
		{
			NetTraceService.reportNotConfigured();
			jsonResponse.setGEONIS_FLAG(emptyFlag());
			return;
		}
		
		
		// A subaction that is not START, BARRIER or RESET throws instead of producing a flag
		// result.
		jsonResponse.setGEONIS_FLAG(dispatchSubaction(oNetTraceService.get(), json, jsonResponse));
	}
	
	
	private static GEONIS_FLAG_Client emptyFlag()
	{
		GEONIS_FLAG_Client emptyFlag = new GEONIS_FLAG_Client();
		emptyFlag.setNetdef_Id("");
		emptyFlag.setSuccess(false);
		return emptyFlag;
	}


	private static Optional<NetTraceService> findService()
	{
		return NetTraceRegistry.findService(GroupProjectSession.requireGroupProject());
	}
	
	
	/**
	 * START and BARRIER share one path and are told apart further down by the subaction.
	 */
	private static GEONIS_FLAG_Client dispatchSubaction(
			NetTraceService netTraceService,
			GEONIS_NETTRACE_GET_FLAG_Client json,
			RES_Client jsonResponse
			)
	{
		switch (json.getSubaction())
		{
			case GEONIS___BARRIER:
			case GEONIS___START:
				return handleStartOrBarrier(netTraceService, json, jsonResponse);
				
			case GEONIS___RESET:
				return handleReset(netTraceService, json, jsonResponse);
				
			default:
				throw ThrowableUtil.createException(String.format("invalid subaction (%s)", json.getSubaction()), null);
		
		}
	}
	
	
	/**
	 * Resolves the net definition, locates the network feature under the clicked point and records
	 * a flag on it. The response image is refreshed only on success.
	 */
	private static GEONIS_FLAG_Client handleStartOrBarrier(
			NetTraceService netTraceService,
			GEONIS_NETTRACE_GET_FLAG_Client json,
			RES_Client jsonResponse
			)
	{
		Optional<NetDefinition> oNetDefinition =
				netTraceService.findNetDefinition(GroupProjectSession.requireGroupProject(), json.getNetdef_Id());
		
		if (!oNetDefinition.isPresent())
		{
			// An unknown net definition id is a hard error rather than a failed flag result.
			throw new IllegalArgumentException(
					"Requested network definition " + json.getNetdef_Id()
					+ " not configured in the GEONIS net trace service " + netTraceService.toString());
		}
		
		// barrier requests are ignored when the net definition does not support barriers
		if (json.getSubaction() == Subaction_List.GEONIS___BARRIER
				&& !oNetDefinition.get().isBarrierSupported())
		{
			// Neither the flag set nor the image is touched, and the empty result has no net
			// definition id or counts set.
			return new GEONIS_FLAG_Client();
		}
		
		
		// Must run before the feature search; a non-point selection throws before any layer is
		// queried.
		IPointCollSinglepoint point = toSinglepoint(json);
		
		Optional<BufferSource> oFeature = findFeature(json, point, oNetDefinition.get());
		
		// Flags are stored in the definition's FlagSet, so they build up across requests until a
		// reset.
		GEONIS_FLAG_Client result = applyFlagResult(json, point, oFeature, FlagSet.forDefinition(oNetDefinition.get()));
		
		if (result.isSuccess())
		{
			GetImageController.renderForUpdate(jsonResponse, false);
		}
		
		return result; 
	}


	/**
	 * Only a single point is accepted; a line or polygon selection throws, with the geometry in
	 * the message.
	 */
	private static IPointCollSinglepoint toSinglepoint(GEONIS_NETTRACE_GET_FLAG_Client json)
	{
		IPointColl geom = SelectionUtil.toPointColl(json.getSELECTION());
		
		if (geom instanceof IPointCollSinglepoint)
		{
			return (IPointCollSinglepoint)geom;
		}
		else
		{
			throw ThrowableUtil
					.createException("invalid geometry, must be a point (" + json.getSELECTION().getGEOMETRY().getGeometry() + ")", null);
		}
	}


	/**
	 * Searches only the first configured start layer for START, and only the first barrier layer
	 * for any other subaction. An empty layer list therefore fails at get(0).
	 */
	private static Optional<BufferSource> findFeature(
			GEONIS_NETTRACE_GET_FLAG_Client json,
			IPointCollSinglepoint point,
			NetDefinition netDefinition)
	{
		SpatialLayer mapService;
		LayerResultQueryDesc describeResourceResult;

		if (json.getSubaction() == Subaction_List.GEONIS___START)
		{
			mapService =
					netDefinition.getStartLayers()
												.get(0)
													.getResource()
													.getMapService();
			
			describeResourceResult =
					new LayerResultQueryDesc(
							MapServiceResolver.getMapServiceFromResource(
									netDefinition.getStartLayers()
													.get(0)
														.getResource()),
							IdentifierFactory.parse(
									netDefinition.getStartLayers()
													.get(0)
														.getResource()
														.getIdentifier()),
							null);
		}
		else
		{
			mapService =
					netDefinition.getBarrierLayers()
												.get(0)
													.getResource()
													.getMapService();
			
			describeResourceResult =
					new LayerResultQueryDesc(
							MapServiceResolver.getMapServiceFromResource(
									netDefinition.getBarrierLayers()
													.get(0)
														.getResource()),
							IdentifierFactory.parse(
									netDefinition.getBarrierLayers()
													.get(0)
														.getResource()
														.getIdentifier()),
							null);
		}
		
		// The layer's map service is cast to MapService for the circle search around the point,
		// whose radius comes from the imaging search tolerance. The first hit wins when several
		// features lie within the circle.
		Optional<GeometryFeature> oFeture =
				((MapService)
						mapService)
							.findFirstFeature(describeResourceResult, new CircleSearch(point).withRadius(searchDistance()));
		
		// Only the feature's description is kept; it is what the flag set keys flags by.
		if (oFeture.isPresent())
		{
			return Optional.of(oFeture.get().getFeatureDescription());
		}
		else
		{
			return Optional.empty();
		}
	}


	/**
	 * Built from the current imaging context's tolerance value and unit, so the search radius
	 * follows the client's tolerance setting.
	 */
	private static Distance searchDistance()
	{
		return new Distance(ImagingContext.current().getSearchTolerance(), ImagingContext.current().getSearchToleranceUnit());
	}


	/**
	 * Turns the search outcome into a flag result. No feature gives a user message and failure;
	 * START always adds a start flag; BARRIER adds a barrier flag unless the feature already
	 * carries a start flag.
	 */
	private static GEONIS_FLAG_Client applyFlagResult(
			GEONIS_NETTRACE_GET_FLAG_Client json,
			IPointCollSinglepoint point,
			Optional<BufferSource> oFeature,
			FlagSet flagSet
			)
	{
		GEONIS_FLAG_Client result = new GEONIS_FLAG_Client();
		
		if (!oFeature.isPresent())
		{
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			result.setSuccess(false);
			
		}
		else if (json.getSubaction() == Subaction_List.GEONIS___START)
		{
			// The start flag is stored as a SelectionGraphic, so the BufferResult from
			// newFlagPoint must be one.
			flagSet.addStartFlag(oFeature.get(), (SelectionGraphic)newFlagPoint(json, point));
			result.setSuccess(true);
		}
		else
		{
			// Placing a barrier on a start feature is refused with a user message and a warning,
			// and the flag set is left unchanged.
			if (!flagSet.isStartFlag(oFeature.get()))
			{
				flagSet.addBarrierFlag(oFeature.get(), newFlagPoint(json, point));
				result.setSuccess(true);
			}
			else
			{
				result.setSuccess(false);
				
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_BARRIER_IS_STARTPOINT);
				ThrowableUtil.logWarning(logger, "the feature is already set as start point", null);
			}
		}
		
		// The net definition id and current counts are filled in on every outcome, failures
		// included; e.g. after two starts and one failed barrier the counts read 2 and 0.
		setNetdefId(flagSet.getNetDefinition(), result);
		setFlagCounts(flagSet, result);
		
		return result;
	}
	
	
	/**
	 * Pairs the clicked point with a flag symbol of the kind matching the subaction.
	 */
	private static BufferResult newFlagPoint(
			GEONIS_NETTRACE_GET_FLAG_Client json,
			IPointCollSinglepoint point
			)
	{
		if (json.getSubaction() == Subaction_List.GEONIS___START)
		{
			return new BufferResult(
					point,
					FlagFactory.create(FlagKind.START));
		}
		
		else if (json.getSubaction() == Subaction_List.GEONIS___BARRIER)
		{
			return new BufferResult(
					point,
					FlagFactory.create(FlagKind.BARRIER));
		}

		// Reached only for subactions other than START and BARRIER, which the callers above never
		// pass in.
		throw ErrorFactory.createException("Unsupported subaction: " + json.getSubaction());
	}

	
	private static void setNetdefId(NetDefinition netDefinition, GEONIS_FLAG_Client jsonResult)
	{
		jsonResult.setNetdef_Id(netDefinition.getId());
	}
	
	
	private static void setFlagCounts(FlagSet flagSet, GEONIS_FLAG_Client jsonResult)
	{
		jsonResult.setCount_Of_Startflags(flagSet.getStartFlags().size());
		jsonResult.setCount_Of_Barrierflags(flagSet.getBarrierFlags().size());
	}


	/**
	 * Clears the definition's flag set and always re-renders, even when no flags were set. An
	 * unknown net definition id throws as in the start/barrier path.
	 */
	private static GEONIS_FLAG_Client handleReset(
			NetTraceService netTraceService,
			GEONIS_NETTRACE_GET_FLAG_Client json,
			RES_Client jsonResponse
			)
	{
		Optional<NetDefinition> oNetDefinition =
				netTraceService.findNetDefinition(GroupProjectSession.requireGroupProject(), json.getNetdef_Id());
		
		if (!oNetDefinition.isPresent())
		{
			throw new IllegalArgumentException(
					"Requested network definition " + json.getNetdef_Id()
					+ " not configured in the GEONIS net trace service " + netTraceService.toString());
		}
		
		FlagSet.forDefinition(oNetDefinition.get()).clear();
		
		GetImageController.renderForUpdate(jsonResponse, false);
		
		
		return successFlagFor(oNetDefinition.get());
	}
	
	
	/**
	 * Reports zero start and barrier flags, matching the flag set just cleared by the reset.
	 */
	private static GEONIS_FLAG_Client successFlagFor(NetDefinition netDefinition)
	{
		GEONIS_FLAG_Client flagResult = new GEONIS_FLAG_Client();
		
		setNetdefId(netDefinition, flagResult);
		flagResult.setCount_Of_Startflags(0);
		flagResult.setCount_Of_Barrierflags(0);
		flagResult.setNetdef_Id(netDefinition.getId());
		
		flagResult.setSuccess(true);
		
		return flagResult;
	}


	@Override
	public void process(Request json, RES_Client jsonResponse)
	{
		// The request must be a flag request; any other Request type fails the cast with a
		// ClassCastException.
		handleFlagRequest((GEONIS_NETTRACE_GET_FLAG_Client)json, jsonResponse);
	}
}
