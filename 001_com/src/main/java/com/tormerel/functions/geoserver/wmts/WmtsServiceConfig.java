package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.http.OgcWmtsHeaders;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapservicePropertiesUtil;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A WMTS service whose configuration is read from the project configuration.
 */
public class WmtsServiceConfig extends WmtsMapService
{
	/**
	 * Built once from the configuration in the constructor and returned unchanged by
	 * getConnection.
	 */
	private final HttpHeaders2 httpHeaderProperties;
	private final Mapservice_Properties mapServiceProperties;

	public WmtsServiceConfig(final OGC_MAPSERVICE_WMTS_Config config)
	{
		super(config);

		// Falls back to an empty property set so the MapservicePropertiesUtil lookups below never
		// receive null.
		if (config.getMAPSERVICE_PROPERTIES() != null)
		{
			mapServiceProperties = config.getMAPSERVICE_PROPERTIES();
		}
		else
		{
			mapServiceProperties = new Mapservice_Properties();
		}
		httpHeaderProperties = new OgcWmtsHeaders(config);
	}

	@Override
	public HttpHeaders2 getConnection()
	{
		return httpHeaderProperties;
	}

	@Override
	public String getIdentifier()
	{
		return String.valueOf(getConfiguration().getId_Mapservice());
	}

	@Override
	public String getDescription()
	{
		// A new capabilities wrapper is created on every call, and its layer value, when non-null,
		// becomes the description.
		final WmtsCapabilitiesMapService requester = WmtsCapabilitiesMapService.create(this);
		final IdHolder short_description = requester.createLayerRequest();
		String result = null;
		if (short_description != null)
		{
			result = short_description.getValue();
		}
		// Covers both a null holder and a holder with a null value by resolving the service name
		// bundle from getLocale instead.
		if (result == null)
		{
			result = TextUtil2.resolve(getLocale());
		}
		return result;
	}

	@Override
	public RESOURCE_BUNDLE getLocale()
	{
		return getConfiguration().getServicename();
	}

	@Override
	public RESOURCE_BUNDLE getDefaultBundle()
	{
		return getConfiguration().getMetadata_Baseurl();
	}

	@Override
	public RESOURCE_BUNDLE getExtraBundle()
	{
		return getConfiguration().getMetadata_Shortinfo();
	}

	@Override
	public Service_Copyright_Config getCopyright()
	{
		return getConfiguration().getService_Copyright();
	}

	@Override
	public final String getUsername()
	{
		return getConfiguration().getUsername();
	}

	@Override
	public final Password getPassword()
	{
		// A new Password wrapper is built from the stored value on every call.
		return new Password(getConfiguration().getPwd());
	}

	@Override
	public EImageFormat getImageFormat()
	{
		return MapservicePropertiesUtil.getImageFormat(mapServiceProperties);
	}

	@Override
	public int getMaxRecords()
	{
		// Returns the timeout-seconds property, and WmtsTileSource reads this value as its zoom
		// level count.
		return MapservicePropertiesUtil.getTimeoutSeconds(mapServiceProperties);
	}

	@Override
	public TocNode.ServiceType getLegendStyle()
	{
		return TocNode.ServiceType.SERVICE_CONFIG;
	}

	@Override
	public boolean isSecure()
	{
		return MapservicePropertiesUtil.isAliveRequired(mapServiceProperties);
	}

	@Override
	public boolean isSecure2()
	{
		return false;
	}

	@Override
	public boolean isSecure3()
	{
		return false;
	}

	@Override
	public GisService<RemoteServiceType> createService(final ServiceFactory factory)
	{
		return factory.getGeometryService(this);
	}

	/* @see Object#toString() */
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapServiceProperties", this.mapServiceProperties);
		builder.append("httpHeaderProperties", this.httpHeaderProperties);
		return builder.toString();
	}

	/**
	 * The second value is the extra bundle, the metadata short info; getFirstValue below pairs
	 * with it and uses the default bundle, the metadata base URL.
	 */
	@Override
	public Object getSecondValue()
	{
		return getExtraBundle();
	}

	@Override
	public Object getFirstValue()
	{
		return getDefaultBundle();
	}
}
