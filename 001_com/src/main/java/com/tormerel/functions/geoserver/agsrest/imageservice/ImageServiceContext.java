/*
 * Map document for a single image service, which has no table of contents. Layer iteration yields
 * nothing, counts are zero, and layer lookup, editing and refresh throw UncheckedException.ni().
 * It holds the service, a raw spatial reference, the initial extent, a lazily resolved spatial
 * reference, an opacity state and an invalidation flag. withService and copy both go through the
 * copy constructor, which shares references and extent, deep-copies the opacity state and takes
 * the timeout from the new service. getSpatialReference resolves the raw reference through the
 * project's ProjectionResolver, caches the result and falls back to the raw reference.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.TransparentLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.OpacityState;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageServiceContext implements MapDocument<LocalServiceType> {
	
	private static final long serialVersionUID = -8969392941397726681L;
	/**
	 * Null for documents made by the public constructor until withService attaches a service.
	 */
	private AbstractImageService mapServiceConfig;
	private final SpatialReferences spatialReferenceRaw;
	/**
	 * Cache for the resolved reference; null until getSpatialReference first succeeds or falls
	 * back inside a project session.
	 */
	private ISpatialReference spatialReference;
	private EnvelopeSyn initialExtent;
	/**
	 * Set by reload and cleared by setDirty; isDirty reads it.
	 */
	private boolean isInvalidated;
	
	/**
	 * Returned by getRenderOptions, so its own dirty flag also feeds isDirty.
	 */
	private OpacityState visibility;
	/**
	 * Zero after the public constructor; filled by the copy constructor and by setOpacity, and
	 * read by getDrawOrder.
	 */
	private int timeout;

	protected ImageServiceContext(final ImageServiceContext copy, final AbstractImageService mapServiceConfig) {
		this.mapServiceConfig = mapServiceConfig;
		this.spatialReferenceRaw = copy.spatialReferenceRaw;
		this.spatialReference = copy.spatialReference;
		this.initialExtent = copy.initialExtent;
		this.isInvalidated = copy.isInvalidated;
		// Deep copy, so changing the copy's opacity state leaves the source document untouched.
		this.visibility = Copyable.deepCopy(copy.visibility);
		// With no service, the EXTERNAL_SHORT connection duration in milliseconds is used.
		this.timeout = this.mapServiceConfig != null 
				? this.mapServiceConfig.getMaxRecords() : ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis();
	}

	public ImageServiceContext(final SpatialReferences ogcCode, final EnvelopeSyn initialExtent) {
		this.spatialReferenceRaw = ogcCode;
		this.initialExtent = initialExtent;
		this.visibility = new OpacityState();
	}

	@Override
	public MapDocument<LocalServiceType> withService(final ServiceSource<LocalServiceType> mapServiceConfig) {
		// Throws ClassCastException for a ServiceSource that is not an AbstractImageService; null
		// passes the cast and yields a document without a service.
		return new ImageServiceContext(this, (AbstractImageService) mapServiceConfig);
	}

	@Override
	public MapDocument<LocalServiceType> copy() {
		return new ImageServiceContext(this, this.mapServiceConfig);
	}

	@Override
	public EImageFormat getImageFormat() {
		// Null while no service is attached.
		return this.mapServiceConfig != null ? this.mapServiceConfig.getImageFormat() : null;
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#getLayerIterator()
	 */
	@Override
	public Iterator<TocEntry<LocalServiceType>> getLayerIterator() {
		return Collections.<TocEntry<LocalServiceType>> emptyList().iterator();
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#getTopLayerIterator()
	 */
	@Override
	public Iterator<TocEntry<LocalServiceType>> getTopLayerIterator() {
		return Collections.<TocEntry<LocalServiceType>> emptyList().iterator();
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#findLayer(java.lang.String)
	 */
	@Override
	public TocEntry<LocalServiceType> findLayer(final String identifier) {
		throw UncheckedException.ni();
	}

	@Override
	public boolean isDirty() {
		// True after a reload not yet followed by setDirty, or whenever the opacity state reports
		// itself dirty.
		return this.isInvalidated || this.getRenderOptions().isDirty();
	}

	@Override
	public void setDirty(final boolean dirty) {
		// Only true is forwarded, so setDirty(false) leaves the opacity state's flag as it is.
		if (dirty) {
			this.getRenderOptions().setDirty(dirty);
		}
		// Cleared for either argument, so after reload any setDirty call leaves isDirty to the
		// opacity state alone.
		this.isInvalidated = false;
	}

	@Override
	public void reload() {
		this.isInvalidated = true;
	}

	@Override
	public EnvelopeSyn getEnvelope() {
		return this.initialExtent;
	}

	@Override
	public ServiceSource<LocalServiceType> getService() {
		return this.mapServiceConfig;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		if (this.spatialReference != null) {
			return this.spatialReference;
		}
		// Outside a project session the raw reference is returned without caching, so a later call
		// inside a session can still resolve it.
		if (!Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)) {
			return this.spatialReferenceRaw;
		}
		// Obtained before the try block, so a failure to get the current context propagates to the
		// caller.
		final ProjectionResolver helper = MapServiceContext.getCurrent().getSpatialReferenceHelper();
		try {
			// The resolver takes a list and returns a map; only the first value of the result is
			// used.
			final List<ISpatialReference> ids = new ArrayList<ISpatialReference>();
			ids.add(this.spatialReferenceRaw);
			final Collection<ISpatialReference> resolved = helper.resolveSpatialReferences(ids).values();
			if (resolved.size() > 0) {
				final ISpatialReference reference = resolved.iterator().next();
				// Only an AbstractSpatialReference is cached as resolved; any other type is logged
				// and the raw reference is cached instead.
				if (reference instanceof AbstractSpatialReference) {
					this.spatialReference = reference;
				} else {
					ThrowableUtil.logWarning(Logs.GEOSERVER, "spatialReferenceContext did provide invalid spatial reference type " + "(expected: "
							+ AbstractSpatialReference.class.getSimpleName() + ", got: " + reference.getClass().getSimpleName() + ")", null);
					this.spatialReference = this.spatialReferenceRaw;
				}
			} else {
				// An empty result is logged with the raw EPSG code, and the raw reference is
				// cached so the lookup is not repeated.
				ThrowableUtil.logWarning(Logs.GEOSERVER, "spatialReferenceContext did not provide spatial reference for the given EPSG code ("
						+ this.spatialReferenceRaw.getEPSGCode() + ")", null);
				this.spatialReference = this.spatialReferenceRaw;
			}
		} catch (final Exception e) {
			if (this.spatialReference == null) {
				this.spatialReference = this.spatialReferenceRaw;
			}
		}
		return this.spatialReference;
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#getRenderOptions()
	 */
	@Override
	public TransparentLayer getRenderOptions() {
		return this.visibility;
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#setOpacity(int)
	 */
	@Override
	public void setOpacity(final int value) {
		// Writes the same field the copy constructor fills from the service, so getDrawOrder
		// returns whichever was set last.
		this.timeout = value;
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#getDrawOrder()
	 */
	@Override
	public int getDrawOrder() {
		return this.timeout;
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#addLayer(com.tormerel.functions.geoserver.ServiceLayer2)
	 */
	@Override
	public HierarchicalLayer<LocalServiceType> addLayer(final ServiceLayer2<LocalServiceType> layer) {
		throw UncheckedException.ni();
	}

	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#findLayerGroup(java.lang.String)
	 */
	@Override
	public HierarchicalLayer<LocalServiceType> findLayerGroup(final String identifier) {
		throw UncheckedException.ni();
	}
	
	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#setLayerOrder(java.lang.String, int)
	 */
	@Override
	public void setLayerOrder(final String layerId, final int value) {
		throw UncheckedException.ni();
	}
	
	/**
	 * @see com.tormerel.functions.geoserver.MapDocument#reset()
	 */
	@Override
	public void reset() {
	}
	
	@Override
	public List<? extends TocEntry<LocalServiceType>> getLayers() {
		throw UncheckedException.ni();
	}

	/**
	 * Always zero, matching the empty layer iterators.
	 */
	@Override
	public int getLayerCount() {
		return 0;
	}
	
	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean isInScale(final double scale) {
		return true;
	}

	@Override
	public double getScale() {
		return 0;
	}

	@Override
	public void refresh() {
		throw UncheckedException.ni();
	};

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("mapServiceConfig", this.mapServiceConfig);
		builder.append("spatialReferenceRaw", this.spatialReferenceRaw);
		builder.append("spatialReference", this.spatialReference);
		builder.append("initialExtent", this.initialExtent);
		builder.append("visibility", this.visibility);
		builder.append("timeout", this.timeout);
		builder.append("isInvalidated", this.isInvalidated);
		return builder.toString();
	}

	@Override
	public boolean isCompatible(final List<? extends PolygonFeature> extent) {
		return true;
	}

	@Override
	public Copyable asDocument() {
		return this.copy();
	}

}
