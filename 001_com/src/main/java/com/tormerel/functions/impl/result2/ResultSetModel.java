/*
 * Builds an in-memory table from a JSON result request so that the standard result table can
 * display it. The constructor creates a chain of unconfigured query, results and result configs
 * and copies the export and filter flags into them. It then creates columns from field metadata,
 * wraps each data row, and infers each column's type from its actual values. After that it adds
 * one result field per column and finally resolves external app links against the finished
 * columns. Requests with no field metadata, or with none usable, fail with an exception.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.comm.beans.wocomm_cs.Field_Meta_Data;
import com.tormerel.comm.beans.wocomm_cs.Recordset_Meta_Data;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Extapp;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Json;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Result;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * the data model to display in the result table
 *
 */
public class ResultSetModel implements ApplicationLayer {
	/**
	 * A fresh UID per model; it serves as both the generated and the native identifier.
	 */
	private final ViewId genIdentifier;
	private final String name;
	private final DisplayTarget functionType;
	private final QUERYRESULT_Config queryResult;
	/**
	 * LinkedHashMap keeps metadata order, which getColumns and therefore getPrimaryColumn and
	 * getDisplayColumn rely on.
	 */
	private final Map<String, ResultColumn> columnsByName;
	private final List<ResultRow> rows;
	private final List<ExternalAppLink> extApps;

	static public ResultSetView createView(ResultSetModel model) {
		return new ResultSetView(model, model.queryResult, model.extApps);
	}

	public ResultSetModel(Resultset_Json request, DisplayTarget type, SYNXML_Config config) {
		this.genIdentifier = ViewId.of(StringUtil.createUID());
		this.functionType = type;

		// Each config node is created under its parent and then attached to it, giving a query,
		// result-list and result chain that the view later reads.
		QUERY_Config query = config.createNotConfiguredChild(QUERY_Config.class);
		QUERYRESULTS_Config queryResults = query.createNotConfiguredChild(QUERYRESULTS_Config.class);
		query.setQUERYRESULTS(queryResults);
		queryResult = queryResults.createNotConfiguredChild(QUERYRESULT_Config.class);
		queryResults.getQUERYRESULTS().add(queryResult);

		Recordset_Meta_Data meta = request.getRecordset_Meta_Data();

		// Missing metadata and an empty alias both produce the name "default_name".
		if (meta == null) {
			meta = new Recordset_Meta_Data();
			meta.setAlias("default_name");
		}

		this.name = Objects.isVoid(meta.getAlias()) ? "default_name" : meta.getAlias();

		queryResult.setProvide_Xlsx_Export(meta.isProvide_Xlsx_Export());
		queryResult.setProvide_Csv_Export(meta.isProvide_Csv_Export());
		queryResult.setProvide_Stat_Func(meta.isProvide_Stat_Func());
		queryResult.setShow_Filter_Control(meta.isShow_Filter_Control());

		this.columnsByName = new LinkedHashMap<>();

		List<Field_Meta_Data> metaData = request.getField_Meta_Datas();

		if (!metaData.isEmpty()) {
			for (Field_Meta_Data info : metaData) {
				ResultColumn column = ResultColumn.fromMetaData(info);

				if (column != null) {
					// Duplicates are resolved first-wins: two metadata entries with id "code" keep
					// the first, and the second only causes a warning.
					if (!columnsByName.containsKey(column.getAlternateIdentifier())) {
						columnsByName.put(column.getIdentifier(), column);
					} else {
						ThrowableUtil.logWarning(Logs.CLIENT,
							"duplicate column found in \"field_meta_data\" (name: " + column.getAlternateIdentifier()
								+ "), ignoring duplicate "
								+ " in favor of the first definition of that column",
							null);
					}
				}
			}

			// Reached when every metadata entry lacked an identifier, since fromMetaData returns
			// null for those.
			if (columnsByName.size() == 0) {
				throw ThrowableUtil.create(
					"no columns were resolvable from the \"field_meta_data\" information provided with request! please provide 1-n field metadata nodes, each containing at least a key \"id\" with a unique value.");
			} else {
				this.rows = new ArrayList<>();

				// read the data rows and add them
				for (Resultset_Result result : request.getResults()) {
					// Rows only wrap the raw results; values are looked up per column on demand.
					rows.add(new ResultRow(result));
				}

				// find out types of columns based on parsed data rows
				for (ResultColumn column : getColumns()) {
					column.setGenericType(inferType(column.getAttributeType(), getColumnValues(column)));
				}

				// Result fields are created after type inference. Each createResultField call
				// takes a new id from ResultColumn's shared counter.
				RESULTFIELDS_Config resultFields = queryResult.createNotConfiguredChild(RESULTFIELDS_Config.class);

				for (ResultColumn column : getColumns()) {
					resultFields.getRESULTFIELDS().add(column.createResultField(resultFields));
				}

				queryResult.setRESULTFIELDS(resultFields);
			}
		} else {
			throw ThrowableUtil.create(
				"no \"field_meta_data\" available in request! please provide 1-n field metadata nodes in the json recordset to describe "
					+ "the recordset structure.");
		}
		// External apps are built last, because their parameter lookup calls getColumn on this
		// model; entries that fail to resolve come back as null and are skipped.
		this.extApps = new ArrayList<>();
		if (!request.getResultset_Extapps().isEmpty()) {
			for (Resultset_Extapp extApp : request.getResultset_Extapps()) {
				ExternalAppLink ea2 = ExternalAppLink.create(extApp, this);
				if (ea2 != null) {
					this.extApps.add(ea2);
				}
			}
		}
	}

