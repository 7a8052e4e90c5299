/*
 * Plugs WMS 1.1.1 into the generic WmsService. It supplies the version, the schema binding used to
 * parse capabilities, and factories for the root layer, GetMap support, optional GetFeatureInfo
 * support and service info, each built from the parsed document. When the capability lists more
 * than one top-level layer, they are folded into one synthetic root so the layer tree starts from
 * a single entry.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_1;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.WMT_MS_Capabilities;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Wms111Service
    extends WmsService<WMT_MS_Capabilities, Layer>
{

	private static final VersionNumberMisc version = new VersionNumberMisc( 1, 1, 1 );

	/**
	 * One binding instance, shared by all services of this version, ties the capabilities class to
	 * the bundled WMS 1.1.1 schema.
	 */
	private static final ClassBinding<WMT_MS_Capabilities> binding = new ClassBinding<>(
			WMT_MS_Capabilities.class, "schemas/geoserver/ogc/wms/wms_1_1_1.xsd" );


	public Wms111Service( final ServiceConnection<HostedServiceType> finVal )
	{
		super( finVal );
	}

	@Override
	public VersionNumberMisc getVersion()
	{
		return version;
	}

	@Override
	protected ClassBinding<WMT_MS_Capabilities> getParser()
	{
		return binding;
	}

	@Override
	protected Wms111LayerResource createLayer( final WMT_MS_Capabilities parsed )
	{
		// Both branches use the fixed id WMS_ROOT_LYR, so child ids derived in Wms111LayerResource
		// start from it whatever the document holds.
		if ( parsed.getCapability().getLayer().size() == 1 )
		{
			return new Wms111LayerResource( this, null, "WMS_ROOT_LYR",
					parsed.getCapability().getLayer().get( 0 ) );
		}
		else
		{
			return new Wms111LayerResource( this, null, "WMS_ROOT_LYR",
					mergeLayers( parsed.getCapability().getLayer() ) );
		}
	}

	/**
	 * Synthesize the 'flattened' root layer
	 */

	private static Layer mergeLayers( final List<Layer> l )
	{
		// Flags are copied from the first layer only, and every top-level layer goes into getAny
		// so the layer lookups see them as children; an empty list reaches here too and fails at
		// l.get(0).
		final Layer x = new Layer();

		x.setCascaded( l.get( 0 ).getCascaded() );
		x.setFixedHeight( l.get( 0 ).getFixedHeight() );
		x.setFixedWidth( l.get( 0 ).getFixedWidth() );
		x.setNoSubsets( l.get( 0 ).isNoSubsets() );
		x.setOpaque( l.get( 0 ).isOpaque() );
		x.setQueryable( l.get( 0 ).isQueryable() );
		l.stream().forEach( x.getAny()::add );

		return x;
	}

	@Override
	public OgcParameter getCapabilitiesType()
	{
		return OgcParameter.SRS;
	}

	@Override
	public OgcParameter getRequestContext()
	{
		return OgcParameter.X;

	}

	@Override
	public OgcParameter getFeatureRequestContext()
	{
		return OgcParameter.Y;

	}

	@Override
	protected MapRequestBase createMapSupport(
			final WmsService<WMT_MS_Capabilities, Layer> svc, final WMT_MS_Capabilities parsed )
	{
		return new Wms111MapResource( svc, parsed );
	}

	@Override
	protected InfoFormatSupport createFeatureInfoSupport(
			final WmsService<WMT_MS_Capabilities, Layer> svc, final WMT_MS_Capabilities parsed )
	{
		// Returns null when the capabilities declare no GetFeatureInfo request, since
		// Wms111FeatureInfoResource dereferences that element.
		if ( parsed.getCapability().getRequest().getGetFeatureInfo() != null )
		{
			return new Wms111FeatureInfoResource( svc, parsed );
		}
		return null;
	}

	@Override
	protected IdHolder createServiceInfo( final WMT_MS_Capabilities parsed )
	{
		// Uses the text of the service Title as the identifier.
		return new IdHolder( parsed.getService().getTitle().getValue() );
	}

	@Override
	public ECoordRefSystem getCoordRefSystem( final int s )
	{
		// Axis order is XY for every argument; the parameter is not read.
		return ECoordRefSystem.XY;
	}

	@Override
	public String getTypeName()
	{
		return getIdentifier();
	}

	@Override
	protected int readMaxImageWidth( final WMT_MS_Capabilities parsed )
	{
		// Both max image sizes are reported as 0 without reading the document.
		return 0;
	}

	@Override
	protected int readMaxImageHeight( final WMT_MS_Capabilities parsed )
	{
		return 0;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder b = new ToStringBuilder( this,
				ToStringStyle.MULTI_LINE_STYLE );
		b.append( "version", version );
		b.appendSuper( super.toString() );
		return b.toString();
	}

}
