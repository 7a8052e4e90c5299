/*
 * Turns a WMS GetFeatureInfo XML response into FeatureRecord rows plus a LayerDataSource that
 * describes their columns. Both static parsers walk the DOM and create one ExternalAppContainer
 * per distinct column name. They reuse that container in every record, so all rows share the same
 * column objects. Those containers become the columns of the WmsRootLayer wrapped in the returned
 * data source. Values that parse as non-nil GUID references also attach an external app to their
 * column.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.result.RecordResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.check.NetChecks;
import com.tormerel.core.util.net.reference.GuidReference;
import com.tormerel.core.util.net.reference.NetReference;
import com.tormerel.core.util.net.reference.NetReferenceParser;
import com.tormerel.core.util.net.response.xml.XmlResponse;
import com.tormerel.core.util.xml.XmlNamespace;
import com.tormerel.functions.impl.datasource.LayerDataSource;
import com.tormerel.functions.impl.externalapp.ExternalAppFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from the static parsers, since the constructor is private.
 */
public class FeatureInfoResult extends RecordResult<FeatureRecord> {

	private final LayerDataSource dataSource;

	private FeatureInfoResult(LayerDataSource dataSource, List<FeatureRecord> records) {
		super(records);

		this.dataSource = dataSource;
	}

	@Override
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * This method parses a WMS Response of GetFeatureInfo and returns a {@link FeatureInfoResult} for that.
	 */
	public static FeatureInfoResult parseFeatureInfo(String layerTitle, String sourceName, XmlResponse response) {
		// Keyed by column name; the LinkedHashMap keeps columns in first-seen order across all
		// rows, and that becomes the layer's column order.
		Map<String, ExternalAppContainer> lookUpContainers = new LinkedHashMap<>();
		List<FeatureRecord> records = new ArrayList<>();

		Element root = response.getDocument().getDocumentElement();
		// Each direct child of the root is a candidate row; whitespace text nodes have neither
		// children nor attributes, so they match neither branch and are skipped.
		NodeList rows = root.getChildNodes();

		// a single response must not mix both dialects
		Dialect dialect = null;
		for (int i = 0; i<rows.getLength(); i++) {
			Node node = rows.item(i);
			// Rows with children use the NODES dialect; because of the continue below, a node with
			// both children and attributes is never read as an ATTRIBUTES row.
			if (node.hasChildNodes()) {
				// Nodes style response
				if (dialect == null) {
					dialect = Dialect.NODES;
				} else if (dialect != Dialect.NODES) {
					// Mixing dialects fails the whole parse: an attribute-only row followed by a
					// row with children throws at the second row.
					throw ThrowableUtil.unchecked("GetFeatureInfo response not parseable, DIALECT can not be evaluated (detected: "
										  + Dialect.NODES + " but " + dialect + " was found in the same response earlier)", (Throwable) null);
				}

				FeatureRecord record = new FeatureRecord();
				NodeList featureInfo = node.getChildNodes();
				// For GML rows the values sit one level deeper, inside the feature element under
				// featureMember, and each element's local name is the column.
				if (StringUtils.equalsIgnoreCase(node.getNodeName(), "gml:featureMember")) {
					if (featureInfo.getLength() == 1) {
						NodeList values = node.getFirstChild().getChildNodes();
						for (int j = 0; j < values.getLength(); j++) {
							Node childNode = values.item(j);
							String valText = "";

							if (childNode.getNodeType() == Node.ELEMENT_NODE) {
								if (!lookUpContainers.containsKey(childNode.getLocalName())) {
									lookUpContainers.put(childNode.getLocalName(), new ExternalAppContainer(childNode.getLocalName()));
								}

								record.putValue(lookUpContainers.get(childNode.getLocalName()), childNode.getTextContent());
							}
						}

					}

					// Added even when featureMember does not have exactly one child, giving an
					// empty row.
					records.add(record);
				} else
				if (!root.getLocalName().equals("FeatureCollection")) {
					// Outside a FeatureCollection root, each child element is a name/value pair:
					// name="ID" value="7" yields column ID holding 7. Under a FeatureCollection
					// root, rows that are not featureMember add nothing.
					for (int j = 0; j < featureInfo.getLength(); j++) {
						Node childNode = featureInfo.item(j);
						if (childNode.getNodeType() == childNode.ELEMENT_NODE) {
							Element element = (Element) childNode;

							String name = element.getAttribute("name");

							if (!lookUpContainers.containsKey(name)) {
								lookUpContainers.put(name, new ExternalAppContainer(name));
							}
							record.putValue(lookUpContainers.get(name), element.getAttribute("value"));
						}
					}
					records.add(record);
				}
				continue;
			}
			if (node.hasAttributes()) {
				// Attributes style response
				if (dialect == null) {
					dialect = Dialect.ATTRIBUTES;
				} else if (dialect != Dialect.ATTRIBUTES) {
					throw ThrowableUtil.unchecked("GetFeatureInfo response not parseable, DIALECT can not be evaluated (detected: "
										  + Dialect.ATTRIBUTES + " but " + dialect + " was found in the same response earlier)", (Throwable) null);
				}

				FeatureRecord record = new FeatureRecord();
				NamedNodeMap values = node.getAttributes();
				for (int j = 0; j<values.getLength(); j++) {
					Node attr = values.item(j);

					if (!lookUpContainers.containsKey(attr.getLocalName())) {
						lookUpContainers.put(attr.getLocalName(), new ExternalAppContainer(attr.getLocalName()));
					}

					ExternalAppContainer container = lookUpContainers.get(attr.getLocalName());
					String content = attr.getNodeValue();

					// Every non-nil GUID value adds another external app here, so one column can
					// collect several, unlike parseGmlFeatures.
					if (NetChecks.isReference(content)) {
						NetReference parsed = NetReferenceParser.INSTANCE.parse(content);
						if (parsed instanceof GuidReference) {
							GuidReference guid = (GuidReference) parsed;

							if (!guid.isNil()) {
								container.addExternalApp(ExternalAppFactory.create(container));
							}
						}
					}
					record.putValue(container, content);
				}
				records.add(record);
			}
		}

		LayerDataSource dataSource = new LayerDataSource(new WmsRootLayer(layerTitle, sourceName, lookUpContainers.values()));
		return new FeatureInfoResult(dataSource, records);
	}

