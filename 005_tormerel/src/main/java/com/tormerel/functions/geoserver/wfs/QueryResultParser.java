/*
 * Turns a WFS query response document into a list of FeatureRow objects for the query's feature
 * type, and returns them with that type in a ParseResult. parse() takes the feature type from the
 * query's data source. parseFeatures resolves the type's qualified name against the configured
 * namespaces, checks the reported feature count against the query's row limit, and selects the
 * matching elements under the response root. parseRows builds one row per element through parseRow
 * and parseValue. For queries that are not WfsFeatureQuery instances, it also stores each row's
 * single-part geometry in the feature type's shared FeatureCache.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.response.DomUrlResponse;
import com.tormerel.core.util.xml.XmlNamespace;
import com.tormerel.functions.geoserver.base.FieldSettings;
import com.tormerel.functions.geoserver.wfs.cache.FeatureCache;
import com.tormerel.functions.geoserver.wfs.cache.FeatureCacheManager;
import com.tormerel.functions.impl.wfs.WfsFeatureQuery;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.util.StringUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class QueryResultParser
{
	private static final String NUMBER_OF_FEATURES_ATTRIBUTE = "numberOfFeatures";
	/**
	 * Local name of the feature ID attribute; getFeatureId looks it up in the GML namespace.
	 */
	public static final String GML_ID_ATTRIBUTE = "id";


	private final WfsConnector<?> service;

	private final DomUrlResponse response;

	private final AbstractQuery<?> query;


	QueryResultParser(final WfsConnector<?> service, final DomUrlResponse response, final AbstractQuery<?> query)
	{
		super();
		this.service = service;
		this.response = response;
		this.query = query;
	}

	ParseResult parse()
	{

		// Try-with-resources closes the progress log on every return path, including the exception
		// thrown from checkFeatureCount.
		try (ProgressLog progressLog = new ProgressLog("OGC WFS :: PARSE QUERY RESULT", Logs.UTIL))
		{

			// A missing query or data source gives an empty row list with a null feature type
			// instead of an error.
			if (query == null)
			{
				return emptyResult();
			}

			// The cast requires the query's data source to be a WFS feature type wrapper; any
			// other source type fails here with a ClassCastException.
			final WfsFeatureTypeWrapper featureType = (WfsFeatureTypeWrapper) query.getDataSource();
			if (featureType == null)
			{
				return emptyResult();
			}

			return new ParseResult(parseFeatures(featureType, progressLog), featureType);
		}
	}

	private static ParseResult emptyResult()
	{
		return new ParseResult(Collections.emptyList(), null);
	}

	private List<FeatureRow> parseFeatures(final WfsFeatureTypeWrapper featureTypeWrapper, final ProgressLog progressLog)
	{

		final QName qName = featureTypeWrapper.getFeatureType().getQualifiedName();
		// this operation possibly replaces the namespace by anyone configured in
		// the system
		final QName qNameConfigured = qName != null ? featureTypeWrapper.getFeatureType().resolveQName(qName.getLocalPart()) : null;
		final FieldSettings fieldSettings = featureTypeWrapper.getFieldSettings();
		logQueryDescription(featureTypeWrapper, progressLog, qName, qNameConfigured, fieldSettings);

		// Without a resolved name the response cannot be searched by namespace, so no rows are
		// produced; this happens when the type has no qualified name or when resolveQName returns
		// null.
		if (qNameConfigured == null)
		{
			// TODO change method signature :: use ParseResult for return type ?!
			return Collections.emptyList();
		}

		// The count check runs before any element is parsed, so an oversized result fails before
		// any rows are built.
		checkFeatureCount(progressLog, qName, query);

		// Matches elements by namespace URI and local name anywhere below the root, in document
		// order, so the rows keep the order of the response.
		final NodeList localName = getRootElement().getElementsByTagNameNS(qNameConfigured.getNamespaceURI(),
				qNameConfigured.getLocalPart());
		if (localName == null)
		{
			// TODO change method signature :: use ParseResult for return type ?!
			return Collections.emptyList();
		}
		return parseRows(localName, featureTypeWrapper, qName, fieldSettings, progressLog);
	}

	/**
	 * Writes one info line per property and prints n/a for each absent value; the spatial
	 * reference parameter receives the field settings from parseFeatures.
	 */
	private static void logQueryDescription(WfsFeatureTypeWrapper featureTypeWrapper, final ProgressLog progressLog, final QName qName,
			final QName qNameConfigured, ISpatialReference fieldSettings)
	{
		progressLog.info("query desc :: feature type :: name: " + (StringUtils.isNotBlank(featureTypeWrapper.getName()) ? featureTypeWrapper.getName() : "n/a"));
		progressLog.info("query desc :: feature type :: primary column: " + (featureTypeWrapper.getPrimaryColumn() != null ? featureTypeWrapper.getPrimaryColumn().getName() : "n/a"));
		progressLog.info("query desc :: feature type :: display column: " + (featureTypeWrapper.getDisplayColumn() != null ? featureTypeWrapper.getDisplayColumn().getName() : "n/a"));
		progressLog.info("query desc :: feature type :: shape field: " + (featureTypeWrapper.getShapeField() != null ? featureTypeWrapper.getShapeField().getName() : "n/a"));
		progressLog.info("query desc :: feature type :: query EPSG: " + (fieldSettings != null ? fieldSettings.getEPSGCode() : "n/a"));
		progressLog.info("query desc :: feature type :: qName: " + (qName != null ? qName : "n/a"));
		progressLog.info("query desc :: feature type :: qName configured: " + (qNameConfigured != null ? qNameConfigured : "n/a"));
	}

	private Element getRootElement()
	{
		return response.getDocument().getDocumentElement();
	}

	/**
	 * Throws UncheckedException with TOO_MANY_FEATURES_FOUND when the root's numberOfFeatures
	 * attribute exceeds the query's maximum row count; for example, a limit of 100 with 250
	 * reported throws, while exactly 100 passes. The check is skipped when the query ignores its
	 * limit, when the attribute is not a number for NumberParser2, or when no maximum is set.
	 */
	private void checkFeatureCount(final ProgressLog progressLog, final QName qName,
			final AbstractQuery<?> query)
	{

		final String numberOfFeaturesOutputParam = getRootElement().getAttribute(NUMBER_OF_FEATURES_ATTRIBUTE);
		progressLog.info("result :: feature count reported: " + (StringUtils.isNotBlank(numberOfFeaturesOutputParam) ? numberOfFeaturesOutputParam : "n/a"));

		if (!query.isLimitIgnored() && NumberParser2.isNumber(numberOfFeaturesOutputParam, true))
		{

			final BigInteger maxQueryResultRows = query.getQuery().getMaxResultRows();
			if ((maxQueryResultRows != null) && (maxQueryResultRows.longValue() < Long.parseLong(numberOfFeaturesOutputParam)))
			{

				final Condition condition = query.getCondition();
				// The condition is added to the message only when it exists and is not marked as
				// always true.
				final String tooManyFeaturesMessage = String.format("WFS service %s returned %s [%s] features%s",
						service,
						maxQueryResultRows,
						qName,
						(condition != null) && !Boolean.TRUE.equals(condition.isAlwaysTrue()) ? (" :: having: " + condition) : "");
				progressLog.info(String.format("result :: WARN :: %s", tooManyFeaturesMessage));
				throw new UncheckedException(tooManyFeaturesMessage,
						null,
						CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
						maxQueryResultRows);
			}
		}
	}

	/**
	 * The list is presized to the element count. The geometry cache and shape property are looked
	 * up only when the query is not a WfsFeatureQuery, and they stay null otherwise.
	 */
	private List<FeatureRow> parseRows(final NodeList rows, final WfsFeatureTypeWrapper featureTypeWrapper,
			final QName qName,
			final ISpatialReference spatialReference, final ProgressLog progressLog)
	{

		final List<FeatureRow> features = new ArrayList<FeatureRow>(rows.getLength());
		FeatureCache featureLoader = null;
		ShapeProperty shapeProperty = null;
		final boolean isQueryFeature = query instanceof WfsFeatureQuery;
		if (!isQueryFeature) {
			final WfsFeatureType wfsFeatureType = featureTypeWrapper.getFeatureType();
			featureLoader = FeatureCacheManager.getInstance().getCache(wfsFeatureType);
			shapeProperty = wfsFeatureType.getShapeProperty();
		}
		// The result columns come from the query's record source, not from the feature type, so
		// each row holds only the fields that were asked for.
		final List<? extends Column> columns = query.getRecordSource().getColumns();
		for (int i = 0; i < rows.getLength(); i++)
		{

			final Element rowElement = (Element) rows.item(i);
			final String featureId = getFeatureId(rowElement);
			final FeatureRow addedFeatureRow = parseRow(featureTypeWrapper, qName, spatialReference, progressLog, columns, rowElement, featureId);

			// cache the geometry
			if (!isQueryFeature && (featureLoader != null) && !featureLoader.hasFeatureDescription(featureId)) {
				final IPointColl geometry = extractGeometry(addedFeatureRow, shapeProperty);
				if (geometry != null) {
					featureLoader.addGeometry(featureId, geometry, GeometryOptions.EXACT_GEOMETRY);
					progressLog.debug("result :: row :: geometry added to feature cache: " + geometry);
				} else {
					progressLog.debug("result :: row :: WARN :: no feature geometry available for feature ID: " + featureId);
				}
			} else if (!isQueryFeature && (featureLoader == null)) {
				progressLog.debug("result :: row :: WARN :: no feature description available for feature ID: " + featureId);
			}

			features.add(addedFeatureRow);
		}
		return features;
	}

	/**
	 * Starts each row with the feature ID pseudo-column and then fills every query column that the
	 * feature type knows. ID columns are skipped because the ID is already set, and unknown
	 * columns are logged and left unset. A value that fails to parse is logged as a failover error
	 * and left unset, so one bad field does not lose the whole row.
	 */
	private static FeatureRow parseRow(final WfsFeatureTypeWrapper featureTypeWrapper, final QName qName,
			final ISpatialReference spatialReference,
			final ProgressLog progressLog, final List<? extends Column> columns, final Element rowElement, final String featureId)
	{

		final FeatureRow addedFeatureRow = new FeatureRow();
		// add id pseudo-column representing a unique identifier
		addedFeatureRow.setValue(WfsColumns.FEATURE_ID, featureId);

		// resultColumn represents a field configured in the query
		for (final Column resultColumn : columns)
		{
			if (resultColumn.isIdColumn())
			{
				continue;// id pseudo column skipped
			}

			// Looks the column up by name on the feature type and treats the result as a
			// FeatureColumn, which knows its namespace and how to parse its element.
			final FeatureColumn featureFieldColumn = (FeatureColumn) featureTypeWrapper.getColumn( resultColumn.getName() );
			if (null != featureFieldColumn)
			{

				Object resultValue = null;
				try
				{
					resultValue = parseValue(rowElement, featureFieldColumn, spatialReference);
				}
				catch (final UncheckedException e)
				{

					final String message = "parse problem: " + qName.getLocalPart() + " :: feature ID: " + featureId;
					progressLog.debug("result :: row :: ERROR :: " + message);
					ThrowableUtil.toLoggable(message, e, LOG_ERROR_CODE.FAILOVER).log();
				}

				if (null != resultValue)
				{
					addedFeatureRow.setValue(resultColumn, resultValue);
				}

			}
			else
			{
				progressLog.debug("result :: row :: configured result field ignored: " + resultColumn.getName());
			}
		}
		return addedFeatureRow;
	}

	/**
	 * Takes the first descendant element whose namespace and name match the column and lets the
	 * column convert it, passing the spatial reference along; returns null when no such element
	 * exists.
	 */
	private static Object parseValue(final Element rowElement, final FeatureColumn featureFieldColumn,
			final ISpatialReference spatialReference)
	{

		final NodeList localName = rowElement.getElementsByTagNameNS(featureFieldColumn.getNamespaceUri(), featureFieldColumn.getName());
		if (localName.getLength() > 0)
		{
			return featureFieldColumn.parseValue(localName.item(0), spatialReference);
		}

		return null;
	}

	/**
	 * Uses a generated UID when gml:id is missing or blank, so every row gets a non-blank ID.
	 */
	public static String getFeatureId(Element rowElement) {
		String featureId = rowElement.getAttributeNS(XmlNamespace.GML.getUri(), GML_ID_ATTRIBUTE);
		if (StringUtils.isBlank(featureId)) {
			featureId = StringUtil.createUID();
		}
		return featureId;
	}

	/**
	 * Accepts a point collection directly, or a mixed part collection with exactly one part; any
	 * other value, including a multi-part or absent shape, gives null and nothing is cached.
	 */
	private static IPointColl extractGeometry(final FeatureRow addedFeatureRow, final ShapeProperty shapeProperty) {
		Object shapeValue = addedFeatureRow.getValue(shapeProperty);
		if (shapeValue instanceof IPointColl) {
			return (IPointColl) shapeValue;
		}
		if (shapeValue instanceof PartCollMixed) {
			return singlePointColl((PartCollMixed) shapeValue);
		}
		return null;
	}

	private static IPointColl singlePointColl(final PartCollMixed partCollMixed) {
		if (partCollMixed.getPartsColl().size() == 1) {
			return (IPointColl) partCollMixed.getPartsColl().get(0);
		}
		return null;
	}

}
