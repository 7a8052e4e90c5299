/*
 * Turns a WMS GetFeatureInfo XML response into a row iterator plus a schema of the columns found.
 * Two static parsers build the rows: one reads the root's direct children in either of two
 * dialects, the other reads GML featureMember elements. Both collect columns by name across all
 * rows, attach an external-app popup function to a column the first time it holds an external http
 * link, and wrap the columns in a WmsFeatureSchema under the shared primary key.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.wms.WmsResultFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WmsFeatureInfoResponse extends AbstractRowIterator<WmsFeatureRow>
{
    /**
     * Schema over all columns seen while parsing; getTable and getFeatureType both return it.
     */
    private final WmsResultFields featureType;

    /**
     * Private: instances come only from the two parse methods.
     */
    private WmsFeatureInfoResponse(WmsResultFields featureType, List<WmsFeatureRow> rows)
    {
        super(rows);
        this.featureType = featureType;
    }

    @Override
    public DataSet getTable()
    {
        return featureType;
    }

    /**
     * NODES: child elements carrying name and value, e.g. <property name="id" value="23"></property>
     * ATTRIBUTES: values as attributes of the feature element, e.g. <Feature ID="23" />
     */
    private enum Dialect
    {
        ATTRIBUTES, NODES
    }

    private static final String FEATURE_MEMBER = "featureMember";

    /**
     * Only direct children of the root are examined; a child with child nodes is read as NODES,
     * one with attributes but no children as ATTRIBUTES, and any other node, such as a whitespace
     * text node, is skipped.
     */
    public static WmsFeatureInfoResponse parseDialectResponse(String identifier, String name, DomResponse response)
    {
        // Insertion order keeps columns in first-seen order, so the schema lists them as they
        // appeared in the document.
        Map<String, WmsAttribute> columns = new LinkedHashMap<>();
        List<WmsFeatureRow> rows = new ArrayList<>();
        NodeList results = response.getDocument().getDocumentElement().getChildNodes();

        // the dialect is detected from the first feature and must not change within one response
        Dialect dialect = null;
        for (int nodeIndex = 0; nodeIndex < results.getLength(); nodeIndex++) {
            Node num = results.item(nodeIndex);
            if(num.hasChildNodes())
            {
                // If the first feature is <Feature ID="23"/>, the dialect becomes ATTRIBUTES and a
                // later feature with child elements throws.
                if (dialect == null)
                {
                    dialect = Dialect.NODES;
                }
                else if (dialect != Dialect.NODES)
                {
                    throw ThrowableUtil.create(String.format("GetFeatureInfo response not parseable, DIALECT can not be evaluated (detected: NODES but %s was found in the same response earlier)", dialect), null);
                }

                WmsFeatureRow feature = new WmsFeatureRow();
                NodeList attributes = num.getChildNodes();

                // Only element children count; each one's name attribute names the column and its
                // value attribute holds the value, so <property name="id" value="23"/> sets id to
                // 23.
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    Node node = attributes.item(i);

                    String value = "";
                    if (node.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element property = (Element) node;
                        String field = property.getAttribute("name");
                        // Columns are shared across rows: a field seen in an earlier feature
                        // reuses that WmsAttribute instead of creating a duplicate.
                        if (!columns.containsKey(field))
                        {
                            columns.put(field, new WmsAttribute(field));
                        }

                        value = property.getAttribute("value");
                        feature.setProperty(columns.get(field), value);
                    }
                }

                // Every feature in this dialect yields a row, even one with no element children.
                rows.add(feature);
            }
            else if(num.hasAttributes())
            {
                if (dialect == null)
                {
                    dialect = Dialect.ATTRIBUTES;
                }
                else if (dialect != Dialect.ATTRIBUTES)
                {
                    throw ThrowableUtil.create(String.format("GetFeatureInfo response not parseable, DIALECT can not be evaluated (detected: ATTRIBUTES but %s was found in the same response earlier)", dialect), null);
                }

                WmsFeatureRow feature = new WmsFeatureRow();
                NamedNodeMap attributes = num.getAttributes();

                // Each attribute becomes one column keyed by its local name, so <Feature ID="23"
                // NAME="x"/> gives columns ID and NAME.
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    String value = "";

                    Node node = attributes.item(i);
                    if (!columns.containsKey(node.getLocalName()))
                    {
                        columns.put(node.getLocalName(), new WmsAttribute(node.getLocalName()));
                    }

                    WmsAttribute column = columns.get(node.getLocalName());
                    value = node.getNodeValue();

                    
                    // External http links add a popup function; the isEmpty check limits each
                    // column to a single one.
                    if (UrlUtils.isHttpUrl(value))
                    {
                        Url url = UrlFactory.INSTANCE.parseUrl(value);
                        if (url instanceof HttpUrl && !((HttpUrl) url).getInternal() && column.getParameters().isEmpty())
                        {
                            column.addEntry(ExternalappFactory.createWmsFunction(column));
                        }
                    }

                    // The raw value is stored whether or not it is a link.
                    feature.setProperty(column, value);
                }

                rows.add(feature);
            }
        }

        WmsResultFields feature = new WmsResultFields(new WmsFeatureSchema(identifier, name, columns.values()));

        return new WmsFeatureInfoResponse(feature, rows);
    }

    /**
     * Searches all descendants of the root for featureMember elements in the GML namespace; each
     * element child of a member becomes one row, and each element child of that row element
     * becomes a column named by its local name, with its text content as value.
     */
    public static WmsFeatureInfoResponse parseFeatureMembers(String identifier, String name, DomResponse response)
    {
        NodeList nodes = response.getDocument().getDocumentElement().getElementsByTagNameNS(KnownNamespace.GML.getUri(), FEATURE_MEMBER);
        if (nodes == null)
        {
            throw new NullPointerException("No " + FEATURE_MEMBER + " node found in Response.");
        }

        List<WmsFeatureRow> rows = new ArrayList<>();
        // A HashMap here, unlike the dialect parser, so the schema's column order is not tied to
        // document order.
        Map<String, WmsAttribute> columns = new HashMap<>();

        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node featureMember = nodes.item(i);
            // The cast holds because the tag lookup returns element nodes only.
            Element featurePoint = (Element) featureMember;

            NodeList features = featurePoint.getChildNodes();
            for (int j = 0; j < features.getLength(); j++)
            {
                if (features.item(j).getNodeType() != Node.ELEMENT_NODE)
                {
                    continue;
                }
                WmsFeatureRow row = new WmsFeatureRow();

                // Whitespace text children between elements are skipped and become neither rows
                // nor columns.
                NodeList attributes = features.item(j).getChildNodes();
                for (int k = 0; k < attributes.getLength(); k++)
                {
                    Node property = attributes.item(k);
                    if (property.getNodeType() != Node.ELEMENT_NODE)
                    {
                        continue;
                    }

                    columns.putIfAbsent(property.getLocalName(), new WmsAttribute(property.getLocalName()));
                    WmsAttribute column = columns.get(property.getLocalName());

                    String value = property.getTextContent();
                    // Same rule as the attribute dialect: the first external http link in a column
                    // adds its single popup function.
                    if (UrlUtils.isHttpUrl(value))
                    {
                        Url url = UrlFactory.INSTANCE.parseUrl(value);
                        if (url instanceof HttpUrl && !((HttpUrl) url).getInternal() && column.getParameters().isEmpty())
                        {
                            column.addEntry(ExternalappFactory.createWmsFunction(column));
                        }
                    }

                    row.setProperty(column, property.getTextContent());
                }
                // A row element with no element children still yields an empty row.
                rows.add(row);
            }
        }

        WmsResultFields feature = new WmsResultFields(new WmsFeatureSchema(identifier, name, columns.values()));

        return new WmsFeatureInfoResponse(feature, rows);
    }

    public WmsResultFields getFeatureType()
    {
        return featureType;
    }
}