	/**
	 * Collects the column's non-void values from every row, as strings, in row order.
	 */
	protected List<String> getColumnValues(ResultColumn column) {
		List<String> result = new ArrayList<>();

		for (ResultRow row : getRows()) {
			Object obj = row.getValue(column);

			if (!Objects.isVoid(obj)) {
				result.add(String.valueOf(obj));
			}
		}

		return result;
	}

	/**
	 * Keeps the declared type only if every value parses as that type. For example, NUMBER with
	 * values "3.5" and "abc" fails on "abc" and yields STRING. DATE values must parse as a long
	 * integer. With no values, the declared type is returned as is.
	 */
	protected Enum_Gui5_Attribute_Type inferType(Enum_Gui5_Attribute_Type supposedType, List<String> values) {
		for (String value : values) {
			try {
				switch (supposedType) {
				case NUMBER:
					Double.parseDouble(value);
					break;

				case BOOLEAN:
					Boolean.parseBoolean(value);
					break;

				case DATE:
					Long.parseLong(value);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// presumably not of that type...
				return Enum_Gui5_Attribute_Type.STRING;
			}
		}

		// if parsing was valid for all values just return the supposed type
		return supposedType;
	}

	public DisplayTarget getFunctionType() {
		return functionType;
	}

	public List<ResultRow> getRows() {
		return rows;
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return genIdentifier;
	}

	/**
	 * Returns a new list in map order, so callers cannot change the model's columns through it.
	 */
	@Override
	public List<ResultColumn> getColumns() {
		List<ResultColumn> columns = new ArrayList<>();

		for (String name : columnsByName.keySet()) {
			columns.add(columnsByName.get(name));
		}

		return columns;
	}

	/**
	 * Lookup is exact-case by identifier, unlike ResultRow.getValue, which falls back to a
	 * case-insensitive match.
	 */
	@Override
	public DataColumn getColumn(String identifier) {
		return columnsByName.get(identifier);
	}

	/**
	 * The first column in metadata order; the constructor has ensured at least one exists.
	 */
	@Override
	public DataColumn getPrimaryColumn() {
		// XXX: not sure if this should be the first field
		return getColumns().get(0);
	}

	@Override
	public DataColumn getDisplayColumn() {
		// Columns start out as STRING, so this picks the first column whose inferred type did not
		// become boolean, date or number.
		DataColumn col = findColumnByType(EGenericType.STRING);

		if (col != null) {
			return col;
		}

		return getColumns().get(0);
	}

	private DataColumn findColumnByType(EGenericType expected) {
		for (ResultColumn col : this.columnsByName.values()) {
			if (col.getGenericType() == expected) {
				return col;
			}
		}

		return null;
	}

	/**
	 *
	 * @return {@code false} as this is not a map
	 */
	@Override
	public boolean isMap() {
		// our data doesn't have any attached geometry to display in the map
		return false;
	}

	/**
	 *
	 * @return {@code false} as there is no export for this feature
	 */
	@Override
	public boolean canVisualize() {
		// XXX: a common Export function should be taken into consideration
		return false;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 *
	 * @return {@code false} as this doesn't use Esri precision
	 */
	@Override
	public boolean isSupportsEsriPrecision() {
		return false;
	}

	@Override
	public String getNativeIdentifier() {
		// this is a structure, not a layer, yet we return the same as getNewGenIdentifier
		return genIdentifier.toString();
	}
}
