/*
 * Extraction scope for a rectangular selection. Vector and raster requests both get the same
 * EXTENT built from the envelope, and the size estimate and both dimensions come from the
 * envelope's width and height.
 */
package com.tormerel.functions.impl.extract.scope;

import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.functions.impl.crs.TransformProjection;

import java.util.Optional;

/**
 * {@link ExtractContext} implementation where Rectangle (or Envelope) Vector Extraction applies.
 */
class EnvelopeScope extends AbstractScope {
	private final EnvelopeSyn envelope;

	EnvelopeScope(final EnvelopeSyn envelope, final Optional<TransformProjection> projection) {
		super(projection);
		this.envelope = envelope;
	}

	@Override
	public void configureExtract(final GET_EXTRACT request) {
		request.setEXTENT(ScopeFactory.toExtent(envelope));
	}

	@Override
	public void configureRasterExtract(final GET_EXTRACT_RASTER request) {
		request.setEXTENT(ScopeFactory.toExtent(envelope));
	}

	@Override
	public long getEstimatedSize() {
		// The estimate is the envelope area rounded up, e.g. 3 by 2.5 gives 7.5, which becomes 8.
		return (long) Math.ceil(envelope.getWidth() * envelope.getHeight());
	}

	@Override
	public double getWidth3() {
		return envelope.getWidth();
	}

	@Override
	public double getHeight3() {
		return envelope.getHeight();
	}
}
