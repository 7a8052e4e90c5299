/*
 * Reads the default style and legend images of one layer from a WMTS capabilities document for a
 * tile service reference. getDocumentCache gives the superclass a single cache that all instances
 * share. loadCapabilities takes the parsed Capabilities, picks the requested layer or else the
 * first layer, and builds a LayerStyle from that layer's first style. parseImageFormat turns the
 * style's legend URLs into LegendImage entries.
 */
package com.tormerel.functions.geoserver.wmts.capabilities;

import com.tormerel.comm.util.Objects;
import com.tormerel.functions.geoserver.service.TileServiceRef;
import com.tormerel.functions.geoserver.service.xml.XmlDocumentCache;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.wms.LayerStyle;
import com.tormerel.functions.geoserver.wms.LegendImage;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.functions.geoserver.wmts.version.WmtsVersion;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.functions.geoserver.wmts.config.LayerType;
import com.tormerel.functions.geoserver.wmts.config.LegendURL;
import com.tormerel.functions.geoserver.wmts.config.StyleType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class WmtsCapabilitiesLayer extends WmtsService {
	
	/**
	 * Static, so every instance of this class uses the same cache of parsed Capabilities
	 * documents.
	 */
	private static final XmlDocumentCache<Capabilities> capabilitiesCache = new XmlDocumentCache<>( Capabilities.class, null );

	public WmtsCapabilitiesLayer( TileServiceRef<ServiceKinds.BaseKind.GammaBaseKind> ref ) {
		super( ref );
	}
	

	@Override
	public VersionNumberMisc getVersion() {
		// Always 1.0.0, whatever version is configured for the service.
		return WmtsVersion.WMTS_1_0_0.toVersionNumber();
	}

	
	@Override
	protected XmlDocumentCache<Capabilities> getDocumentCache() {
		return WmtsCapabilitiesLayer.capabilitiesCache;
	}
	
	
	@Override
	public String getDisplayName() {
		return getIdentifier();
	}
	
	
	@Override
	protected LayerStyle loadCapabilities( String layerID ) {
		Capabilities xmlType = getCapabilities();
		
		// A missing capabilities object, contents or layer list at any level ends in null rather
		// than a NullPointerException.
		if ( xmlType != null && xmlType.getContents() != null && xmlType.getContents().getLayer() != null ) {
			List<LayerType> layers = xmlType.getContents().getLayer();
			LayerType layer = null;
			
			// The search runs only when layerID is not void. Identifiers are compared ignoring
			// case, and the first match wins.
			if ( !Objects.isVoid(layerID) ) {    // find requested layer
				for ( LayerType layerType : layers ) {
					if ( layerType.getIdentifier().getValue().equalsIgnoreCase( layerID )) {
						layer = layerType;
						break;
					}
				}
			}
			
			// neither layer is given nor there was a match for the given layer id:
			// fallback to first layer as default
			if ( layer == null && layers.isEmpty() == false ) {
				// Example: with layers [Base, Roads], layerID "roads" selects Roads, while
				// "rivers" or a void id selects Base. An empty layer list leaves layer null.
				layer = layers.get( 0 );
			}
			
			// The return inside the loop means only the first listed style becomes the LayerStyle.
			// A layer with no styles gives null.
			if ( layer != null && layer.getStyle().isEmpty() == false ) {
				for ( StyleType style : layer.getStyle() ) {
					// The title is optional, so a style without one gets a null title.
					String title = (style.getTitle() == null) ? null : style.getTitle().getValue();
					return new LayerStyle( style.getIdentifier().getValue(), title, parseImageFormat( style.getLegendURL() ) );
				}
			}
		}
		return null; 
	}
	
	
	/**
	 * Maps each legend URL to one LegendImage holding its format and href, in list order. An empty
	 * list gives an empty result.
	 */
	private static List<LegendImage> parseImageFormat( List<LegendURL> legendURLs ) {
		List<LegendImage> legendImages = new ArrayList<>();
		LegendImage legendImage = null;
		
		for ( LegendURL url : legendURLs ) {
			legendImage = new LegendImage( url.getFormat(), ((url.getHref() == null) ? null : url.getHref()) ); 
			legendImages.add( legendImage );
		}
		return legendImages;
	}
	
}
