/*
 * Builds the column metadata the client uses to display a query result's records: attribute
 * descriptors, the integrator query name, the sort column and direction, and the field count.
 * build first adds one attribute per accessible, mobile-enabled result field app. It then adds one
 * or more per visible column, in column order, and counts the list at the end. Each build call
 * appends to the same metadata object held by the builder.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.ATTR_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORD_METADATA_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.AbstractRecordset;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

public class RecordMetadataBuilder {

	private final ProjectSession authorization;

	private final AbstractQueryResult results;

	private RECORD_METADATA_Client metadata = new RECORD_METADATA_Client();

	private RecordMetadataBuilder(AbstractRecordset<AbstractQueryResult, ?> selection)
	{
		super();

		// A null selection fails here; a selection whose recordset is null is accepted and makes
		// build return empty metadata.
		Validate.notNull(selection);

		results = selection.getRecordset();
		authorization = ProjectSession.getCurrent();
	}

	public static RecordMetadataBuilder forResults(AbstractRecordset<AbstractQueryResult, ?> selection)
	{
		return new RecordMetadataBuilder(selection);
	}

	public RECORD_METADATA_Client build()
	{
		if (results == null)
			return metadata;

		FieldBinding queryType = results.getQueryType();
		if (queryType != null)
			metadata.setIntegrator_Query(queryType.getName());

		AttributeBuilder at = new AttributeBuilder();

		// CREATE ATTRIBUTES FROM SELECTED ITEM
		addDocumentAttributes(at);

		DataColumn sortColumn = resolveSortColumn(results.getComparator());
		// With a sort order, the sorted variant also records which client column is the sort
		// column; both variants produce the same attributes.
		if (sortColumn == null)
			addAllAttributes(at);
		else
			addAttributesSorted(at, sortColumn);

		metadata.setFieldcount(BigInteger.valueOf(metadata.getATTRS().size()));

		return metadata;
	}

	private DataColumn resolveSortColumn(SortOrder sortKriteria)
	{
		DataColumn sortColumn = null;
		// Only the first column of the sort order is used, and the direction is set only when such
		// a column exists.
		if (sortKriteria != null && sortKriteria.getColumns().length > 0)
		{
			sortColumn = sortKriteria.getColumns()[0];
			metadata.setIs_Asc(sortKriteria.isAscending());
		}
		return sortColumn;
	}

	private void addAllAttributes(AttributeBuilder at)
	{
		FieldPrecision fboProfile = ProjectSession.getCurrent().getProject()
				.getPrecisionSettings().getResultPrecision();

		ApplicationLayer layer = results.getConfigDataset();

		for (ParameterizedField<RESULTFIELD_Config> l : this.results.getColumns())
		{
			if (l.isHidden())
				continue;

			this.metadata.getATTRS().addAll(buildAttributes(l, at, fboProfile, layer));
		}
	}

	private void addAttributesSorted(AttributeBuilder at, DataColumn sortColumn)
	{
		if (sortColumn == null)
			throw new NullPointerException("sortColumn is missing");

		int attrCount = 0;

		FieldPrecision fboProfile = ProjectSession.getCurrent().getProject()
				.getPrecisionSettings().getResultPrecision();

		ApplicationLayer layer = results.getConfigDataset();

		for (ParameterizedField<RESULTFIELD_Config> l : this.results.getColumns())
		{
			if (l.isHidden())
				continue;

			// Sort column?
			if (l.equals(sortColumn))
				this.metadata.setSort_Column("c" + attrCount);

			List<ATTR_Client> la = buildAttributes(l, at, fboProfile, layer);
			attrCount += la.size();
			this.metadata.getATTRS().addAll(la);
		}
	}

	private List<ATTR_Client> buildAttributes(ParameterizedField<RESULTFIELD_Config> l,
			AttributeBuilder at, FieldPrecision fboProfile, ApplicationLayer layer)
	{

		List<ATTR_Client> la = new ArrayList<>();

		List<? extends ExternalAppBase> parameters = l.getParameters();

		// A column with accessible, mobile-enabled apps yields one attribute per such app, built
		// by the AttributeBuilder from the app and the column's domain name. A column with none
		// falls back to one plain attribute named by its domain name.
		if (CollectionUtils.isNotEmpty(parameters))
			for (ExternalAppBase p : parameters)
				if (authorization.isAccessible(p) && p.isMobileEnabled())
				{
					ATTR_Client atr = at.createAttribute(p, l.getDomainName());
					addAttributes(l, fboProfile, layer, atr);
					la.add(atr);
				}

		if (la.isEmpty())
		{
			ATTR_Client atr = createAttribute(l);
			addAttributes(l, fboProfile, layer, atr);
			la.add(atr);
		}

		return la;
	}

	private static ATTR_Client createAttribute(ParameterizedField<?> l)
	{
		ATTR_Client activeTableColumn = new ATTR_Client();

		// SET NAME AND COLUMN SIZE
		activeTableColumn.setName(l.getDomainName());
		activeTableColumn.setColumnsize(l.getColumnSize());

		return activeTableColumn;
	}

	private static ATTR_Client addAttributes(ParameterizedField<RESULTFIELD_Config> field,
			FieldPrecision fboProfile, ApplicationLayer layer, ATTR_Client atr)
	{

		// An attribute without a secondary identifier gets id -1.
		long attributeId = -1;
		if (field.getIdentifier2() != null)
			attributeId = field.getIdentifier2().longValue();
		atr.setId_Attr(attributeId);

		Enum_Gui5_Attribute_Type type;
		switch (field.getType())
		{
		case BOOLEAN:
			type = Enum_Gui5_Attribute_Type.BOOLEAN;
			break;
		case DATE:
			type = Enum_Gui5_Attribute_Type.DATE;
			break;
		case STRING:
			type = Enum_Gui5_Attribute_Type.STRING;
			break;
		// Every type other than boolean, date and string, for instance NUMBER_FLOATING, is sent as
		// NUMBER and takes its decimal digit count from the precision profile.
		default:
			type = Enum_Gui5_Attribute_Type.NUMBER;
			DataColumn dataColumn = field.getSource();
			// Without a source column the column is looked up on the application layer by its field name;
			// a failed lookup is logged and the null column passed to the profile.
			if (dataColumn == null)
			{
				String name = field.getFieldName();
				try
				{
					dataColumn = layer.getColumn(name);
				}
				// Just print log and move on
				catch (Exception e)
				{
					ThrowableUtil.create("Resultfield not resolved: " + name, e, LOG_ERROR_CODE.FAILOVER).log();
				}
			}
			atr.setDecimalDigitCount(fboProfile.resolveDecimalDigits(dataColumn));
			break;
		}
		atr.setType(type);
		// Any column size set earlier is replaced with the field's own size.
		atr.setColumnsize(field.getColumnSize());

		return atr;
	}

	private void addDocumentAttributes(AttributeBuilder at)
	{
		// Document attributes come first in ATTRS and are created with an empty domain name.
		for (ExternalAppBase e : this.results.getResultFields())
			if (authorization.isAccessible(e) && e.isMobileEnabled())
				metadata.getATTRS().add(at.createAttribute(e, ""));
	}

}
