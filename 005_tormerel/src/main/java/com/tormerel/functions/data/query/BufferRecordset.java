/*
 * Recordset for the result of a buffer operation, linked to the selection it was buffered from,
 * its parent. Creating it over another BufferRecordset marks that parent as buffered, which makes
 * the parent report itself restricted and stop adding its own source and parent overlays, so only
 * the newest link of a chain draws them. A buffer processor is built from the parent's config when
 * there is a parent and a non-empty source geometry; it renders the source geometry as an overlay.
 * Removing a record also removes the same key from the parent.
 */
package com.tormerel.functions.data.query;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.EmptyPointColl;
import com.tormerel.core.config.project.BUFFER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.buffer.processing.BufferProcessorFactory;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.reference.RecordKey;
import com.tormerel.functions.data.reference.ResultKind;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.overlay.BufferEntry;
import com.tormerel.functions.impl.overlay.BufferOutput;
import com.tormerel.functions.impl.overlay.result.BufferResult;
import com.tormerel.functions.impl.overlay.processing.BufferProcessor;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.gui5.tools.buffer.ConfigConverter;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class BufferRecordset extends AbstractSelection {
	private final BufferSource bufferSource;
	private final boolean includeSource;
	private boolean buffered;
	private AbstractSelection parent;
	private final Set<RecordKey> sourceKeys;

	private final BufferProcessor<?, ?> bufferProcessor;

	@SuppressWarnings("unchecked")
	public BufferRecordset(final LayerSource<?> service, final DataIdentifier viewId, final String resultId,
			final QueryResult descriptor, final LAYER_Config config, final BufferSource bufferSource,
			final boolean includeSource, final AbstractSelection listener, final Set<RecordKey> sourceKeys) {
		super(service, ResultKind.QUERY, viewId, resultId, descriptor, config, Optional.empty());
		this.bufferSource = bufferSource;
		buffered = false;
		this.includeSource = includeSource;
		parent = listener;
		// Marks a parent buffer as superseded by this one; see isRestricted and the overlay
		// methods.
		if (parent instanceof BufferRecordset) {
			((BufferRecordset) parent).buffered = true;
		}
		this.sourceKeys = sourceKeys;
		if (listener != null) {
			final BUFFER_Config b_Config = ConfigConverter.toBufferConfig(listener.getConfig());
			// No processor is built for a missing geometry or the shared empty point collection.
			if (bufferSource.getGeometry() == null || EmptyPointColl.getInstance() == bufferSource.getGeometry()) {
				bufferProcessor = null;
			} else {
				bufferProcessor = BufferProcessorFactory.forType(bufferSource.getGeometry().getPointCollType()).create(b_Config,
						AgsRestConfig.getDefault());
			}

			if (Logs.SELECTION.isTraceEnabled()) {
				Logs.SELECTION.trace(toString() + " created");
			}
		} else {
			bufferProcessor = null;
		}
	}

	/**
	 * Removes the key both here and from the parent, which recurses up a chain of buffers, and
	 * returns the record removed here or, failing that, the one removed from the parent.
	 */
	protected synchronized DataRecord findRecord(final RecordKey recordKey) {
		final DataRecord features = super.removeRecord(recordKey);
		DataRecord x = null;
		if (findGeoLayer() != null)
			x = findGeoLayer().removeRecord(recordKey);
		if (features == null) {
			return x;
		}
		return features;
	}

	/**
	 * Returns the overlays of this selection, preceded by the buffer source if it
	 * is included.
	 */
	@Override
	public synchronized List<BufferOutput> getSelectionsCopy() {
		final List<BufferOutput> currentOverlays = new ArrayList<BufferOutput>();
		// A buffer that has been buffered again leaves the source overlay to the newer buffer.
		if (!buffered) {
			if (includeSource && bufferSource.getGeometry() != null) {
				// bufferProcessor may be null here when there was no parent.
				final BufferResult partialResult = bufferSource.createResult(bufferProcessor);
				currentOverlays.add(new BufferEntry(partialResult, null));

			}
		}
		currentOverlays.addAll(super.getSelectionsCopy());

		return currentOverlays;
	}

	@Override
	public List<BufferOutput> getOverlayGraphics() {
		final List<BufferOutput> overlays = new ArrayList<BufferOutput>();
		if (!buffered) {

			// Changes the parent's state: all its features are hidden, then only the source keys
			// are selected, before its overlays are collected.
			if (parent != null) {
				parent.setAllVisible(false);
				for (final RecordKey sourceKey : sourceKeys) {
					parent.setFeatureSelected(sourceKey, true);
				}
				overlays.addAll(parent.getOverlayGraphics());

			}
			if (includeSource) {
				// Adds the source overlay, when it has a geometry, and this selection's copies.
				overlays.addAll(getSelectionsCopy());
			}
		}
		// Overlays come in the order parent, source and selections, then this selection's own
		// graphics.
		overlays.addAll(super.getOverlayGraphics());
		return overlays;
	}

	@Override
	protected RecordsetType getRecordsetType() {
		return RecordsetType.BUFFER;
	}

	@Override
	public boolean isRestricted() {
		// True once another buffer recordset has been created with this one as parent.
		return buffered;
	}

	public AbstractSelection findGeoLayer() {
		return parent;
	}

	public void setParent(final AbstractSelection parent) {
		this.parent = parent;
	}

	public EnvelopeSyn getEnvelope() {
		return bufferSource.getEnvelope();
	}

	/**
	 * Returns the keys of the parent records the buffer was made from.
	 */
	public Set<RecordKey> hideTocLayer() {
		return sourceKeys;
	}

	@Override
	protected DataItem removeRecord(final RecordKey key) {
		return findRecord(key);
	}
}