	private enum Dialect { ATTRIBUTES, NODES }

	/**
	 * Finds featureMember elements anywhere in the document by GML namespace URI and local name,
	 * so the prefix does not matter. Each child of a featureMember becomes one record, and its
	 * element children become columns.
	 */
	public static FeatureInfoResult parseGmlFeatures(String layerTitle,
	                                                 String sourceName,
	                                                 XmlResponse response) {
		Element root = response.getDocument().getDocumentElement();
		NodeList featureMembers = root.getElementsByTagNameNS(XmlNamespace.GML.getUri(), FEATURE_MEMBER);
		if (featureMembers == null) {
			throw new IllegalArgumentException("No featureMember node found in Response.");
		}

		List<FeatureRecord> records = new ArrayList<>();
		// A plain HashMap, so the layer's column order does not follow document order.
		Map<String, ExternalAppContainer> lookUpContainer = new HashMap<>();
		for (int i = 0; i < featureMembers.getLength(); i++) {
			Element featureMember = (Element) featureMembers.item(i);
			NodeList featureProps = featureMember.getChildNodes();
			for (int j = 0; j < featureProps.getLength(); j++) {
				FeatureRecord record = new FeatureRecord();
				Node property = featureProps.item(j);
				NodeList values = property.getChildNodes();
				for (int k = 0; k < values.getLength(); k++) {
					Node n = values.item(k);
					// Text children have a null local name, so they are skipped.
					if (n.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					lookUpContainer.putIfAbsent(n.getLocalName(), new ExternalAppContainer(n.getLocalName()));
					ExternalAppContainer externalAppContainer = lookUpContainer.get(n.getLocalName());

					String content = n.getTextContent();
					if (NetChecks.isReference(content)) {
						NetReference parsed = NetReferenceParser.INSTANCE.parse(content);
						if (parsed instanceof GuidReference) {
							GuidReference guid = (GuidReference) parsed;
							// The isEmpty check attaches at most one external app per column,
							// however many rows hold GUID references.
							if (!guid.isNil() && externalAppContainer.getExternalApps().isEmpty()) {
								externalAppContainer.addExternalApp(ExternalAppFactory.create(
										externalAppContainer));
							}
						}
					}
					record.putValue(externalAppContainer, n.getTextContent());
				}
				records.add(record);
			}
		}

		LayerDataSource dataSource = new LayerDataSource(new WmsRootLayer(layerTitle, sourceName,
		                                                          lookUpContainer.values()));
		return new FeatureInfoResult(dataSource, records);
	}

	public LayerDataSource getLayerDataSource() {
		return dataSource;
	}

	private static final String FEATURE_MEMBER = "featureMember";
}
