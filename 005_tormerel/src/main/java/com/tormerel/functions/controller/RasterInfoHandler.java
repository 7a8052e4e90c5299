/*
 * Returns the raster values at a single clicked point for a layer configured for raster info in
 * the active project. The request's selection must be a single point. Its layer reference is
 * matched against the raster-info layer configuration, and the first matching layer's map service
 * identifies raster values at that point. Up to three values are formatted with the project's
 * decimal places and returned with the configured unit. Small package-private methods wrap the
 * session lookups used here.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_RASTERINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RASTERINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.usergroup.ActiveGroup;
import com.tormerel.core.authorization.usergroup.ProjectUserGroup;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParseException;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.SelectionUtil;

import java.text.DecimalFormat;
import java.util.Map;

public class RasterInfoHandler extends AbstractRequestController
{
	private static final long serialVersionUID = -200296371380076839L;

	/**
	 * Marks a missing value; formatValue returns it unchanged rather than trying to parse it.
	 */
	private static final String EMPTY_VALUE      = "-";

	@Override
	public void process(final Request oCC_Request, final RES_Client oCC_Response)
	{
		queryRasterInfo((GET_RASTERINFO_Client) oCC_Request, oCC_Response);
	}

	public void queryRasterInfo(final GET_RASTERINFO_Client request, final RES_Client response)
	{
		final IPointColl selection = SelectionUtil.toPointColl(request.getSELECTION());
		// Any geometry other than a single point is rejected before any layer lookup.
		if (!(selection instanceof IPointCollSinglepoint))
		{
			throw ThrowableUtil.create("invalid geometry, must be a point ("
					+ request.getSELECTION().getGEOMETRY().getGeometry() + ")", null);
		}

		final TextIdentifier layerMapping = LayerMappingResolver.resolve(request
				.getSELECTION());
		final Map<ConfigurableUserLayer, RASTERINFO_LAYER_Config> rasterInfoLayers = getAuthorization()
				.getLayers().getRasterInfoLayers();
		// A null map, or one with no matching layer, falls through to the not-allowed error at the
		// end of the method.
		if (rasterInfoLayers != null)
		{
			for (final ConfigurableUserLayer layer : rasterInfoLayers.keySet())
			{
				final RASTERINFO_LAYER_Config layerConfig = rasterInfoLayers.get(layer);
				final LayerMapping lmapping = LayerMappingFactory.create(layerConfig);
				// Only the first layer whose mapping equals the requested one is used; the method
				// either returns or throws inside this branch.
				if (lmapping.getLayer().equals(layerMapping))
				{
					final LayerSource<?> mapService = MapServiceResolver
							.getMapServiceFromResource(lmapping);
					final SpatialLayer<?> service = getMapService(mapService);
					if (service instanceof MapService)
					{
						final MapService agsService = (MapService) service;
						// The layer's service layer is cast to a plain-kind layer and passed with
						// the point; the result is the raw value strings.
						final String[] rasterinfo = agsService.getRasterIdentifier().identify(
								(BaseLayer<PlainKind>) layer.getServiceLayer(), (IPointCollSinglepoint) selection);

						// An empty result, as judged by Objects.isVoid, is an error that names the
						// service layer.
						if (Objects.isVoid(rasterinfo))
						{
							throw ThrowableUtil.create("Rasterinfo not available ("
									+ layer.getServiceLayer().getName() + ")", null);
						}

						final DecimalFormat  formatter = createDecimalFormat();
						final RASTERINFO_Client rasterinfoClient = new RASTERINFO_Client();
						// Values are set by position: index 0 is read directly, indexes 1 and 2
						// only when the array is long enough, and null entries leave their field
						// unset. For example, a two-element array fills value 0 and value 1 and
						// leaves value 2 empty.
						if (rasterinfo[0] != null)
						{
							rasterinfoClient.setValue_0(formatValue(formatter, rasterinfo[0]));
						}
						if (rasterinfo.length > 1 && rasterinfo[1] != null)
						{
							rasterinfoClient.setValue_1(formatValue(formatter, rasterinfo[1]));
						}
						if (rasterinfo.length > 2 && rasterinfo[2] != null)
						{
							rasterinfoClient.setValue_2(formatValue(formatter, rasterinfo[2]));
						}
						// A missing unit is sent as an empty string rather than left null.
						if (layerConfig.getUnit() != null)
						{
							rasterinfoClient.setUnit(layerConfig.getUnit());
						} else
						{
							rasterinfoClient.setUnit("");
						}
						response.setRASTERINFO(rasterinfoClient);
						
						return;
					}
					// A matching layer whose service does not resolve to a MapService is reported
					// as a map service configuration error.
					throw ThrowableUtil.create("invalid map service configuration ("
							+ mapService.getClass() + ")", null);
				}
			}
		}

		// The message names the active group, the DISPLAY action and the requested layer.
		throw new UncheckedException("The users of the group " + getUserGroup().toString()
				+ " are not allowed to " + EAuthorizableAction.DISPLAY.toString()
				+ " on the layer " + layerMapping, null,
				CLIENT_ERROR_CODE.LAYER_IDENTIFY_NOT_ALLOWED);

	}

	/**
	 * Passes the project's decimal places as both arguments to createFormat, reading them from the
	 * session twice.
	 */
	private DecimalFormat createDecimalFormat()
	{
		return NumberParser2.getInstance().createFormat(getDecimalPlaces(),
				getDecimalPlaces());
	}
	
	int getDecimalPlaces()
	{
		return getAuthorization().getProject().getCopyrightInfo().getNumberFormat().getDecimalPlaces();
	}

	/**
	 * Returns the "-" marker unchanged; otherwise parses the text and formats the number. Text
	 * that fails to parse is logged and returned as given, so "abc" comes back as "abc".
	 */
	protected static String formatValue(final DecimalFormat formatter, final String value)
	{
		if (EMPTY_VALUE.equals(value))
		{
			return EMPTY_VALUE;
		}

		String result = null;
		try
		{
			result = formatter.format(NumberParser.parse(value));
		} catch (final NumberParseException e)
		{
			// keep the unparsable value as it is
			ThrowableUtil.logFailure(Logs.GEOSERVER, "Failed to parse as number: " + value, e);
			result = value;
		}

		return result;
	}

	/**
	 * Requires an active group and project in the session, as provided by GroupProjectSession.
	 */
	AuthorizedProject getAuthorization()
	{
		return GroupProjectSession.requireGroupProject();
	}

	/**
	 * Returns whatever the service resolver reports as available for the source, which the caller
	 * then checks for MapService.
	 */
	SpatialLayer<?> getMapService(final LayerSource<?> platformService)
	{
		SpatialLayer<?> selectedMapService = null;
		selectedMapService = ServiceResolver.INSTANCE.getAvailableService(platformService);
		return selectedMapService;
	}

	ProjectUserGroup getUserGroup()
	{
		return ActiveGroup.get();
	}

}
