/*
 * Turns a WFS DOM response into feature rows for one query. parse returns an empty result when
 * there is no query or no feature type layer; otherwise parseRows logs the query description,
 * rejects a response whose reported feature count exceeds the query's row limit, and collects the
 * elements named after the geometry delegate's qualified name. Each element becomes a WfsFeature
 * keyed by its gml:id and filled from the query's target columns, and its geometry is added to the
 * shared feature type cache when the key is new. All steps are recorded on one timed log action.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.functions.geoserver.wfs.cache.FeatureTypeCache;
import com.tormerel.functions.geoserver.wfs.cache.FeatureTypeDescription;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;
import com.tormerel.util.StringUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class WfsResultParser
{
    /**
     * Root attribute holding the count the server reports, checked against the query's row limit.
     */
    private static final String NUMBER_OF_FEATURES_ATTR = "numberOfFeatures";
    private static final String ID_ATTR = "id";
    /**
     * Used only in the too-many-features message.
     */
    private final WfsCapabilities<?> serviceName;
    private final DomResponse responseXml;
    private final AbstractQueryFunction<?> query;

    WfsResultParser(WfsCapabilities<?> serviceName, DomResponse responseXml, AbstractQueryFunction<?> query)
    {
        this.serviceName = serviceName;
        this.responseXml = responseXml;
        this.query = query;
    }

    WfsQueryResult parse()
    {
        // Try-with-resources closes the timed action on every return, including the early empty
        // results.
        try (TimedAction log = new TimedAction("OGC WFS :: PARSE QUERY RESULT", Logs.UTIL))
        {
            if (query == null)
            {
                return emptyResult();
            }

            // The cast requires the query's column to be a WFS feature type layer; any other type
            // throws ClassCastException.
            final WfsFeatureTypeLayer queryDescription = (WfsFeatureTypeLayer) query.getColumn2();

            if (queryDescription == null)
            {
                return emptyResult();
            }

            List<WfsFeature> gotRows = parseRows(queryDescription, log);

            return new WfsQueryResult(gotRows, queryDescription);
        }
    }

    private static WfsQueryResult emptyResult()
    {
        // With a null layer, getTable on this result returns null.
        return new WfsQueryResult(Collections.emptyList(), null);
    }

    private List<WfsFeature> parseRows(WfsFeatureTypeLayer queryDescription, TimedAction log)
    {
        // A null qualified name from the geometry delegate leads to an empty row list below.
        final QName shapeColName = queryDescription.findGeometryDelegate().getQualifiedName();

        // Rebuilding the QName keeps the namespace URI and local part but drops any prefix, e.g.
        // app:roads becomes {uri}roads.
        final QName shapeQName =
                shapeColName != null ? new QName(shapeColName.getNamespaceURI(), shapeColName.getLocalPart()) : null;
        final ISpatialReference filter = queryDescription.getFilter();
        log.record(String.format("query desc :: feature type :: name: %s",
                        StringUtils.isNotBlank(queryDescription.getName()) ? queryDescription.getName() : "n/a"));
        log.record(String.format("query desc :: feature type :: primary column: %s",
                        queryDescription.getPrimaryColumn() != null ? queryDescription.getPrimaryColumn().getLocalName() :
                                "n/a"));
        log.record(String.format("query desc :: feature type :: display column: %s",
                        queryDescription.getDisplayColumn() != null ? queryDescription.getDisplayColumn().getLocalName() :
                                "n/a"));
        log.record(String.format("query desc :: feature type :: shape field: %s",
                        queryDescription.getShapeField() != null ? queryDescription.getShapeField().getLocalName() : "n/a"));
        log.record(String.format("query desc :: feature type :: query EPSG: %s", filter != null ? filter.getEPSGCode() : "n/a"));
        log.record(String.format("query desc :: feature type :: qName: %s", shapeColName != null ? shapeColName : "n/a"));
        log.record(String.format("query desc :: feature type :: qName configured: %s", shapeQName != null ? shapeQName : "n/a"));


        if (shapeQName == null)
        {
            return Collections.<WfsFeature> emptyList();
        }

        // Runs before any element is parsed, so an oversized response fails without building rows.
        checkFeatureCount(log, shapeColName);

        // Matches elements of this name anywhere in the document, not only direct children of the
        // root.
        final NodeList featureNodes = getRootElement().getElementsByTagNameNS(shapeQName.getNamespaceURI(), shapeQName.getLocalPart());

        if (featureNodes == null)
        {
            return Collections.emptyList();
        }

        return parseFeatureNodes(featureNodes, queryDescription, shapeColName, filter, log);
    }

    private Element getRootElement()
    {
        return responseXml.getDocument().getDocumentElement();
    }

    private void checkFeatureCount(TimedAction log, QName shapeColName)
    {
        final Element rootElement = getRootElement();
        final String value = rootElement.getAttribute(NUMBER_OF_FEATURES_ATTR);
        // An absent attribute reads as empty and is logged as n/a; a non-numeric value skips the
        // limit check.
        log.record(String.format("result :: feature count reported: %s", StringUtils.isNotBlank(value) ? value : "n/a"));

        if(NumberParser.isNumeric(value, false))
        {
            final BigInteger numFeatures = query.getQueryOptions().getMaxRows();

            // Example: a row limit of 100 with numberOfFeatures 250 throws, while 100 against 100
            // passes, as does a query with no row limit.
            if(numFeatures != null && numFeatures.longValue() < Long.parseLong(value))
            {
                Condition condition = query.getCondition();
                // The condition is appended as a "having" suffix only when its constant evaluation
                // is not TRUE.
                String message = String.format("WFS service %s returned %s [%s] features%s",
                                serviceName, numFeatures, shapeColName,
                                condition != null && !Boolean.TRUE.equals(condition.evaluateConstant()) ?
                                        " :: having: "+condition : "");
                log.record(String.format("result :: WARN :: %s", message));

                // The exception carries the row limit, not the reported count.
                throw new UncheckedException(message, null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, numFeatures);
            }
        }
    }

    private List<WfsFeature> parseFeatureNodes(NodeList featureNodes,
                                               WfsFeatureTypeLayer queryDescription,
                                               QName shapeColName,
                                               ISpatialReference filter,
                                               TimedAction log)
    {
        // Each feature node yields exactly one row, even when every column fails to parse.
        final List<WfsFeature> rows = new ArrayList<>(featureNodes.getLength());

        log.record(String.format("result :: feature nodes: %s", featureNodes.getLength()));

        for (int i = 0; i < featureNodes.getLength(); ++i)
        {
            log.record("result :: create row ...");

            final WfsFeature row = new WfsFeature();
            final Element element = (Element) featureNodes.item(i);

            // gml:id id attribute
            final String gmlId = element.getAttributeNS(KnownNamespace.GML.getUri(), ID_ATTR);
            // A blank gml:id is replaced by a generated UID, so every row has a non-blank key for
            // the cache lookup below.
            final String rowKey= StringUtils.isNotBlank(gmlId) ? gmlId : StringUtil.createUID();

            row.setProperty(PrimaryKeyFeatureType.primaryKey, rowKey);
            log.recordNested(String.format("result :: row :: parsed id: %s", row.getProperty(PrimaryKeyFeatureType.primaryKey)));

            // Only the query's target columns are read; names unknown to the feature type are
            // logged and skipped.
            for (ParameterizedField col: query.getTarget().getColumns())
            {
                final WfsProperty schemaProperty = (WfsProperty) queryDescription.getColumn(col.getName());

                if(schemaProperty == null)
                {
                    log.recordNested(String.format("result :: row :: configured result field ignored: %s", col.getName()));

                    continue;
                }

                // Searches all descendants of the feature element; only the first match is parsed,
                // so a repeated property keeps just its first value.
                final NodeList xmlProperties = element.getElementsByTagNameNS(schemaProperty.getNamespace(), schemaProperty.getLocalName());

                if(xmlProperties.getLength() > 0)
                {
                    // A parse failure is logged as a failover error and leaves that column unset;
                    // the row and its other columns are still processed.
                    try
                    {
                        final Object objProp = schemaProperty.parseXml(xmlProperties.item(0), filter);

                        row.setProperty(col, objProp);
                        log.recordNested(String.format("result :: row :: parsed %s: %s", col.getName(), objProp));
                    }
                    catch (UncheckedException exc)
                    {
                        final String error = String.format("parse problem: %s :: feature ID: %s", shapeColName.getLocalPart(), rowKey);
                        log.recordNested(String.format("result :: row :: ERROR :: %s", error));
                        ThrowableUtil.create(error, exc, LOG_ERROR_CODE.FAILOVER).log();
                    }
                }
            }

            rows.add(row);

            // Only keys the cache does not yet describe get their geometry added, as an exact
            // geometry; existing entries are kept as they are.
            final FeatureTypeDescription featureType = FeatureTypeCache.getInstance().getDescription(queryDescription.findGeometryDelegate());
            if(featureType != null && !featureType.hasFeatureDescription(rowKey))
            {
                // If the shape column was not among the target columns, the row holds no value for
                // it and the warning branch runs.
                IPointColl geometry = getGeometry(row, queryDescription.findGeometryDelegate().getShapeColumn());

                if(geometry != null)
                {
                    featureType.addFeatureDescription(rowKey, geometry, QueryGeometryMode.EXACT_GEOMETRY);
                    log.recordNested(String.format("result :: row :: geometry added to feature cache: %s", geometry));
                }
                else
                {
                    log.recordNested(String.format("result :: row :: WARN :: no feature geometry available for feature ID: %s", rowKey));
                }
            }
            else if(featureType == null)
            {
                log.recordNested(String.format("result :: row :: WARN :: no feature description available for feature ID: %s", rowKey));
            }
        }

        return rows;
    }

    private static IPointColl getGeometry(WfsFeature row, WfsGeometryProperty shapeField)
    {
        // Accepts a point collection, or a mixed collection holding exactly one part; any other
        // value, including null, yields null.
        final Object value = row.getProperty(shapeField);

        if (value instanceof IPointColl)
        {
            return (IPointColl) value;
        }
        else if (value instanceof PartCollMixed)
        {
            return unwrapSingleGeometry((PartCollMixed)value);
        }

        return null;
    }

    private static IPointColl unwrapSingleGeometry(PartCollMixed collection)
    {
        // Example: a collection with one part returns that part, while one with two parts returns
        // null, so no ambiguous geometry is cached.
        if (collection.getPartsColl().size() == 1)
        {
            return collection.getPartsColl().get(0);
        }

        return null;
    }

}
