/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.esri.arcgis.geometry.GeoTransformation;
import com.esri.arcgis.geometry.IESRISpatialReference;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * Writes geographic transformations and spatial references as XML
 * (&lt;GeoTransformation ..&gt;&lt;WKT&gt;GEOGTRAN[..]&lt;/WKT&gt;&lt;WKID&gt;..&lt;/WKID&gt;&lt;/GeoTransformation&gt;,
 * &lt;SpatialReference code=".."&gt;WKT&lt;/SpatialReference&gt;) and reads them back; a transformation by its WKID, else
 * by its WKT. Other objects fail with E_NOTIMPL.
 */
public class XMLSerializer extends ComObject implements IXMLSerializer {

	private static final Pattern GT = Pattern.compile("<GeoTransformation[^>]*>\\s*<WKT>(.*?)</WKT>\\s*(?:<WKID>(-?\\d+)</WKID>)?.*</GeoTransformation>",
			Pattern.DOTALL);
	private static final Pattern SR = Pattern.compile("<SpatialReference code=\"(\\d+)\" kind=\"(\\w+)\">(.*)</SpatialReference>", Pattern.DOTALL);

	public XMLSerializer() throws IOException {
	}

	@Override
	public String saveToString(Object object, Object properties, Object environment) throws IOException {
		if (object instanceof GeoTransformation) {
			GeoTransformation gt = (GeoTransformation) object;
			return "<GeoTransformation xsi:type=\"typens:GeoTransformation\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
					+ " xmlns:typens=\"http://www.esri.com/schemas/ArcGIS/10.1\"><WKT>" + escape(gt.exportToWkt()) + "</WKT><WKID>" + gt.getFactoryCode()
					+ "</WKID></GeoTransformation>";
		}
		if (object instanceof ISpatialReference) {
			ISpatialReference sr = (ISpatialReference) object;
			String wkt = "";
			if (sr instanceof IESRISpatialReference) {
				String[] out = new String[1];
				((IESRISpatialReference) sr).exportToESRISpatialReference(out, new int[1]);
				wkt = out[0];
			}
			String kind = sr instanceof com.esri.arcgis.geometry.IGeographicCoordinateSystem ? "geographic"
					: sr instanceof com.esri.arcgis.geometry.IProjectedCoordinateSystem ? "projected" : "unknown";
			return "<SpatialReference code=\"" + sr.getFactoryCode() + "\" kind=\"" + kind + "\">" + escape(wkt) + "</SpatialReference>";
		}
		throw new AutomationException(AutomationException.E_NOTIMPL, "The stand-in cannot write " + object + " as XML");
	}

	@Override
	public Object loadFromString(String xml, Object properties, Object environment) throws IOException {
		String text = xml == null ? "" : xml.trim();
		Matcher m = GT.matcher(text);
		if (m.matches()) {
			if (m.group(2) != null && Integer.parseInt(m.group(2)) > 0) {
				return new SpatialReferenceEnvironment().createGeoTransformation(Integer.parseInt(m.group(2)));
			}
			GeoTransformation gt = new GeoTransformation();
			gt.importFromWkt(unescape(m.group(1)));
			return gt;
		}
		m = SR.matcher(text);
		if (m.matches()) {
			int code = Integer.parseInt(m.group(1));
			String kind = m.group(2);
			String wkt = unescape(m.group(3));
			SpatialReferenceEnvironment env = new SpatialReferenceEnvironment();
			ISpatialReference sr;
			if (code > 0) {
				sr = kind.equals("geographic") ? env.createGeographicCoordinateSystem(code) : env.createProjectedCoordinateSystem(code);
			} else {
				sr = kind.equals("geographic") ? new com.esri.arcgis.geometry.GeographicCoordinateSystem()
						: kind.equals("projected") ? new com.esri.arcgis.geometry.ProjectedCoordinateSystem()
								: new com.esri.arcgis.geometry.UnknownCoordinateSystem();
			}
			if (!wkt.isEmpty() && code <= 0) {
				((IESRISpatialReference) sr).importFromESRISpatialReference(wkt, new int[1]);
			}
			return sr;
		}
		throw new AutomationException(AutomationException.E_INVALIDARG, "XML not understood by the stand-in: " + text);
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String unescape(String s) {
		return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
	}
}
