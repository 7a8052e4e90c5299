/*
 * Builds a query's result fields straight from a data source's columns, with no per-field project
 * configuration. Every constructor registers fields through createConfiguredField, which ignores
 * any configuration and hands the column to ResultFieldFactory. The layer-based and
 * configuration-based constructors then call setup. setup may add the FakeFieldSet fields,
 * resolves the display field, may initialize the query connector and ends with finishSetup. The
 * constructors that take explicit columns for a data source, edit table or external source skip
 * setup, so their display field stays null.
 */
package com.tormerel.functions.impl.querying.result;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.external.access.source.ExternalSource;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.data.result.item.ResultItem;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer2;
import com.tormerel.functions.geoserver.wfs.WfsColumn;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.ColumnField;
import com.tormerel.functions.impl.editing.data.table.model.EditTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.FieldDescriptor;
import com.tormerel.functions.impl.ResultPresentation;
import com.tormerel.functions.impl.options.ResultOptions;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Query result fields built directly from the columns of a data source,
 * without a result field configuration from the project.
 */
public class ResultFieldsQueryNoProject extends QueryResult {

	/**
	 * Set in setup from the data source's display column; it stays null when that step throws or
	 * when the constructor never calls setup.
	 */
	private ColumnField displayField;
	/**
	 * Only adds to the superclass answer in isVisualizableOnMap, so false here defers to the
	 * superclass instead of hiding the result.
	 */
	private final boolean visualizableOnMap;

	/**
	 * Only the primary column becomes a field before setup; addFake appends the fake field set,
	 * and the query connector is always initialized.
	 */
	public ResultFieldsQueryNoProject(GeoserverLayer<?> layer, boolean addFake, boolean canBeVisualized) {
		super(layer, null, null, QueryKind.INTERNAL, ResultOptions.DONT_USE);
		initPrimaryColumn();
		visualizableOnMap = canBeVisualized;
		setup(addFake, true);
	}

	/**
	 * The display column is created first so it comes before the other fields; after it, every
	 * column that is the primary column or not hidden becomes a field.
	 */
	public ResultFieldsQueryNoProject(DataSource dataSource, QUERYRESULT_Config queryResultConfiguration, RESOURCE_BUNDLE resourceBundle, QueryKind queryKind, ResultOptions options) {
		super(dataSource, queryResultConfiguration, resourceBundle, queryKind, options);
		visualizableOnMap = dataSource.canBeVisualizedOnMap();

		boolean displayable = true;
		Column primaryColumn = dataSource.getPrimaryColumn();
		Column displayColumn = dataSource.getDisplayColumn();
		if (null != displayColumn) {
			createConfiguredField(displayColumn, (RESULTFIELD_Config) null);
		}
		// The display column was already added, and WFS columns marked excluded get no field.
		for (Column column : dataSource.getColumns()) {
			if (column.equals(displayColumn)
				|| column instanceof WfsColumn && ((WfsColumn) column).isExcluded()) {
				continue;
			}
			if(column.equals(primaryColumn) || !column.isHidden()) {
				AUserResultField<?> field = (AUserResultField<?>) createConfiguredField(column, (RESULTFIELD_Config) null);
				// displayable is overwritten on each pass, so it ends up holding only the last
				// created field's flag; if the loop creates no field it stays true.
				displayable = field.isDisplayable();
			}
		}

		List<Column> visibleColumns = new ArrayList<>();
		// Reads back the fields just created, not the data source's columns, so the descriptor
		// follows field order with the display field first.
		for (Column column : getColumns()) {
			// hidden and binary columns are left out of the column descriptor
			if (!column.isHidden() && column.getGenericType() != EGenericType.BINARY) {
				visibleColumns.add(column);
			}
		}

		super.setColumnDescriptor(ColumnDescriptor.create(displayable, visibleColumns.toArray(new Column[visibleColumns.size()])));
		// No fake fields here, but the query connector is initialized.
		setup(false, true);
	}

	public ResultFieldsQueryNoProject(GeoserverLayer<?> layer, boolean addFake, boolean canBeVisualized, boolean queryConnector, Column... columns) {
		super(layer, null, null, QueryKind.INTERNAL, ResultOptions.DONT_USE);
		// The given columns are added before setup, so any fake fields come after them;
		// queryConnector decides whether initQueryConnector runs.
		addFields(columns);
		visualizableOnMap = canBeVisualized;
		setup(addFake, queryConnector);
	}

	/**
	 * Never calls setup, so no query connector is started, finishSetup does not run and there is
	 * no display field.
	 */
	public ResultFieldsQueryNoProject(DataSource dataSource, Column... columns) {
		super(dataSource, null, null, QueryKind.INTERNAL, ResultOptions.DONT_USE);
		addFields(columns);
		visualizableOnMap = false;
		displayField = null;
	}

	public ResultFieldsQueryNoProject(EditTable table, Column... columns) {
		// Uses the data source of the table's layer, so the result matches building directly from
		// that data source.
		this(table.getTableLayer().getDataSource(), columns);
	}

