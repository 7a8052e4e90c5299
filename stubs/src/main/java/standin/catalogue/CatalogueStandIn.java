/* Stand-in for a catalogue service (CSW 2.0.2 over SOAP 1.2), which is not rebuilt: a plain local HTTP server that answers the GetRecords and GetRecordById requests that the program posts from the records beside this class, the WMS of the ArcGIS Server stand-in's map services. */
package standin.catalogue;

import static org.apache.commons.lang3.math.NumberUtils.toInt;
import static org.apache.commons.text.StringEscapeUtils.escapeXml10;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import standin.http.Exchanges;
import standin.http.StandIn;

/**
 * A catalogue (CSW 2.0.2, SOAP 1.2) at {@code http://localhost:<port>/csw}. Its records ({@code records.json} beside this
 * class) describe the WMS of map services of the ArcGIS Server whose URL it is started with. A SOAP envelope whose body is
 * <ul>
 * <li>{@code csw:GetRecords} answers the records that its filter selects ({@code ogc:And}, {@code ogc:Or}, {@code ogc:Not},
 * {@code ogc:PropertyIsEqualTo} and {@code ogc:PropertyIsLike} on {@code subject}, {@code title}, {@code abstract},
 * {@code identifier} or {@code AnyText}, case-insensitive), from {@code startPosition}, at most {@code maxRecords}</li>
 * <li>{@code csw:GetRecordById} answers the records of its {@code csw:Id}s</li>
 * </ul>
 * in the {@code outputSchema} asked for: ISO 19139 ({@code http://www.isotc211.org/2005/gmd}, {@code gmd:MD_Metadata}) or,
 * without one, Dublin Core ({@code csw:Record}). Any other body answers a SOAP fault.
 */
public final class CatalogueStandIn implements StandIn {

	private static final Logger LOG = Logger.getLogger(CatalogueStandIn.class.getName());
	private static final String PATH = "/csw";
	private static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";
	private static final String CSW = "http://www.opengis.net/cat/csw/2.0.2";
	private static final String OGC = "http://www.opengis.net/ogc";
	private static final String GMD = "http://www.isotc211.org/2005/gmd";

	private final List<JsonObject> records = new ArrayList<>();
	private String agsUrl;
	private HttpServer server;

	/**
	 * Starts the stand-in on the loopback interface.
	 *
	 * @param port the port, 0 for a free one
	 * @param agsUrl the ArcGIS Server of the map services whose WMS the records describe, e.g. http://localhost:8623/arcgis
	 */
	public static CatalogueStandIn start(final int port, final String agsUrl) throws IOException {
		final CatalogueStandIn standIn = new CatalogueStandIn();
		standIn.agsUrl = agsUrl;
		try (InputStream in = CatalogueStandIn.class.getResourceAsStream("records.json");
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			for (final JsonElement record : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("records")) {
				standIn.records.add(record.getAsJsonObject());
			}
		}
		standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.createContext(PATH, standIn::handle);
		Exchanges.startDaemon(standIn.server, "catalogue-stand-in");
		LOG.info("Catalogue stand-in listens at " + standIn.getBaseUrl());
		return standIn;
	}

	@Override
	public String getBaseUrl() {
		return "http://localhost:" + server.getAddress().getPort() + PATH;
	}

