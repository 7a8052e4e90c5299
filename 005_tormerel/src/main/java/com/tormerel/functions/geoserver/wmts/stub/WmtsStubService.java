/*
 * Represents a WMTS service that failed to load. It records the given load error at construction
 * and has no document cache. It loads no layer style and reports the configured version, not a
 * fixed one.
 */
package com.tormerel.functions.geoserver.wmts.stub;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.service.TileServiceRef;
import com.tormerel.functions.geoserver.service.xml.XmlDocumentCache;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.wms.LayerStyle;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsStubService extends WmtsService {
	
	public WmtsStubService( TileServiceRef<ServiceKinds.BaseKind.GammaBaseKind> ref, UncheckedException e ) {
		super( ref );
		
		// Records the error on the base service as soon as the stub is created.
		setLoadError( e );
	}
	
	
	@Override
	public VersionNumberMisc getVersion() {
		return getConfiguredVersion();
	}
	
	
	@Override
	protected XmlDocumentCache<Capabilities> getDocumentCache() {
		// Null, because the stub never loads a capabilities document that could be cached.
		return null;
	}
	
	
	@Override
	public String getDisplayName() {
		// Uses the class's simple name, because the stub has no service identifier of its own to
		// show.
		return this.getClass().getSimpleName();
	}
	
	
	@Override
	protected LayerStyle loadCapabilities( String layerID ) {
		return null;
	}


	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
		// Only the superclass's fields are printed, since the stub adds no state of its own.
		tsb.appendSuper( super.toString() );
		return tsb.toString();
	}
	
}
