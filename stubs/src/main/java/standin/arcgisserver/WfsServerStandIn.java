/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: a map service as WFS 1.1.0 (its WFSServer), the capabilities and the feature type descriptions of its layers, made from the service's data. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.xml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The WFS 1.1.0 of a map service ({@code /arcgis/services/<name>/MapServer/WFSServer}): {@code GetCapabilities} lists a
 * feature type for each layer with features (name {@code <service>:<layer name>} in the service's namespace, the service's
 * CRS, the service's full extent in WGS84), {@code DescribeFeatureType} answers the XML schema of the named types (all without
 * {@code TYPENAME}): the layer's fields as elements of their XML type and its GML geometry. Other requests answer an OWS
 * exception report.
 */
final class WfsServerStandIn {

	private WfsServerStandIn() {
	}

	/** The answer to a request; the service's URL (e.g. http://localhost:8623/arcgis/services/SampleMap/MapServer/WFSServer) is its namespace. */
	static String answer(final JsonObject service, final String url, final Map<String, String> query) {
		final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		params.putAll(query);
		final String request = String.valueOf(params.get("REQUEST"));
		if (request.equalsIgnoreCase("GetCapabilities")) {
			return capabilities(service, url);
		}
		if (request.equalsIgnoreCase("DescribeFeatureType")) {
			return describe(service, url, params.get("TYPENAME"));
		}
		// A GetFeature request also gets the OperationNotSupported report here, though the
		// capabilities list GetFeature; a WFS 1.1.0 server answers it with the features.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ows:ExceptionReport version=\"1.1.0\" xmlns:ows=\"http://www.opengis.net/ows\">"
				+ "<ows:Exception exceptionCode=\"OperationNotSupported\" locator=\"request\"><ows:ExceptionText>Operation " + xml(request)
				+ " is not supported</ows:ExceptionText></ows:Exception></ows:ExceptionReport>";
	}

