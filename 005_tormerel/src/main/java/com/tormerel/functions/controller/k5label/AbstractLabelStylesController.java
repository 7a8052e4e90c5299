/*
 * Builds the label-style description for one queryable user layer. For each query-result
 * configuration a subclass supplies, it adds one record to a shared view list and one list of
 * field records. Those field records mark the query's selected visible fields as checked, its
 * other visible non-binary columns as unchecked, and the display fields of joined lookup queries
 * as unchecked. process casts the request to Get_Label_Styles and adds a style to the response
 * only when the selected layer is found and is queryable. Every record is an XML element named
 * "record" carrying id and text attributes, plus a checked flag for field records.
 */
package com.tormerel.functions.controller.k5label;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Label_Styles;
import com.tormerel.comm.beans.wocomm_cs.LABEL_STYLES_Client;
import com.tormerel.comm.beans.wocomm_cs.Label_Fields;
import com.tormerel.comm.beans.wocomm_cs.Label_Views;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.controller.AbstractController;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.layer.user.UserLayers;
import com.tormerel.functions.impl.QueryMode;
import com.tormerel.functions.impl.ResultColumn;
import com.tormerel.functions.impl.querying.QueryResultFactory;
import com.tormerel.functions.impl.querying.result.JoinQueryResult;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.QueryableUserLayer;
import com.tormerel.functions.impl.usage.UsageOption;
import com.tormerel.gui.util.DataClientFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class AbstractLabelStylesController extends AbstractController
{

	/**
	 * Written on each query-result view record as "true" or "false", from the configuration's
	 * suppress-field-names-for-relates flag.
	 */
	private static final String SUPPRESS_FIELDNAMES_ATTR = "suppress_fieldnames_on_relates";
	private static final String RECORD_TAG = "record";
	/**
	 * Holds "1" for fields of the query's own selection and "0" for all others, as passed by the
	 * callers in this file.
	 */
	private static final String SYN_CHECKED_ATTR = "syn_checked";
	private static final String JSXTEXT_ATTR = "jsxtext";
	private static final String JSXID_ATTR = "jsxid";

	private static final long	serialVersionUID	= -1338949320698261081L;

	/**
	 * Subclasses choose which query results of the layer get label styles; each returned
	 * configuration yields one view record and one Label_Fields entry, in list order.
	 */
	protected abstract List<QUERYRESULT_Config> findQueryResults(final QueryableUserLayer<?> layer);

	/**
	 * Build label styles for the client.
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 */
	public void addLabelStyles(final Get_Label_Styles request, final RES_Client response)
	{
		// The layer is looked up with the IDENTIFY action; when none is found or it is not
		// queryable, nothing is added and the response stays unchanged.
		final ConfigurableUserLayer userLayer = UserLayers.find(request.getSELECTION(), EAuthorizableAction.IDENTIFY);
		if (userLayer != null && userLayer instanceof QueryableUserLayer)
		{
			final LABEL_STYLES_Client labelStyles = buildLabelStyles((QueryableUserLayer<?>) userLayer);
			response.getLABEL_STYLES().add(labelStyles);
		}
	}

	/**
	 * Builds label styles for the given user layer.
	 * @param userLayer
	 *            the user layer.
	 * @return the label styles for the layer.
	 */
	public LABEL_STYLES_Client buildLabelStyles(final QueryableUserLayer<?> userLayer)
	{
		final LABEL_STYLES_Client labelStyles = new LABEL_STYLES_Client();
		labelStyles.setLayerid(userLayer.getLayerId());

		final Label_Views labelViews = new Label_Views();
		// This single Data_Client collects the view records of all query results, while each query
		// result gets its own Data_Client of field records.
		final Data_Client data = DataClientFactory.create();

		for (final QUERYRESULT_Config queryResult : findQueryResults(userLayer))
		{
			// The same string id becomes the view record's jsxid and the Label_Fields query-result
			// id, which is what ties a view to its field list.
			final String queryResultId = String.valueOf(queryResult.getId_Queryresult());

			final AnyElement queryResultRecord = createQueryResultRecord(userLayer, queryResultId, queryResult);
			data.getAnies().add(queryResultRecord);

			final Data_Client fieldRecords = collectFieldRecords(userLayer, queryResult);
			final Label_Fields labelFields = createLabelFields(queryResultId, fieldRecords);

			labelStyles.getLABEL_FIELDS().add(labelFields);
		}

		labelViews.setData(data);
		labelStyles.setLABEL_VIEWS(labelViews);

		return labelStyles;
	}

	private static Data_Client collectFieldRecords(final QueryableUserLayer<?> userLayer, final QUERYRESULT_Config queryResult)
	{
		final Data_Client thisQueriesFields = DataClientFactory.create();

		// The query result is built from the configuration in LABEL mode with usage set to
		// DONT_USE; here only its field selection and columns are read.
		final QueryResult preQueriedResult = QueryResultFactory.create(queryResult, null, userLayer.getFeatureLayer(), QueryMode.LABEL, UsageOption.DONT_USE);

		// Names seen so far; they stop a column appearing both checked and unchecked, and stop
		// relate fields with the same name. Hidden selected columns are recorded here too, so the
		// second loop skips them as well.
		final List<String> alreadyAddedNames = new ArrayList<String>();

		// add the selected fields as checked records
		for (final Column metaColumn : preQueriedResult.getFieldSelection().getColumns())
		{
			alreadyAddedNames.add(metaColumn.getName());

			// get the actual column for the name
			final ResultColumn<?> column = (ResultColumn<?>) preQueriedResult.getColumn(metaColumn.getName());
			if (!column.isHidden())
			{
				thisQueriesFields.getAnies().add(createColumnRecord(column, 1));
			}
		}

		// add all other columns as unselected fields
		for (final ResultColumn<?> column : preQueriedResult.getColumns())
		{
			if (!alreadyAddedNames.contains(column.getName()) && !column.isHidden())
			{
				// Binary columns are left out only from the unchecked list; a selected binary
				// column still appears as checked.
				if (column.getGenericType() != EGenericType.BINARY)
				{
					alreadyAddedNames.add(column.getName());
					thisQueriesFields.getAnies().add(createColumnRecord(column, 0));
				}
			}
		}

		// add fields from related joins if available
		if (preQueriedResult instanceof JoinQueryResult)
		{
			// Relate fields come after the layer's own columns, all unchecked.
			thisQueriesFields.getAnies().addAll(buildRelateRecords(preQueriedResult, alreadyAddedNames));
		}

		return thisQueriesFields;
	}

	/**
	 * Skips any join whose target key does not reference a RESULTFIELD_Config owned by a
	 * RESULTFIELDS_Config. For each remaining join, it emits unchecked records for the lookup's
	 * enabled display fields whose selfield is not in alreadyAddedNames. The list is only read
	 * here, not extended.
	 */
	public static List<Element> buildRelateRecords(final QueryResult preQueriedResult, final List<String> alreadyAddedNames)
	{
		final List<Element> relateFields = new ArrayList<Element>();

		for (final JOIN_Config join : preQueriedResult.getConfig().getJOINS())
		{
			// get target field of relate query join
			final Object resultfieldRef = join.getKEY_TARGET().getRef_Resultfield();
			if (!(resultfieldRef instanceof RESULTFIELD_Config))
			{
				continue;
			}

			// get all resultfields available in this lookup query
			final RESULTFIELD_Config ref = (RESULTFIELD_Config) resultfieldRef;
			final ConfigParameter parent = ref.getParent();
			if (!(parent instanceof RESULTFIELDS_Config))
			{
				continue;
			}

			final List<RESULTFIELD_Config> relateQueryResultFields = ((RESULTFIELDS_Config) parent).getRESULTFIELDS();
			for (final RESULTFIELD_Config resultField : relateQueryResultFields)
			{
				// Null entries are skipped, and names are compared by selfield against the column
				// names collected earlier.
				if (resultField != null && !resultField.isDisabled() && resultField.isDispfield() && !alreadyAddedNames.contains(resultField.getSelfield()))
				{
					relateFields.add(createResultFieldRecord(resultField, 0));
				}
			}
		}
		return relateFields;
	}

	public static Label_Fields createLabelFields(final String queryResultId, final Data_Client fieldRecords)
	{
		final Label_Fields labelFields = new Label_Fields();
		labelFields.setQueryresult_Id(queryResultId);
		labelFields.setData(fieldRecords);
		return labelFields;
	}

	public static AnyElement createQueryResultRecord(final QueryableUserLayer<?> userLayer, final String queryResultId, final QUERYRESULT_Config queryResult)
	{
		final AnyElement queryResultRecord = new AnyElement(RECORD_TAG);
		queryResultRecord.setAttribute(JSXID_ATTR, queryResultId);
		queryResultRecord.setAttribute(SUPPRESS_FIELDNAMES_ATTR, String.valueOf(queryResult.isSuppress_Fieldnames_For_Relates()));
		queryResultRecord.setAttribute(JSXTEXT_ATTR, TextUtil.getI18nString(queryResult.getQueryresult_Name(), userLayer.getDisplayName()));
		return queryResultRecord;
	}

	public static AnyElement createColumnRecord(final ResultColumn<?> column, final int checked)
	{
		final AnyElement fieldRecord = new AnyElement(RECORD_TAG);
		// Column records use the column identifier as id and its alias as text. Relate records
		// below use the selfield name as id instead.
		fieldRecord.setAttribute(JSXID_ATTR, String.valueOf(column.getIdentifier()));
		fieldRecord.setAttribute(JSXTEXT_ATTR, column.getAlias());
		fieldRecord.setAttribute(SYN_CHECKED_ATTR, String.valueOf(checked));
		return fieldRecord;
	}

	public static AnyElement createResultFieldRecord(final RESULTFIELD_Config resultField, final int checked)
	{
		final AnyElement fieldRecord = new AnyElement(RECORD_TAG);
		fieldRecord.setAttribute(JSXID_ATTR, resultField.getSelfield());
		fieldRecord.setAttribute(JSXTEXT_ATTR, TextUtil.getI18nString(resultField.getDispfieldalias(), resultField.getSelfield()));
		fieldRecord.setAttribute(SYN_CHECKED_ATTR, String.valueOf(checked));
		return fieldRecord;
	}

	@Override
	public void process(final Request request, final RES_Client response)
	{
		// The request must be a Get_Label_Styles; any other type fails with a ClassCastException.
		addLabelStyles((Get_Label_Styles) request, response);
	}

}
