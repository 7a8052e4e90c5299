/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.esri.arcgis.geometry.GeoTransformation;
import com.esri.arcgis.geometry.IESRISpatialReference;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceInfo;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * Writes geographic transformations and spatial references as XML
 * (&lt;GeoTransformation code=".." name=".."/&gt;, &lt;SpatialReference code=".."&gt;WKT&lt;/SpatialReference&gt;)
 * and reads them back. Other objects fail with E_NOTIMPL.
 */
public class XMLSerializer extends ComObject implements IXMLSerializer {

	private static final Pattern GT = Pattern.compile("<GeoTransformation code=\"(\\d+)\" name=\"([^\"]*)\"/>");
	private static final Pattern SR = Pattern.compile("<SpatialReference code=\"(\\d+)\" kind=\"(\\w+)\">(.*)</SpatialReference>", Pattern.DOTALL);

	public XMLSerializer() throws IOException {
	}

	@Override
	public String saveToString(Object object, Object properties, Object environment) throws IOException {
		if (object instanceof IGeoTransformation) {
			int code = object instanceof ISpatialReferenceInfo ? ((ISpatialReferenceInfo) object).getFactoryCode() : 0;
			return "<GeoTransformation code=\"" + code + "\" name=\"" + escape(((IGeoTransformation) object).getName()) + "\"/>";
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
			int code = Integer.parseInt(m.group(1));
			if (code > 0) {
				return new SpatialReferenceEnvironment().createGeoTransformation(code);
			}
			GeoTransformation gt = new GeoTransformation();
			gt.setName(unescape(m.group(2)));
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
