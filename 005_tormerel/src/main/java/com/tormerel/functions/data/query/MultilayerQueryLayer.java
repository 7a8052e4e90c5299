/*
 * Turns the rows of a query cursor into a recordset of DataRecord2 features and produces overlay
 * graphics for them. The constructor walks the cursor once and creates one record per row, using
 * the primary column value as its identifier. Depending on the cursor's runtime type, it also
 * keeps the cursor's error, a list of extra buffer outputs and a point collection.
 * getOverlayGraphics puts those extra outputs first, then buffers each record's source through a
 * processor taken from the matching filterable layer, but only while the selection context is
 * active. selectRecords runs loadSelection before handing the keys to the superclass.
 */
package com.tormerel.functions.data.query;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.Queryable;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.FailedCursor;
import com.tormerel.core.data.cursor.ListedCursor;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.caption.CaptionTextUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geometry.types.PointCollFactory;
import com.tormerel.functions.data.DataRecord2;
import com.tormerel.functions.data.RecordsetWrapper;
import com.tormerel.functions.data.record.RecordKey;
import com.tormerel.functions.data.record.ResultKind;
import com.tormerel.functions.data.recordsets.OverlayGraphicsHolder;
import com.tormerel.functions.data.recordsets.SelectionResultsBuilder;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.FilterableLayer;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.impl.Key2;
import com.tormerel.functions.impl.ServiceVariant;
import com.tormerel.functions.impl.overlay.BufferEntry;
import com.tormerel.functions.impl.overlay.BufferOutput;
import com.tormerel.functions.impl.overlay.render.BufferProcessor;
import com.tormerel.functions.impl.querying.QueryableLayer;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.toc.user.TocUserAware;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * {@link MultilayerQueryLayer} represents the features found by a multilayer query.
 *
 */
public class MultilayerQueryLayer extends AbstractRecordset<QueryResult, DataRecord2> implements OverlayGraphicsHolder, TocUserAware {

    /**
     * Source of the display caption; may be null, in which case getDisplayName falls back to the
     * query's name.
     */
    private final RESOURCE_BUNDLE bundle;
    /**
     * Only its isActive flag is read here; it decides whether per-feature graphics join the
     * overlay list.
     */
    private final SelectionResultsBuilder context;

    /**
     * Cast from the descriptor's queryable, so a descriptor whose queryable is not a
     * QueryableLayer makes the constructor throw ClassCastException.
     */
    private final QueryableLayer query;
    /**
     * Set only when the cursor is also a Queryable; otherwise getPointColl returns null.
     */
    private IPointColl pointColl;
    /**
     * Filled once in the constructor and placed ahead of the feature graphics in every overlay
     * list.
     */
    private final List<BufferOutput> extraItems = new ArrayList<>();

    /**
     * Non-null only when the cursor passed in was a FailedCursor.
     */
    private final UncheckedException failure;

    public MultilayerQueryLayer(SelectionResultsBuilder context,
                                LayerSource<?> service,
                                DataIdentifier selectionId,
                                String key,
                                QueryResult descriptor,
                                ConfigParameter owner,
                                Cursor c,
                                RESOURCE_BUNDLE bundle) {
        super(service, ResultKind.QUERY, selectionId, key, descriptor, owner);

        this.context = context;
        descriptor.getQueryable();
        query = (QueryableLayer) descriptor.getQueryable();
        this.bundle = bundle;

        // The guard is needed because the do/while loop reads the current row before it tests
        // moveToNext, so an empty cursor would otherwise be read once.
        if (!c.isEmpty()) {
            // The primary column is resolved once from the cursor's source and used for every row.
            final Column identifierField = c.getSource().getPrimaryColumn();
            c.moveToFirst();
            do {
                final Row r = c.getCurrentRow();
                final Object identifier = r.getValue(identifierField);
                // The identifier value's string form is passed to createFeature, so a row whose
                // primary column value is null throws NullPointerException here.
                final DataRecord2 feature = createFeature(identifier.toString(), r, query);
                addRecord(feature);
            } while (c.moveToNext());
        }

        // The error is captured after iteration, so any rows the cursor yielded are still added as
        // records.
        this.failure = c instanceof FailedCursor ?
                ((FailedCursor) c).getError() : null;

        if (Logs.SELECTION.isTraceEnabled()) {
            Logs.SELECTION.trace(toString()
                                 + " created");
        }

        if (c instanceof ListedCursor) {
            final List<BufferOutput> bos = ((ListedCursor) c).getItems();
            // A ListedCursor that returns a null list simply contributes no extra items.
            if (bos != null) {
                extraItems.addAll(bos);
            }
        }

        if (c instanceof Queryable) {
            pointColl = ((Queryable) c).getPointColl();
        }
    }

    @Override
    public String getQueryId() {
        // Returns null when the layer config has no QUERY; otherwise the query id as text, so id
        // 42 gives "42".
        final String s = getLayerConfig().getQUERY() != null
                ? String.valueOf(getLayerConfig().getQUERY().getId_Query())
                : null;
        return s;
    }

    @Override
    public Key2 getKey() {
        // Returns null unless dynamic selection is used for this layer. Otherwise it returns the
        // FLEX variant key for a flex flash client and the TIBCO_MULTI key for any other client.
        // Both paths call requireGroupProject, so they need a group project in the session.
        return AuthorizedProject.isDynamicSelectionUsedForLayer(getLayerConfig())
                ? GuiResolver.isFlexFlash()
                    ? GroupProjectSession.requireGroupProject().getProject().getVariantFactory().keyFor(ServiceVariant.Variant.FLEX)
                    : GroupProjectSession.requireGroupProject().getProject().getVariantFactory().keyFor(ServiceVariant.Variant.TIBCO_MULTI)
                : null;
    }