	public ResultFieldsQueryNoProject(ExternalSource dataSource, Column... columns) {
		super(dataSource, null, null, QueryKind.INTERNAL, ResultOptions.DONT_USE);
		addFields(columns);
		visualizableOnMap = false;
		displayField = null;
	}

	/**
	 * A field set holding only the layer's primary column, with no fake fields, not marked
	 * visualizable by this class, and with the query connector initialized.
	 */
	public final static ResultFieldsQueryNoProject forPrimaryColumn(GeoserverLayer<?> layer) {
		return new ResultFieldsQueryNoProject(layer, false, false, true, layer.getPrimaryColumn());
	}

	private void initPrimaryColumn() {
		createConfiguredField(getDataSource().getPrimaryColumn(), (RESULTFIELD_Config) null);
	}

	private void addFields(Column ... columns) {
		for (Column field : columns) {
			createConfiguredField(field, (RESULTFIELD_Config) null);
		}
	}

	/**
	 * setup uses this hook to build the display field, so a subclass can change how that one field
	 * is made.
	 */
	protected ColumnField createField(Column field) {
		return ColumnField.of(field);
	}

	@Override
	public boolean isVisualizableOnMap() {
		return visualizableOnMap || super.isVisualizableOnMap();
	}

	private void setup(boolean addFake, boolean queryConnector) {

		if (addFake) {
			addFields(FakeFieldSet.FIELDS);
		}

		// Any exception while building the display field is logged and setup goes on, leaving
		// displayField unset.
		try {
			displayField = createField(getDataSource().getDisplayColumn());
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
		}

		if (queryConnector) {
			initQueryConnector();
		}

		// Runs last, after all fields and the optional query connector are in place.
		finishSetup();
	}


	/**
	 * A non-null configuration only triggers a warning and is never used; the field is always
	 * built from the column alone, with this result as owner.
	 */
	protected FieldDescriptor<RESULTFIELD_Config> createConfiguredField(Column field, RESULTFIELD_Config configurationFromProject) {
		if (configurationFromProject != null) {
			Logs.CONFIG.warn("Argument 'configurationFromProject' should always be 'null'!");
		}
		return ResultFieldFactory.create(this, field);
	}

	@Override
	public Column getDisplayColumn() {
		// Falls back to the superclass only when there is no data source or it has no display
		// column.
		if (getDataSource() == null || getDataSource().getDisplayColumn() == null) {
			return super.getDisplayColumn();
		}
		return getDataSource().getDisplayColumn();
	}

	/**
	 * Returns null for non-layer queries; otherwise it returns the first project layer whose
	 * mapping LayerLookup resolves to an object equal to this data source.
	 */
	@Override
	public LAYER_Config getLayerConfig() {
		if (!isLayerQuery()) {
			return null;
		}

		try {
			for (LAYER_Config layer : GroupProjectSession.requireGroupProject().getProject().getConfiguration().getLayers().getAll()) {
				if (super.getDataSource().equals(LayerLookup.findLayer(LayerMappingFactory.create(layer)))) {
					return layer;
				}
			}
		} catch (UncheckedException uncheckedEx) {
			// A missing session attribute counts as "no layer config" and ends in null; any other
			// unchecked error propagates.
			if (uncheckedEx.getUserMessage().getErrorCode() != LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION) {
				throw uncheckedEx;
			}
		}

		return null;
	}

	@Override
	public String getIdentifier() {
		return getNewGenIdentifier().toString();
	}

	@Override
	public ColumnField getDisplayField() {
		return displayField;
	}

	/**
	 * Only REST feature layers give related tables: their relationships flagged as related, in
	 * their original order; any other data source yields an empty list.
	 */
	@Override
	public List<ResultItem> getRelatedTables() {
		List<ResultItem> tables = new ArrayList<>();
		if (getDataSource() instanceof FeatureLayerRest) {
			FeatureLayerRest featureLayer = (FeatureLayerRest) getDataSource();
			for (RelationshipLayer2 tableRelationship : featureLayer.getRelationships()) {
				if (tableRelationship.isRelated()) {
					tables.add(tableRelationship);
				}
			}
		}
		return tables;
	}

	@Override
	public boolean isShowFilterControl() {
		// False when there is no query result config, which is the case for every constructor that
		// passes null for it.
		if (getQueryResultConfig() != null) {
			return getQueryResultConfig().isShow_Filter_Control();
		}
		return false;
	}

	@Override
	public String toString() {
		return new LogBuffer("result fields").append("fields", getColumns()).toString();
	}

	@Override
	public List<AbstractExternalLayer<?, RESULTFIELD_Config>> getExternalLayers() {
		return new ArrayList<>();
	}

	@Override
	public boolean isConfigured() {
		return false;
	}

	@Override
	public ResultPresentation getResultPresentation() {
		return null;
	}

	@Override
	public RasterCatalogFilter getRasterCatalogFilter() {
		return null;
	}

	@Override
	protected Column createColumn(Column column, ConfigParameter resultFieldConfiguration) {
		// Superclass column creation goes through createConfiguredField, so a non-null parameter
		// here only produces the warning.
		return createConfiguredField(column, (RESULTFIELD_Config) resultFieldConfiguration);
	}
}
