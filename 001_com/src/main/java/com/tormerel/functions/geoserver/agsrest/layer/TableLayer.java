/*
 * Presents a table from a REST service as a layer that has fields but no geometry, rendering or
 * query support. The constructor passes the connection and table to the superclass, copies the
 * statistics flag, turns each reported field into a TableFieldDescription, and only then sets up
 * the subtype field. Column lookups (getColumns, getColumn, getPrimaryColumn) all read the one
 * collection built at construction. Map, feature, visibility and query members return false, null,
 * empty or a fixed value regardless of input.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.agsrest.FieldCollection;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.TableFieldDescription;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.List;

public class TableLayer extends AbstractRestTableLayer {

	/**
	 * The layer's fields.
	 */
	private final FieldCollection<TableFieldDescription> columns = new FieldCollection<TableFieldDescription>();

	/**
	 * Indicates if the table layer is supporting statistics requests.
	 */
	private final Boolean supportsStatistics;


	/**
	 * Constructor.
	 * 
	 * @param conn
	 *            The connection to the service this table belongs to
	 * @param table
	 *            The table capabilities representation
	 * @param tableFields
	 *            The table's fields as a list of {@link Field} objects
	 */
	public TableLayer(final TokenServiceConnection conn, final Table table, final List<? extends Field> tableFields) {
		super(conn, table);
		// The flag is read once here, so later changes to the Table object do not reach this
		// layer.
		supportsStatistics = table.isSupportsStatistics();
		addFields(table, tableFields);
		// Runs after addFields, so the columns collection is already filled when the superclass
		// sets up the subtype field.
		super.initSubtypeField(table);
	}


	/**
	 * Generate and add this layer's fields.
	 * 
	 * @param table
	 *            The table source object
	 * @param tableFields
	 *            The collection of table fields
	 */
	private void addFields(final Table table, final List<? extends Field> tableFields) {
		// A null list leaves the layer with no columns rather than failing construction.
		if (null == tableFields) {
			return;
		}

		for (Field field : tableFields) {
			try {
				columns.addField(new TableFieldDescription(field, table));
			} catch (Exception e) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping layer field (layer: " + getName() +
						", field: " + (field != null ? field.getName() : "field not available") +
						") due to field initialization error", e);
			}
		}
	}

	@Override
	public Layer_Type_List getType() {
		return null;
	}

	@Override
	public boolean isComposite() {
		return false;
	}

	public Cursor select(final AbstractQueryFunction<?> query) {
		return null;
	}

	public Object getResource() {
		return null;
	}

	@Override
	public boolean isFeatureLayer() {
		return false;
	}

	public void track() {
	}

	public boolean isMap() {
		return false;
	}

	public boolean canVisualize() {
		return false;
	}

	@Override
	public LayerField<LocalServiceType> getPrimaryColumn() {
		// Scans columns in collection order and returns the first one typed OID, so with two OID
		// fields the earlier one wins; returns null when none exists.
		for (AbstractRestField rf : getColumns()) {
			if (rf.getFieldType() == EConcreteType.OID) {
				return rf;
			}
		}
		return null;
	}

	@Override
	public List<TableFieldDescription> getColumns() {
		return columns.getFields();
	}

	@Override
	public TableFieldDescription getColumn(final String fName) {
		return columns.findField(fName);
	}


	@Override
	public Boolean isSupportingStatistics() {
		return supportsStatistics;
	}


	@Override
	public boolean isSupportingUpperQueries() {
		return false;
	}


	@Override
	public void prepareToAcceptQueries() {
	}


	@Override
	public void prepareToQueryDistinctValues() {
	}


	@Override
	public DistinctValuesSource getDistinctValuesSupportType() {
		// A fixed answer, so callers never attempt distinct-value queries on this layer.
		return DistinctValuesSource.DIST_VALS_NOT_SUPPORTED;
	}


	public LayerField<LocalServiceType> getDisplayField() {
		return null;
	}


	@Override
	public FeatureLayerLegend getRenderer() {
		return null;
	}


	@Override
	public boolean isVisible(final double scale) {
		// Returns false for every scale, so the table is never drawn.
		return false;
	}


	@Override
	public DataColumn getDisplayColumn() {
		// getDisplayField returns null here, so this result is always null.
		return getDisplayField();
	}
}
