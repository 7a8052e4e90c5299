/*
 * Renders the rows of a query result selection as record elements for the client; buildElement and
 * putElement override hooks of AbstractResultsBuilder. A factory method creates the builder with
 * an optional time zone, which goes to a value formatter shared by all rows. buildElement writes
 * identity attributes and the URLs of accessible, mobile-enabled result field apps. It then writes
 * one value attribute or several link attributes per visible column, the selection flag and a
 * layer-based count. putElement groups rows under an element keyed by their parent view.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;

import org.apache.commons.collections.CollectionUtils;

public class RecordBuilder extends AbstractResultsBuilder {

	/**
	 * Group elements use this prefix: c0 holds the group label and c1 onward are blank
	 * placeholders.
	 */
	private static final String COLUMN_PREFIX = "c";

	private final static String COUNT_ATTR = COLUMN_PREFIX + "0";

	private final static String RECORD_TAG = "record";

	private final static String JSXID_ATTR = "jsxid";

	private final ProjectSession authorization;

	private final ResultValueFormatter formatter;

	private RecordBuilder(AbstractRecordset<? extends AbstractQueryResult, ?> selection, TimeZone timeZone)
	{
		super(selection);

		this.authorization = ProjectSession.getCurrent();
		this.formatter = ResultValueFormatter.createWithZone(selection, timeZone);
	}

	public static DataProvider forResults(AbstractRecordset<? extends AbstractQueryResult, ?> selection)
	{
		return forResultsWithZone(selection, null);
	}

	public static DataProvider forResultsWithZone(AbstractRecordset<? extends AbstractQueryResult, ?> selection,
			TimeZone timeZone)
	{
		return new RecordBuilder(selection, timeZone);
	}

	/**
	 * Behaves the same as forResults, since both construct the builder with a null time zone.
	 */
	public static DataProvider forResultsNoZone(AbstractRecordset<? extends AbstractQueryResult, ?> selection)
	{
		return new RecordBuilder(selection, null);
	}

	@Override
	AnyElement buildElement(RecordSetView<?> sV, FieldBinding integratorField, boolean showResultName, NumberParser tp)
	{
		AttributeBuilder atB = new AttributeBuilder();

		AnyElement n = new AnyElement(RECORD_TAG);

		// jsxid is the row's descriptor and oid its label. The formatted row value is written as
		// syn_relate and, when object name or routing is enabled, also as syn_objectname.
		n.setAttribute(JSXID_ATTR, sV.getDescriptor().toString());
		n.setAttribute("oid", sV.getLabel());

		String formattedValue = sV.getFormattedValue();

		n.setAttribute("syn_relate", formattedValue);
		if (results.isObjectNameOrRoutingEnabled())
			n.setAttribute("syn_objectname", formattedValue);
		if (showResultName)
			n.setAttribute("show_queryresult_name", "true");

		// Both calls draw names from the same atB, spatial targets first and columns after.
		addSpatialAttributes(atB, sV, n);
		addColumnAttributes(atB, tp, integratorField, sV, n);

		// Only ClientRecordSet rows carry a selection state; other row views are never marked
		// selected.
		if (sV instanceof ClientRecordSet)
			if (((ClientRecordSet) sV).isSelected())
				n.setAttribute("jsxselected", "1");

		addAttachmentCount(n, sV);

		return n;
	}

	@Override
	void putElement(Map<String, AnyElement> accumulatedMap, RecordSetView<?> sV, AnyElement newElement)
	{
		// Rows are grouped under their parent view's key (the jsxid of the parent record); the first
		// row of a group creates the group element with as many blank columns as that row has
		// attributes.
		String parentPK = sV.getParentView().getDescriptor().toString();
		// atC counts every attribute of the row, including jsxid, oid and syn_relate, and is used
		// only when the group is first created. For example, a row with 5 attributes yields a
		// group with a jsxid and blank c1 to c4.
		int atC = newElement.getAttributes().getLength();

		// add category
		AnyElement cat = accumulatedMap.computeIfAbsent(parentPK, x -> createGroupElement(atC, x));
		cat.appendChild(newElement);
		// Rewritten after each append so the count stays current. For example, the third child
		// under a parent formatted as Main gives c0 = "Main (3)".
		cat.setAttribute(COUNT_ATTR, groupLabel(sV, cat));
	}

	private void addColumnAttributes(AttributeBuilder at, NumberParser tp, FieldBinding integratorField,
			RecordSetView<?> sV, AnyElement n)
	{
		// NO ATTRIBUTES REQUESTED BY USER?
		if (results.getColumns().isEmpty())
			return;

		FieldPrecision precProfile = this.authorization.getProject().getPrecisionSettings()
				.getResultPrecision();

		// CREATE ATTRIBUTES FROM SELECTED ITEM
		for (ParameterizedField<RESULTFIELD_Config> p : results.getColumns())
		{
			// Visible columns become value or link attributes. A hidden column contributes only
			// when it is the label point field, and then as syn_centroid. Hidden columns never
			// call nextColumnName.
			if (!p.isHidden())
				addColumnAttribute(at, tp, precProfile, p, sV, n);
			else if (ParameterColumn.LABEL_POINT_FIELD.getIdentifier().equals(p.getIdentifier()))
				addCentroidAttribute(p, sV, n);

			// The integrator value is matched by comparing the field name with the column's field name.
			if (integratorField != null)
				if (integratorField.getField().getName().equals(p.getFieldName()))
					n.setAttribute("integrator_value",
							TextUtil.valueOf(sV.getValue(p)));
		}
	}

	private void addColumnAttribute(AttributeBuilder at, NumberParser tp, FieldPrecision precProfile,
			ParameterizedField<RESULTFIELD_Config> p, RecordSetView<?> sV, AnyElement n)
	{
		String formattedVal;
		EGenericType valType = p.getType();
		Object val;

		// Floating numbers without an own format (pattern) use the display value only when the
		// profile applies its own precision to the source, otherwise the raw value.
		if (valType == EGenericType.NUMBER_FLOATING && p.getFormat() == null)
		{
			if (precProfile.usesEsriPrecision(p.getSource()))
				val = sV.getValue(p);
			else
				val = sV.getOriginalValue(p);
		}
		else
		{
			val = sV.getValue(p);
		}

		// CORRECTLY FORMAT DATE
		if (val instanceof GregorianCalendar)
			formattedVal = DateUtil.format((GregorianCalendar) val);
		else
			formattedVal = TextUtil.valueOf(val);

		// A column with accessible, mobile-enabled apps is rendered only as link attributes, and
		// its formatted value attribute is skipped.
		if (!addLinkedAttributes(at, p, sV, formattedVal, n))
			addFormattedAttribute(at, tp, precProfile, p, valType, formattedVal, n);
	}

	private boolean addLinkedAttributes(AttributeBuilder at, ParameterizedField<RESULTFIELD_Config> p,
			RecordSetView<?> sV, String formattedVal, AnyElement n)
	{
		List<? extends ExternalAppBase> parameters = p.getParameters();
		if (CollectionUtils.isEmpty(parameters))
			return false;

		boolean hasMobileLinks = false;

		for (ExternalAppBase p1 : parameters)
			if (authorization.isAccessible(p1) && p1.isMobileEnabled())
			{
				hasMobileLinks = true;

				// peekTargetName is read before nextTargetName is called for the same app;
				// together the two names label the shown text and the URL of one link.
				String newColumnName = at.peekTargetName(p1);

				String targetName = at.nextTargetName(p1);
				Url r = p1.createRequest(results,
						Collections.singleton(sV));
				applyExportOptions(p1, r);

				String value;

				// With a URL, a secure app shows the field's domain name instead of the value.
				// Without a URL, a closable app clears the URL attribute and keeps the value, and
				// any other app shows the default null text.
				if (r != null)
				{
					n.setAttribute(targetName, r.getUrl());
					value = p1.isSecure() ? p.getDomainName() : formattedVal;
				}
				else
				{
					if (p1.isClosable())
					{
						n.setAttribute(targetName, null);
						value = formattedVal;
					}
					else
					{
						value = ResultValueFormatter.defaultNullText();
					}
				}

				n.setAttribute(newColumnName, value);
			}

		return hasMobileLinks;
	}

	private static void applyExportOptions(ExternalAppBase app, Url r)
	{
		if (app.isAddLanguageParam())
			UrlFactory.addLanguage(r);
		if (app.isAddClientParam())
			UrlFactory.addClient(r);
	}

	private void addFormattedAttribute(AttributeBuilder at, NumberParser tp, FieldPrecision precProfile,
			ParameterizedField<RESULTFIELD_Config> p, EGenericType valType, String formattedVal, AnyElement n)
	{
		// The formatter gets the already stringified value together with the type, parser and
		// precision profile, and its output goes under the next column name.
		formattedVal = formatter.formatValue(formattedVal, p, valType, tp, precProfile);

		n.setAttribute(at.nextColumnName(), formattedVal);
	}

	private void addSpatialAttributes(AttributeBuilder at, RecordSetView<?> sV, AnyElement n)
	{
		// nextTargetName is called before the URL null check, so an app without a URL still asks
		// the builder for a name but sets no attribute.
		for (ExternalAppBase e : this.results.getResultFields())
			if (authorization.isAccessible(e) && e.isMobileEnabled())
			{
				String targetName = at.nextTargetName(e);
				Url r = e.createRequest(results,
						Collections.singleton(sV));

				if (r == null)
					continue;
				applyExportOptions(e, r);

				// Only selectable apps get the label point's xorig and yorig parameters.
				if (e.isSelectable())
					addCoordinateAttributes(sV, r);

				n.setAttribute(targetName, r.getUrl());
			}
	}

	private void addCoordinateAttributes(RecordSetView<?> sV, Url r)
	{
		// Each label point column with a non-void coordinate and a non-null X adds its X and Y as
		// xorig and yorig; a void value or a missing X skips that column.
		for (ParameterizedField<RESULTFIELD_Config> g : this.results.getColumns())
			if (ParameterColumn.LABEL_POINT_FIELD.getIdentifier().equals(g.getIdentifier()))
			{
				Object val = sV.getValue(g);
				if (Objects.isVoid(val))
					continue;

				ICoordinate co = (ICoordinate) val;
				Number x = co.getX();
				Number y = co.getY();

				if (x == null)
					continue;

				r.addParam("xorig", String.valueOf(x));
				r.addParam("yorig", String.valueOf(y));
			}
	}

	private static void addCentroidAttribute(ParameterizedField<RESULTFIELD_Config> p,
			RecordSetView<?> sV, AnyElement n)
	{
		Object val = sV.getValue(p);
		if (Objects.isVoid(val))
			return;

		ICoordinate co = (ICoordinate) val;
		// Written as X and Y separated by a space, for example "12.5 47.1".
		n.setAttribute("syn_centroid", co.getX() + " " + co.getY());
	}

	private static AnyElement createGroupElement(int attributeCount, String groupId)
	{
		AnyElement category = new AnyElement(RECORD_TAG);
		category.setAttribute(JSXID_ATTR, groupId);
		// Starts at 1 because putElement sets c0 to the group label.
		for (int i = 1; i < attributeCount; i++)
			category.setAttribute(COLUMN_PREFIX + i, "");

		return category;
	}

	private static String groupLabel(RecordSetView<?> child, AnyElement group)
	{
		return child.getParentView().getFormattedValue() + " (" + group.getChildNodes().getLength() + ")";
	}

	private static void addAttachmentCount(AnyElement n, RecordSetView<?> sV)
	{
		DataRow record = sV.getRecord();

		// A multi-layer row is unwrapped to its inner record first, so a wrapped MapServiceQuery
		// row is still handled.
		if (record instanceof MultiLayerResult)
			record = ((MultiLayerResult) record).getRecord();

		// Only add the attachment count on agsrest layers
		if (record instanceof MapServiceQuery)
		{
			// The attribute is set only when getLayerId yields a value.
			Optional<String> attCount = ((MapServiceQuery) record).getLayerId().map(String::valueOf);
			if (attCount.isPresent())
				n.setAttribute("attachment_count", attCount.get());
		}
	}

}
