/*
 * Answers a label-style request for a query layer. The layer is looked up with IDENTIFY
 * authorization, and the subclass decides which query result configurations apply. For each of
 * them, buildLabelStyles adds one "record" to the shared view list and one Label_Fields block of
 * column records with the same id. Columns in the result's field layout are sent checked
 * (syn_checked 1), and other visible non-binary columns are sent unchecked (0). For
 * QueryResultView results, displayable fields reached through join targets are added unchecked. A
 * list of added names, shared across these steps, keeps a field from being sent twice by the
 * column passes or repeated by the join step.
 */
package com.tormerel.functions.controller.labelfeatures;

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
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui.results.DataClientFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Base class for handlers that send the label styles of a query layer.
 * 
 */
public abstract class LabelStyleController extends AbstractRequestHandler
{
	/**
	 * Element and attribute names of the records in the client data; every record uses jsxid and
	 * jsxtext, and column records also carry syn_checked.
	 */
	private static final String	SUPPRESS_FIELDNAMES_ATTR	= "suppress_fieldnames_on_relates";
	private static final String	RECORD_ELEMENT	= "record";
	private static final String	SYN_CHECKED_ATTR	= "syn_checked";
	private static final String	JSXTEXT_ATTR	= "jsxtext";
	private static final String	JSXID_ATTR	= "jsxid";
	private static final long serialVersionUID = -1338949320698261081L;

	@Override
	public void process(Request request, RES_Client resultMessage)
	{
		addLabelStyles((Get_Label_Styles) request, resultMessage);
	}

	protected abstract List<QUERYRESULT_Config> getQueryResults(ConfiguredQueryLayer<?> configuredLayer);

	/**
	 * Adds the label styles of the selected layer to the result message.
	 * 
	 * @param message
	 *            the message
	 * @param resultMessage
	 *            the result message
	 * 
	 */
	public void addLabelStyles(Get_Label_Styles message, RES_Client resultMessage)
	{
		UserQueryLayer userquerylayer = UserQueryLayer.findLayerForClient(message.getSELECTION(), EAuthorizableAction.IDENTIFY);
		// An unknown layer, or one that is not a ConfiguredQueryLayer, leaves the result message
		// untouched, with no LABEL_STYLES entry added.
		if (userquerylayer == null || !(userquerylayer instanceof ConfiguredQueryLayer<?>))
		{
			return;
		}
		LABEL_STYLES_Client bean = buildLabelStyles((ConfiguredQueryLayer<?>) userquerylayer);
		resultMessage.getLABEL_STYLES().add(bean);
	}

	/**
	 * Creates the label styles.
	 * 
	 * @param layer
	 *            the layer
	 * @return the label styles
	 */
	public LABEL_STYLES_Client buildLabelStyles(ConfiguredQueryLayer<?> layer)
	{
		LABEL_STYLES_Client LABEL_STYLES = new LABEL_STYLES_Client();

		// Add identification
		LABEL_STYLES.setLayerid(layer.getLayerIdentifier());

		Label_Views LABEL_VIEWS = new Label_Views();
		Data_Client dataList = DataClientFactory.create();
		List<QUERYRESULT_Config> queryResults = getQueryResults(layer);

		// Both lists are filled in the same order under the same id, so a view record and its
		// fields correspond. For example, query result id 7 yields jsxid "7" in the views and
		// Queryresult_Id "7" in LABEL_FIELDS.
		for (QUERYRESULT_Config queryResult : queryResults)
		{
			String qrId = String.valueOf(queryResult.getId_Queryresult());
			dataList.getAnies().add(createQueryResultElement(layer, qrId, queryResult));

			Data_Client labelDataClient = buildData(layer, queryResult);
			LABEL_STYLES.getLABEL_FIELDS().add(createLabelFields(qrId, labelDataClient));
		}

		LABEL_VIEWS.setData(dataList);
		LABEL_STYLES.setLABEL_VIEWS(LABEL_VIEWS);
		return LABEL_STYLES;
	}

