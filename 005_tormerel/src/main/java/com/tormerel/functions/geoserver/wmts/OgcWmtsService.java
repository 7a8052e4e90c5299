/*
 * Adapts an OGC WMTS map service configuration into the service-config layer that the geoserver
 * code works with. Most getters read straight from the config held by the base class. Timeout,
 * image format and the alive check come from the map service properties, which default to an empty
 * set when the config has none. The title is taken from the WmtsService resolved for this config,
 * and createService hands this object to the given ServiceProvider.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.core.util.net.header.OgcWmtsHeaders;
import com.tormerel.functions.geoserver.MapServiceProperties;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.kinds.ServiceKindTypes.GammaKind.GammaBaseKind;
import com.tormerel.functions.geoserver.service.LayerInfo;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OgcWmtsService extends BaseWmtsLayer
{

	/**
	 * Never null after construction because it falls back to an empty properties object, so the
	 * MapServiceProperties lookups below always receive an argument.
	 */
	private final Mapservice_Properties	mapServiceProperties;
	private final ConnectionSettings	httpHeaderProperties;


	public OgcWmtsService(final OGC_MAPSERVICE_WMTS_Config config)
	{
		super(config);

		if (config.getMAPSERVICE_PROPERTIES() != null)
		{
			mapServiceProperties = config.getMAPSERVICE_PROPERTIES();
		}
		else
		{
			mapServiceProperties = new Mapservice_Properties();
		}

		// Header settings are built once from the whole config, and getConnectionSettings returns
		// that same object.
		httpHeaderProperties = new OgcWmtsHeaders(config);
	}


	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return httpHeaderProperties;
	}


	@Override
	public String getIdentifier()
	{
		return String.valueOf(getConfig().getId_Mapservice());
	}


	@Override
	public String getTitle()
	{
		String name = null;
		// The descriptor's name comes from the service resolved for this config. A null descriptor
		// or a null name falls back to getDefaultName.
		final LayerInfo layerDescriptor = WmtsService.getInstance(this).createLayerDescriptor();
		if (layerDescriptor != null)
		{
			name = layerDescriptor.getName();
		}
		if (name == null)
		{
			name = getDefaultName();
		}
		return name;
	}


	@Override
	public RESOURCE_BUNDLE getServiceName()
	{
		return getConfig().getServicename();
	}


	@Override
	public RESOURCE_BUNDLE getBaseUrl()
	{
		return getConfig().getMetadata_Baseurl();
	}


	@Override
	public RESOURCE_BUNDLE getShortInfo()
	{
		return getConfig().getMetadata_Shortinfo();
	}


	@Override
	public Service_Copyright_Config getCopyright()
	{
		return getConfig().getService_Copyright();
	}


	@Override
	public final String getUsername()
	{
		return getConfig().getUsername();
	}


	@Override
	public final Secret getPassword()
	{
		// Wraps the stored password in a new Secret on every call.
		return new Secret(getConfig().getPwd());
	}


	@Override
	public EImageFormat getImageFormat()
	{
		return MapServiceProperties.getImageFormat(mapServiceProperties);
	}


	@Override
	public int getTimeoutSeconds()
	{
		return MapServiceProperties.getTimeoutSeconds(mapServiceProperties);
	}


	@Override
	public TocNode.NodeType getNodeType()
	{
		return TocNode.NodeType.SERVICE_CONFIG;
	}


	@Override
	public boolean isAliveCheckRequired()
	{
		return MapServiceProperties.isAliveCheckRequired(mapServiceProperties);
	}


	@Override
	public Service2<GammaBaseKind> createService(final ServiceProvider serviceProvider)
	{
		// Passes this config to the provider, which builds the service.
		return serviceProvider.createService(this);
	}


	@Override
	public boolean isTokenRequired()
	{
		// Constant: configs of this type neither require a token nor are cacheable.
		return false;
	}


	@Override
	public boolean isCacheable()
	{
		return false;
	}


	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapServiceProperties", mapServiceProperties);
		builder.append("httpHeaderProperties", httpHeaderProperties);
		return builder.toString();
	}


	@Override
	public Object getShortInfoValue()
	{
		// Returns the resource bundle object itself, not a resolved string.
		return getShortInfo();
	}


	@Override
	public Object getBaseUrlValue()
	{
		return getBaseUrl();
	}

}
