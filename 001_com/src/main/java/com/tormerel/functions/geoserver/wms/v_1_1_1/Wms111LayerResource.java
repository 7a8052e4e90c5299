/*
 * Wraps one layer of a WMS 1.1.1 capabilities document as an AResourceLayerWms, answering each
 * property the base class asks for by looking up typed children of the layer. Every lookup starts
 * from getRootLayer, which turns the layer's getAny content into ConfigNodes, and takes the first
 * match for single values such as title, name, lat/lon bounds and scale hints. Child layers become
 * new instances of this class with this one as parent, so the tree is built by recursion through
 * getSublayers. Flags such as queryable and opaque are read from the layer element itself.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_1;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.GeoBounds;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.BoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.LatLonBoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.LegendURL;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Name;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.SRS;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.ScaleHint;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Style;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Title;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.WMT_MS_Capabilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class Wms111LayerResource
    extends AResourceLayerWms<WMT_MS_Capabilities, Layer>
{

	public Wms111LayerResource( final WmsService<WMT_MS_Capabilities, Layer> svc,
			final Wms111LayerResource p, final String id, final Layer l )
	{
		super( id, svc, l, p );
	}

	@Override
	protected String computeDisplayName()
	{
		final List<Title> cfg = ConfigNode.getConfig( Title.class, getRootLayer() );
		if ( CollectionUtils.isNotEmpty( cfg ) )
		{
			return cfg.get( 0 ).getValue();
		}
		return null;
	}

	@Override
	protected String computeNativeName()
	{
		final List<Name> cfg = ConfigNode.getConfig( Name.class, getRootLayer() );
		if ( CollectionUtils.isNotEmpty( cfg ) )
		{
			return cfg.get( 0 ).getValue();
		}
		return null;
	}

	@Override
	protected List<AResourceLayerWms<WMT_MS_Capabilities, Layer>> getSublayers()
	{
		final List<Layer> cfg = ConfigNode.getConfig( Layer.class, getRootLayer() );
		final List<AResourceLayerWms<WMT_MS_Capabilities, Layer>> l= new ArrayList<>( cfg.size() );
		int idCount = 0;
		for ( final Layer b : cfg )
		{
			// Child ids append three underscores and the running index as four uppercase hex
			// digits, e.g. parent WMS_ROOT_LYR with index 10 gives WMS_ROOT_LYR___000A, so ids
			// depend on document order.
			l.add( new Wms111LayerResource( getCollection(), this,
					String.format( "%s___%04X", getIdentifier(), idCount++ ), b ) );
		}
		return l;
	}

	@Override
	protected Set<StyleInfo> getDefinedStyles()
	{
		final List<Style> cfg = ConfigNode.getConfig( Style.class, getRootLayer() );
		final Set<StyleInfo> l = new LinkedHashSet<>( cfg.size() );

		for ( final Style s : cfg )
		{
			// A style whose name, title or legend list cannot be read is logged and left out, so
			// one bad entry does not drop the whole set.
			try
			{
				l.add( new StyleInfo( s.getName().getValue(), s.getTitle().getValue(),
						createLegends( s.getLegendURL() ) ) );
			}
			catch ( final Exception e )
			{
				ThrowableUtil.logWarning( Logs.GEOSERVER,
						"skipping WMS style due to init error", e );
			}

		}
		return l;
	}

	@Override
	protected GeoBounds computeBounds()
	{
		final List<LatLonBoundingBox> cfg = ConfigNode.getConfig( LatLonBoundingBox.class,
				getRootLayer() );
		if ( CollectionUtils.isNotEmpty( cfg ) )
		{
			final LatLonBoundingBox box = cfg.get( 0 );
			// GeoBounds takes the x range then the y range (minx, maxx, miny, maxy), unlike the
			// min/min/max/max order of the box.
			return new GeoBounds( box.getMinx(), box.getMaxx(),
					box.getMiny(), box.getMaxy() );
		}

		return null;
	}

	@Override
	protected List<EpsgReference> computeItems()
	{
		final List<SRS> cfg = ConfigNode.getConfig( SRS.class, getRootLayer() );

		final List<String> l = new ArrayList<>();
		for ( final SRS bb : cfg )
		{
			// Each SRS value is split by the inherited splitList, and every resulting piece is
			// parsed on its own below.
			final String[] dd = splitList( bb.getValue() );
			for ( final String vv : dd )
			{
				l.add( vv );
			}
		}

		final List<EpsgReference> finVal = new ArrayList<>( l.size() );
		for ( final String ff : l )
		{
			// Codes that EpsgReference rejects are logged and skipped, so the result can be
			// shorter than the split list or empty.
			try
			{
				finVal.add( new EpsgReference( ff ) );
			}
			catch ( final Exception e )
			{
				ThrowableUtil.logWarning( Logs.GEOSERVER,
						"skipping WMS coordRefSystem due to init error", e );
			}
		}
		return finVal;
	}

	@Override
	protected Map<EpsgReference, BoundingBox2> getExtentMap()
	{
		final List<BoundingBox> cfg = ConfigNode.getConfig( BoundingBox.class,
				getRootLayer() );
		// Keyed by CRS: when two BoundingBox elements have equal CRS keys, the later one replaces
		// the earlier.
		final Map<EpsgReference, BoundingBox2> m = new HashMap<>( cfg.size() );
		for ( final BoundingBox z : cfg )
		{
			final Wms111BoundingEnvelope ee = new Wms111BoundingEnvelope( z );
			m.put( ee.getCrs(), ee );
		}
		return m;
	}

	@Override
	protected Double getMinScale()
	{
		final List<ScaleHint> cfg = ConfigNode.getConfig( ScaleHint.class,
				getRootLayer() );
		// Min and max both come from the first ScaleHint; null when there is none.
		if ( CollectionUtils.isNotEmpty( cfg ) )
		{
			return cfg.get( 0 ).getMin();
		}

		return null;
	}

	@Override
	protected Double getMaxScale()
	{
		final List<ScaleHint> cfg = ConfigNode.getConfig( ScaleHint.class,
				getRootLayer() );
		if ( CollectionUtils.isNotEmpty( cfg ) )
		{
			return cfg.get( 0 ).getMax();
		}

		return null;
	}

	@Override
	protected Boolean getQueryable()
	{
		// These flags come straight from the layer element, not from the getAny lookups, so for
		// the merged root they are the values copied from the first top-level layer.
		return getSource().isQueryable();
	}

	@Override
	protected BigInteger getCascaded2()
	{
		return getSource().getCascaded();
	}

	@Override
	protected Boolean getOpaque()
	{
		return getSource().isOpaque();
	}

	@Override
	protected Boolean getNoSubsets()
	{
		return getSource().isNoSubsets();
	}

	@Override
	protected BigInteger getFixedWidth2()
	{
		return getSource().getFixedWidth();
	}

	@Override
	protected BigInteger getFixedHeight2()
	{
		return getSource().getFixedHeight();
	}

	private static List<WmsFormatUrl> createLegends( final List<LegendURL> lst )
	{
		final List<WmsFormatUrl> finVal = new ArrayList<>( lst.size() );

		for ( final LegendURL z : lst )
		{
			// A legend without OnlineResource keeps its format with a null URL instead of being
			// skipped.
			finVal.add( new WmsFormatUrl( z.getFormat(),
					z.getOnlineResource() == null ? null : z.getOnlineResource().getHref() ) );
		}

		return finVal;
	}

	private List<ConfigNode> getRootLayer()
	{
		// Recomputed on every call, so each getter above rebuilds the node list from getAny.
		return toLayers( getSource().getAny() );
	}

}