	/**
	 * Build the label columns from a query result
	 */
	private static Data_Client buildData(ConfiguredQueryLayer<?> layer, QUERYRESULT_Config queryResult)
	{
		Data_Client dataClient = DataClientFactory.create();

		AbstractQueryResult iQueryResult = AbstractQueryFunction.createResultFields(queryResult, null, layer.getApplicationLayer(), DisplayTarget.LABEL,
				FieldUsage.DONT_USE);

		// Layout field names are recorded even when the field is hidden, so a hidden layout field
		// is also kept out of the second pass.
		List<String> addedFields = new ArrayList<>();
		// Columns of the schema are sent checked, all others unchecked
		for (DataColumn field : iQueryResult.getFieldLayout().getFields())
		{
			addedFields.add(field.getName());
			// The cast requires every layout column to be a ParameterizedField.
			ParameterizedField<?> fld = (ParameterizedField<?>) iQueryResult.getColumn(field.getName());
			if (!fld.isHidden())
			{
				dataClient.getAnies().add(createColumnElement(fld, 1));
			}
		}

		// This second pass covers columns that are outside the field layout. For example, a
		// visible text column not in the layout is added with syn_checked 0, while a binary or
		// hidden one is skipped.
		for (ParameterizedField<?> field : iQueryResult.getColumns())
		{
			if (!addedFields.contains(field.getName()))
			{
				if (!field.isHidden() && EGenericType.BINARY != field.getGenericType())
				{
					addedFields.add(field.getName());
					dataClient.getAnies().add(createColumnElement(field, 0));
				}
			}
		}

		if (iQueryResult instanceof QueryResultView)
		{
			// Only view results have join configurations searched for related fields, which are
			// appended after the plain columns.
			dataClient.getAnies().addAll(findRelatedFields(iQueryResult, addedFields));
		}
		return dataClient;
	}

	/**
	 * Collects the displayable result fields of the join targets that were not added yet.
	 */
	public static List<Element> findRelatedFields(AbstractQueryResult iQueryResult, List<String> addedFields)
	{
		List<Element> element = new ArrayList<>();
		// Each join's key target leads, when it references a RESULTFIELD_Config, to that field's
		// parent group. Every enabled display field in the group whose selfield is not yet in
		// addedFields becomes an unchecked record. addedFields is only read here, never extended.
		for (JOIN_Config join : iQueryResult.getQueryResultConfig().getJOINS())
		{
			Object resultField = join.getKEY_TARGET().getRef_Resultfield();
			if (!(resultField instanceof RESULTFIELD_Config))
			{
				continue;
			}
			ConfigParameter parent = ((RESULTFIELD_Config) resultField).getParent();
			if (parent instanceof RESULTFIELDS_Config)
			{
				for (RESULTFIELD_Config resultfield : ((RESULTFIELDS_Config) parent).getRESULTFIELDS())
				{
					if (resultfield == null || resultfield.isDisabled() || !resultfield.isDispfield()
							|| addedFields.contains(resultfield.getSelfield()))
					{
						continue;
					}
					element.add(createResultFieldElement(resultfield, 0));
				}
			}
		}
		return element;
	}

	/**
	 * Creates the label fields.
	 * 
	 * @param queryResultId
	 *            the query result id
	 * @param data
	 *            the data
	 * @return the label fields
	 */
	public static Label_Fields createLabelFields(String queryResultId, Data_Client data)
	{
		Label_Fields LABEL_FIELDS = new Label_Fields();
		LABEL_FIELDS.setQueryresult_Id(queryResultId);
		LABEL_FIELDS.setData(data);
		return LABEL_FIELDS;
	}

	/**
	 * Creates the query result element
	 */
	public static AnyElement createQueryResultElement(ConfiguredQueryLayer<?> layer, String queryResultId, QUERYRESULT_Config qrConfig)
	{
		AnyElement recordElement = new AnyElement(RECORD_ELEMENT);
		recordElement.setAttribute(JSXID_ATTR, queryResultId);
		recordElement.setAttribute(SUPPRESS_FIELDNAMES_ATTR, String.valueOf(qrConfig.isSuppress_Fieldnames_For_Relates()));
		// The record text is the localized query result name, computed by TextUtil with the layer
		// display name as the second argument.
		recordElement.setAttribute(JSXTEXT_ATTR, TextUtil.getI18nString(qrConfig.getQueryresult_Name(), layer.getDisplayName()));
		return recordElement;
	}

	/**
	 * Creates a column element
	 */
	public static AnyElement createColumnElement(ParameterizedField<?> fld, int recordChecked)
	{
		AnyElement recordElement = new AnyElement(RECORD_ELEMENT);
		// Column records are identified by the field identifier, while join-field records from
		// createResultFieldElement use the selfield name.
		recordElement.setAttribute(JSXID_ATTR, String.valueOf(fld.getIdentifier()));
		recordElement.setAttribute(JSXTEXT_ATTR, fld.getLabel());
		// The check flag is sent as the string "1" or "0".
		recordElement.setAttribute(SYN_CHECKED_ATTR, String.valueOf(recordChecked));
		return recordElement;
	}

	/**
	 * Creates an element for a configured result field
	 */
	public static AnyElement createResultFieldElement(RESULTFIELD_Config fld, int recordChecked)
	{
		AnyElement recordElement = new AnyElement(RECORD_ELEMENT);
		recordElement.setAttribute(JSXID_ATTR, fld.getSelfield());
		recordElement.setAttribute(JSXTEXT_ATTR, TextUtil.getI18nString(fld.getDispfieldalias(), fld.getSelfield()));
		recordElement.setAttribute(SYN_CHECKED_ATTR, String.valueOf(recordChecked));
		return recordElement;
	}
}