    @Override
    public GeometryField getRequest() {
        return null;
    }

    /**
     * Every feature is linked to this recordset, gets an identifier built from the query's new-gen
     * identifier and keeps its raw row; subclasses can override this to build records differently.
     */
    protected DataRecord2 createFeature(String valueOf,
                                       Row row,
                                       QueryableLayer descriptor) {
        return new DataRecord2(this, IdentifierFactory.ofObject(descriptor.getNewGenIdentifier()), valueOf, row);
    }

    public LAYER_Config getLayerConfig() {
        // getConfig is overridden to return this same cast value.
        return (LAYER_Config) super.getConfig();
    }

    /**
     * Returns all {@link DataRecord2}s attached to that selection.
     *
     * @return the list of {@link DataRecord2}s.
     */
    public List<DataRecord2> getFeatures() {
        // Copies the records into a fresh list, so callers can change it without touching the
        // recordset.
        final Iterator<DataRecord2> i = iterator3();
        final List<DataRecord2> features = new ArrayList<>();
        while (i.hasNext()) {
            final DataRecord2 feature = i.next();
            features.add(feature);
        }
        return features;
    }

    public UncheckedException getFailure() {
        return this.failure;
    }

    public String getDisplayName() {
        String displayName = null;
        if (bundle != null) {
            displayName = CaptionTextUtil.getCaption(bundle);
        }
        // A missing bundle, or a caption that Objects.isVoid rejects, falls back to the query's
        // name.
        if (Objects.isVoid(displayName)) {
            displayName = query.getName();
        }
        return displayName;
    }

    public PointCollFactory getGeometryType3() {
        // Null unless the query is a DynamicLayer.
        return (this.query instanceof DynamicLayer)
               ? ((DynamicLayer) query).getGeometryType()
               : null;
    }

    @Override
    public List<BufferOutput> getOverlayGraphics() {
        final List<BufferOutput> overlayGraphics = new ArrayList<>();
        final LayerSource<?> service = getService();
        // The DynamicLayer check must pass first because createSelectionRenderer casts the
        // descriptor's layer to DynamicLayer; with no service or another layer type the result is
        // an empty list.
        if (service != null && this.getDescriptor().getLayer() instanceof DynamicLayer) {
            final BufferProcessor<?, ?> renderer = createSelectionRenderer(service);
            overlayGraphics.addAll(extraItems);

            // While the context is inactive, only the extra items from the cursor are returned.
            if (context.isActive()) {
                overlayGraphics.addAll(buildFeatureItems(renderer));
            }
        }
        return overlayGraphics;
    }

    private List<BufferOutput> buildFeatureItems(BufferProcessor<?, ?> renderer) {
        final Iterator<DataRecord2> i = iterator3();
        final List<BufferOutput> items = new ArrayList<>();
        while (i.hasNext()) {
            final DataRecord2 r = i.next();
            final BufferSource bs = r.getSource();
            // Records without a buffer source are logged to the GEOSERVER log and left out, so the
            // list can be shorter than the record count.
            if (bs != null) {
                items.add(new BufferEntry(bs.buffer(renderer), null));
            } else {
                final String msg = String.format("could not retrieve feature '%s' or feature geometry from layer '%s' " +
                    "to be used for multilayer selection rendering. " +
                    "Possibly no SHAPE information for this feature available.",
                        r.getValueKey(), getDescriptor().getLayer().getName());
                ThrowableUtil.d(Logs.GEOSERVER, msg, null);
            }
        }
        return items;
    }

    private BufferProcessor<?, ?> createSelectionRenderer(LayerSource<?> r) {
        final DynamicLayer layer = (DynamicLayer) getDescriptor().getLayer();
        // The service must be a ServiceConfig, and the layer the registry finds for this layer's
        // identifier must be a FilterableLayer, or the casts throw.
        final FilterableLayer soeLayer = (FilterableLayer) getServiceContext().getRegistry()
                .getServicesFor((ServiceConfig) r)
                .findLayer(layer.getIdentifier());

        return soeLayer.createProcessor(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized RecordsetWrapper<QueryResult, DataRecord2> selectRecords(
                                                            final Set<RecordKey> records) {
        // loadSelection runs first and builds a selection over every record in this recordset, not
        // only the requested keys, before the superclass performs the actual selection; the method
        // is synchronized.
        loadSelection(records);
        return super.selectRecords(records);
    }

    protected void loadSelection(final Set<RecordKey> records) {
        final Iterator<DataRecord2> i = iterator3();
        final Set<DataRecord2> allFeatures = new HashSet<>();
        while (i.hasNext()) {
            allFeatures.add(i.next());
        }

        new SelectionBuilder<DataRecord2>()
            .addRecords(allFeatures)
            .build().getEnvelope();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RecordsetType getRecordsetType() {
        // Marks this recordset as MULTILAYER, in contrast to QueryLayer's QUERY.
        return RecordsetType.MULTILAYER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAuthRequired() {
        // This recordset never asks for authorization.
        return false;
    }

    @Override
    public IPointColl getPointColl() {
        return pointColl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ConfigParameter getConfig() {
        // Delegates to getLayerConfig, so callers get the LAYER_Config as a plain ConfigParameter.
        return getLayerConfig();
    }

}