	@Override
	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			final byte[] body = Exchanges.body(exchange);
			LOG.fine(() -> new String(body, StandardCharsets.UTF_8));
			final Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			final Element request = firstChild(firstChild(envelope, SOAP, "Body"), null, null);
			if (request == null) {
				throw new IllegalArgumentException("The SOAP body is empty");
			}
			// Any outputSchema other than ISO 19139 gets Dublin Core here, whereas a CSW 2.0.2
			// server answers an exception for an output schema it does not support.
			final boolean iso = GMD.equals(request.getAttribute("outputSchema"));
			final StringBuilder found = new StringBuilder();
			if (CSW.equals(request.getNamespaceURI()) && "GetRecords".equals(request.getLocalName())) {
				final Element query = firstChild(request, CSW, "Query");
				// A constraint given as CQL text has no ogc:Filter, so this stub selects every
				// record; a CSW 2.0.2 server applies the CQL.
				final Element constraint = query == null ? null : firstChild(query, CSW, "Constraint");
				final Element filter = constraint == null ? null : firstChild(constraint, OGC, "Filter");
				final List<JsonObject> selected = new ArrayList<>();
				for (final JsonObject record : records) {
					if (filter == null || matches(firstChild(filter, null, null), record)) {
						selected.add(record);
					}
				}
				// The resultType is ignored and records are always returned. In CSW 2.0.2 a
				// GetRecords without resultType defaults to hits, which answers only the counts.
				final int start = Math.max(1, toInt(request.getAttribute("startPosition").trim(), 1));
				final int max = toInt(request.getAttribute("maxRecords").trim(), 10);
				final int end = Math.min(selected.size(), start - 1 + max);
				for (int i = start - 1; i < end; i++) {
					found.append(iso ? iso(selected.get(i)) : dublinCore(selected.get(i)));
				}
				// The ElementSetName is ignored and every record is given in full, whereas a CSW
				// 2.0.2 server trims the records to brief or summary when asked.
				answer = "<csw:GetRecordsResponse version=\"2.0.2\" xmlns:csw=\"" + CSW + "\"><csw:SearchStatus/><csw:SearchResults"
						+ " numberOfRecordsMatched=\"" + selected.size() + "\" numberOfRecordsReturned=\"" + Math.max(0, end - start + 1)
						+ "\" nextRecord=\"" + (end < selected.size() ? end + 1 : 0) + "\" elementSet=\"full\">" + found
						+ "</csw:SearchResults></csw:GetRecordsResponse>";
			} else if (CSW.equals(request.getNamespaceURI()) && "GetRecordById".equals(request.getLocalName())) {
				for (Node id = request.getFirstChild(); id != null; id = id.getNextSibling()) {
					if (id instanceof Element && "Id".equals(id.getLocalName())) {
						for (final JsonObject record : records) {
							if (record.get("id").getAsString().equals(id.getTextContent().trim())) {
								found.append(iso ? iso(record) : dublinCore(record));
							}
						}
					}
				}
				answer = "<csw:GetRecordByIdResponse xmlns:csw=\"" + CSW + "\">" + found + "</csw:GetRecordByIdResponse>";
			} else {
				throw new IllegalArgumentException("Operation not supported: " + request.getLocalName());
			}
		} catch (final Exception e) {
			LOG.warning("Catalogue stand-in: " + e);
			status = 500;
			answer = "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
					+ escapeXml10(String.valueOf(e.getMessage())) + "</soap:Text></soap:Reason></soap:Fault>";
		}
		Exchanges.send(exchange, status, "application/soap+xml; charset=utf-8",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + answer + "</soap:Body></soap:Envelope>");
	}

	/** Whether the record meets the filter's operation. */
	private static boolean matches(final Element operation, final JsonObject record) {
		if (operation == null) {
			return true;
		}
		switch (operation.getLocalName()) {
		case "And":
		case "Or":
			final boolean and = "And".equals(operation.getLocalName());
			for (Node operand = operation.getFirstChild(); operand != null; operand = operand.getNextSibling()) {
				if (operand instanceof Element && matches((Element) operand, record) != and) {
					return !and;
				}
			}
			return and;
		case "Not":
			return !matches(firstChild(operation, null, null), record);
		case "PropertyIsEqualTo":
		case "PropertyIsLike":
			final Element literal = firstChild(operation, OGC, "Literal");
			// Both operators always compare case-insensitively here and matchCase is ignored; in
			// Filter Encoding 1.1 matchCase defaults to true.
			final String value = literal == null ? "" : literal.getTextContent().trim().toLowerCase(Locale.ROOT);
			final Pattern like = "PropertyIsLike".equals(operation.getLocalName()) ? like(value, operation) : null;
			for (final String property : values(record, firstChild(operation, OGC, "PropertyName").getTextContent())) {
				final String text = property.toLowerCase(Locale.ROOT);
				if (like == null ? text.equals(value) : like.matcher(text).matches()) {
					return true;
				}
			}
			return false;
		default:
			throw new IllegalArgumentException("Filter operation not supported: " + operation.getLocalName());
		}
	}

	/** The pattern of a PropertyIsLike literal with its wild card, single character and escape character. */
	private static Pattern like(final String literal, final Element operation) {
		final String wildCard = operation.getAttribute("wildCard");
		final String singleChar = operation.getAttribute("singleChar");
		final String escape = operation.hasAttribute("escapeChar") ? operation.getAttribute("escapeChar") : operation.getAttribute("escape");
		final StringBuilder regex = new StringBuilder();
		for (int i = 0; i < literal.length(); i++) {
			final String c = literal.substring(i, i + 1);
			if (c.equals(escape) && i + 1 < literal.length()) {
				regex.append(Pattern.quote(literal.substring(++i, i + 1)));
			} else if (c.equals(wildCard)) {
				regex.append(".*");
			} else if (c.equals(singleChar)) {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(c));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL);
	}

	/** The record's values of a queryable (its prefix and case aside). */
	private static List<String> values(final JsonObject record, final String propertyName) {
		final List<String> values = new ArrayList<>();
		final String name = propertyName.trim().replaceFirst("^[^:]*:", "").toLowerCase(Locale.ROOT);
		if (name.equals("title") || name.equals("anytext")) {
			values.add(record.get("title").getAsString());
		}
		if (name.equals("abstract") || name.equals("anytext")) {
			values.add(record.get("abstract").getAsString());
		}
		if (name.equals("identifier") || name.equals("anytext")) {
			values.add(record.get("id").getAsString());
		}
		if (name.equals("subject") || name.equals("anytext")) {
			record.getAsJsonArray("subjects").forEach(subject -> values.add(subject.getAsString()));
		}
		return values;
	}

	private String wmsUrl(final JsonObject record) {
		return agsUrl + "/services/" + record.get("service").getAsString() + "/MapServer/WMSServer";
	}

	/** The record in ISO 19139: a service (view) with its title, abstract, keywords, extent and WMS link. */
	private String iso(final JsonObject record) {
		final JsonArray bbox = record.getAsJsonArray("bbox");
		final StringBuilder keywords = new StringBuilder();
		record.getAsJsonArray("subjects").forEach(subject -> keywords.append("<gmd:keyword>").append(text(subject.getAsString())).append("</gmd:keyword>"));
		final String online = "<gmd:CI_OnlineResource><gmd:linkage><gmd:URL>" + escapeXml10(wmsUrl(record)) + "</gmd:URL></gmd:linkage><gmd:protocol>"
				+ text("OGC:WMS") + "</gmd:protocol><gmd:name>" + text(record.get("service").getAsString()) + "</gmd:name></gmd:CI_OnlineResource>";
		return "<gmd:MD_Metadata xmlns:gmd=\"" + GMD + "\" xmlns:gco=\"http://www.isotc211.org/2005/gco\" xmlns:srv=\"http://www.isotc211.org/2005/srv\">"
				+ "<gmd:fileIdentifier>" + text(record.get("id").getAsString()) + "</gmd:fileIdentifier>"
				+ "<gmd:hierarchyLevel><gmd:MD_ScopeCode codeList=\"http://www.isotc211.org/2005/resources/codeList.xml#MD_ScopeCode\""
				+ " codeListValue=\"service\">service</gmd:MD_ScopeCode></gmd:hierarchyLevel>"
				+ "<gmd:identificationInfo><srv:SV_ServiceIdentification><gmd:citation><gmd:CI_Citation><gmd:title>" + text(record.get("title").getAsString())
				+ "</gmd:title></gmd:CI_Citation></gmd:citation><gmd:abstract>" + text(record.get("abstract").getAsString()) + "</gmd:abstract>"
				+ "<gmd:descriptiveKeywords><gmd:MD_Keywords>" + keywords + "</gmd:MD_Keywords></gmd:descriptiveKeywords>"
				+ "<srv:serviceType><gco:LocalName>view</gco:LocalName></srv:serviceType><srv:extent><gmd:EX_Extent><gmd:geographicElement>"
				+ "<gmd:EX_GeographicBoundingBox><gmd:westBoundLongitude><gco:Decimal>" + bbox.get(0) + "</gco:Decimal></gmd:westBoundLongitude>"
				+ "<gmd:eastBoundLongitude><gco:Decimal>" + bbox.get(2) + "</gco:Decimal></gmd:eastBoundLongitude><gmd:southBoundLatitude><gco:Decimal>"
				+ bbox.get(1) + "</gco:Decimal></gmd:southBoundLatitude><gmd:northBoundLatitude><gco:Decimal>" + bbox.get(3)
				+ "</gco:Decimal></gmd:northBoundLatitude></gmd:EX_GeographicBoundingBox></gmd:geographicElement></gmd:EX_Extent></srv:extent>"
				+ "<srv:containsOperations><srv:SV_OperationMetadata><srv:operationName><gco:CharacterString>GetCapabilities</gco:CharacterString>"
				+ "</srv:operationName><srv:connectPoint>" + online + "</srv:connectPoint></srv:SV_OperationMetadata></srv:containsOperations>"
				+ "</srv:SV_ServiceIdentification></gmd:identificationInfo><gmd:distributionInfo><gmd:MD_Distribution><gmd:transferOptions>"
				+ "<gmd:MD_DigitalTransferOptions><gmd:onLine>" + online + "</gmd:onLine></gmd:MD_DigitalTransferOptions></gmd:transferOptions>"
				+ "</gmd:MD_Distribution></gmd:distributionInfo></gmd:MD_Metadata>";
	}

	/** The record in Dublin Core: identifier, title, type, subjects, abstract, the WMS link and the extent. */
	private String dublinCore(final JsonObject record) {
		final JsonArray bbox = record.getAsJsonArray("bbox");
		final StringBuilder subjects = new StringBuilder();
		record.getAsJsonArray("subjects").forEach(subject -> subjects.append("<dc:subject>").append(escapeXml10(subject.getAsString())).append("</dc:subject>"));
		return "<csw:Record xmlns:csw=\"" + CSW + "\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:dct=\"http://purl.org/dc/terms/\""
				+ " xmlns:ows=\"http://www.opengis.net/ows\"><dc:identifier>" + escapeXml10(record.get("id").getAsString()) + "</dc:identifier><dc:title>"
				+ escapeXml10(record.get("title").getAsString()) + "</dc:title><dc:type>service</dc:type>" + subjects + "<dct:abstract>"
				+ escapeXml10(record.get("abstract").getAsString()) + "</dct:abstract><dct:references scheme=\"OGC:WMS\">" + escapeXml10(wmsUrl(record))
				+ "</dct:references><ows:WGS84BoundingBox><ows:LowerCorner>" + bbox.get(0) + " " + bbox.get(1) + "</ows:LowerCorner><ows:UpperCorner>"
				+ bbox.get(2) + " " + bbox.get(3) + "</ows:UpperCorner></ows:WGS84BoundingBox></csw:Record>";
	}

	private static String text(final String value) {
		return "<gco:CharacterString>" + escapeXml10(value) + "</gco:CharacterString>";
	}

	/** The first child element of the name (any with a null local name). */
	private static Element firstChild(final Element parent, final String namespace, final String localName) {
		if (parent == null) {
			return null;
		}
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && (localName == null || localName.equals(child.getLocalName()) && namespace.equals(child.getNamespaceURI()))) {
				return (Element) child;
			}
		}
		return null;
	}
}