	private static String capabilities(final JsonObject service, final String url) {
		final String name = service.get("name").getAsString();
		final String href = xml(url) + "?";
		final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<wfs:WFS_Capabilities version=\"1.1.0\" xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:ows=\"http://www.opengis.net/ows\"")
				.append(" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:gml=\"http://www.opengis.net/gml\" xmlns:xlink=\"http://www.w3.org/1999/xlink\"")
				.append(" xmlns:").append(name).append("=\"").append(xml(url)).append("\">")
				.append("<ows:ServiceIdentification><ows:Title>").append(xml(name)).append("</ows:Title><ows:ServiceType>WFS</ows:ServiceType>")
				.append("<ows:ServiceTypeVersion>1.1.0</ows:ServiceTypeVersion></ows:ServiceIdentification><ows:OperationsMetadata>");
		for (final String operation : new String[] { "GetCapabilities", "DescribeFeatureType", "GetFeature" }) {
			xml.append("<ows:Operation name=\"").append(operation).append("\"><ows:DCP><ows:HTTP><ows:Get xlink:href=\"").append(href)
					.append("\"/><ows:Post xlink:href=\"").append(href).append("\"/></ows:HTTP></ows:DCP></ows:Operation>");
		}
		xml.append("</ows:OperationsMetadata><wfs:FeatureTypeList><wfs:Operations><wfs:Operation>Query</wfs:Operation></wfs:Operations>");
		final JsonObject reference = service.getAsJsonObject("spatialReference");
		final int wkid = reference.has("latestWkid") ? reference.get("latestWkid").getAsInt() : reference.get("wkid").getAsInt();
		for (final JsonObject layer : featureLayers(service)) {
			// The full extent is converted as Web Mercator whatever the service's wkid is, while
			// ArcGIS Server projects it from the service's own CRS.
			final double[] box = wgs84(service.getAsJsonObject("fullExtent"));
			xml.append("<wfs:FeatureType><wfs:Name>").append(name).append(':').append(typeName(layer)).append("</wfs:Name><wfs:Title>")
					.append(xml(layer.get("name").getAsString())).append("</wfs:Title><wfs:DefaultSRS>urn:ogc:def:crs:EPSG::").append(wkid)
					.append("</wfs:DefaultSRS><wfs:OutputFormats><wfs:Format>text/xml; subtype=gml/3.1.1</wfs:Format></wfs:OutputFormats>")
					.append(String.format(Locale.ROOT, "<ows:WGS84BoundingBox><ows:LowerCorner>%s %s</ows:LowerCorner><ows:UpperCorner>%s %s"
							+ "</ows:UpperCorner></ows:WGS84BoundingBox>", box[0], box[1], box[2], box[3]))
					.append("</wfs:FeatureType>");
		}
		xml.append("</wfs:FeatureTypeList><ogc:Filter_Capabilities><ogc:Spatial_Capabilities><ogc:GeometryOperands>")
				.append("<ogc:GeometryOperand>gml:Envelope</ogc:GeometryOperand><ogc:GeometryOperand>gml:Point</ogc:GeometryOperand>")
				.append("<ogc:GeometryOperand>gml:LineString</ogc:GeometryOperand><ogc:GeometryOperand>gml:Polygon</ogc:GeometryOperand>")
				.append("</ogc:GeometryOperands><ogc:SpatialOperators><ogc:SpatialOperator name=\"BBOX\"/><ogc:SpatialOperator name=\"Intersects\"/>")
				.append("</ogc:SpatialOperators></ogc:Spatial_Capabilities><ogc:Scalar_Capabilities><ogc:LogicalOperators/><ogc:ComparisonOperators>")
				.append("<ogc:ComparisonOperator>EqualTo</ogc:ComparisonOperator><ogc:ComparisonOperator>Like</ogc:ComparisonOperator>")
				.append("</ogc:ComparisonOperators></ogc:Scalar_Capabilities><ogc:Id_Capabilities><ogc:FID/></ogc:Id_Capabilities>")
				.append("</ogc:Filter_Capabilities></wfs:WFS_Capabilities>");
		return xml.toString();
	}

	/** The schema of the named feature types (comma-separated, with or without the prefix), all of them without a name. */
	private static String describe(final JsonObject service, final String url, final String typeNames) {
		final String name = service.get("name").getAsString();
		final StringBuilder elements = new StringBuilder();
		for (final JsonObject layer : featureLayers(service)) {
			boolean named = typeNames == null || typeNames.isEmpty();
			for (final String typeName : String.valueOf(typeNames).split(",")) {
				named |= typeName.trim().replaceFirst("^[^:]*:", "").equals(typeName(layer));
			}
			if (!named) {
				continue;
			}
			final String type = typeName(layer);
			elements.append("<xsd:element name=\"").append(type).append("\" type=\"").append(name).append(':').append(type)
					.append("Type\" substitutionGroup=\"gml:_Feature\"/><xsd:complexType name=\"").append(type)
					.append("Type\"><xsd:complexContent><xsd:extension base=\"gml:AbstractFeatureType\"><xsd:sequence>");
			for (final JsonElement element : layer.getAsJsonArray("fields")) {
				final JsonObject field = element.getAsJsonObject();
				elements.append("<xsd:element name=\"").append(field.get("name").getAsString()).append("\" type=\"")
						.append(xmlType(field.get("type").getAsString())).append("\" minOccurs=\"0\"/>");
			}
			elements.append("<xsd:element name=\"SHAPE\" type=\"").append(gmlType(layer.get("geometryType").getAsString()))
					.append("\" minOccurs=\"0\"/></xsd:sequence></xsd:extension></xsd:complexContent></xsd:complexType>");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:gml=\"http://www.opengis.net/gml\""
				+ " xmlns:" + name + "=\"" + xml(url) + "\" targetNamespace=\"" + xml(url) + "\" elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">"
				+ "<xsd:import namespace=\"http://www.opengis.net/gml\" schemaLocation=\"http://schemas.opengis.net/gml/3.1.1/base/gml.xsd\"/>"
				+ elements + "</xsd:schema>";
	}

	private static Iterable<JsonObject> featureLayers(final JsonObject service) {
		final List<JsonObject> layers = new ArrayList<>();
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			if (element.getAsJsonObject().has("geometryType")) {
				layers.add(element.getAsJsonObject());
			}
		}
		return layers;
	}

	private static String typeName(final JsonObject layer) {
		return layer.get("name").getAsString().replaceAll("[^A-Za-z0-9_]", "_");
	}

	private static String xmlType(final String esriType) {
		switch (esriType) {
		case "esriFieldTypeOID":
		case "esriFieldTypeInteger":
			return "xsd:int";
		case "esriFieldTypeSmallInteger":
			return "xsd:short";
		case "esriFieldTypeDouble":
			return "xsd:double";
		case "esriFieldTypeDate":
			return "xsd:dateTime";
		default:
			return "xsd:string";
		}
	}

	private static String gmlType(final String geometryType) {
		switch (geometryType) {
		case "esriGeometryPoint":
			return "gml:PointPropertyType";
		case "esriGeometryPolyline":
			return "gml:MultiCurvePropertyType";
		default:
			return "gml:MultiSurfacePropertyType";
		}
	}

	/** The Web Mercator extent in longitude and latitude. */
	private static double[] wgs84(final JsonObject extent) {
		final double[] southWest = GeocodeServerStandIn.toWgs84(extent.get("xmin").getAsDouble(), extent.get("ymin").getAsDouble());
		final double[] northEast = GeocodeServerStandIn.toWgs84(extent.get("xmax").getAsDouble(), extent.get("ymax").getAsDouble());
		return new double[] { southWest[0], southWest[1], northEast[0], northEast[1] };
	}
}
