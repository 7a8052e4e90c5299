/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * A geographic transformation known by its factory code (and, if set, its two coordinate systems). One
 * created by its code is a transformation of the EPSG tables ({@link EpsgTables}): from a geographic
 * system's datum to WGS 84, by its method and parameters, which its WKT (GEOGTRAN[...]) tells.
 */
public class GeoTransformation extends ComObject implements IGeoTransformation, ISpatialReferenceInfo, ISpatialReferenceAuthority {

	private static final Pattern NAME = Pattern.compile("^\\s*GEOGTRAN\\s*\\[\\s*\"([^\"]*)\"");
	private static final String[] PARAMETERS = { "X_Axis_Translation", "Y_Axis_Translation", "Z_Axis_Translation", "X_Axis_Rotation",
			"Y_Axis_Rotation", "Z_Axis_Rotation", "Scale_Difference" };

	private int factoryCode;
	private String name;
	private ISpatialReference from;
	private ISpatialReference to;
	/** the method and its parameters as the WKT writes them */
	private String method = "";
	/** the WKT it was read from */
	private String wkt;

	public GeoTransformation() throws IOException {
		this.name = "Unknown transformation";
	}

	GeoTransformation(int code) throws IOException {
		String[] row = EpsgTables.get().transformations.get(code);
		if (row == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a predefined geographic transformation: " + code);
		}
		this.factoryCode = code;
		this.from = new GeographicCoordinateSystem(Integer.parseInt(row[0]));
		this.to = new GeographicCoordinateSystem(EpsgTables.WGS84);
		this.name = from.getName() + " to " + to.getName();
		// 9603: three translations; 9606 (position vector) and 9607 (coordinate frame): rotations and scale as well
		String methodName = "9603".equals(row[1]) ? "Geocentric_Translation" : "9606".equals(row[1]) ? "Position_Vector" : "Coordinate_Frame";
		StringBuilder text = new StringBuilder("METHOD[\"" + methodName + "\"]");
		for (int i = 0; i < ("9603".equals(row[1]) ? 3 : 7); i++) {
			text.append(",PARAMETER[\"").append(PARAMETERS[i]).append("\",").append(row[2 + i].isEmpty() ? "0.0" : row[2 + i]).append(']');
		}
		this.method = text.toString();
	}

	@Override
	public int getCode() {
		return factoryCode;
	}

	/** @return GEOGTRAN["name",GEOGCS[from],GEOGCS[to],METHOD[..],PARAMETER[..]..] */
	public String exportToWkt() {
		if (wkt != null) {
			return wkt;
		}
		StringBuilder text = new StringBuilder("GEOGTRAN[\"").append(name).append('"');
		for (ISpatialReference sr : new ISpatialReference[] { from, to }) {
			if (sr instanceof IESRISpatialReference) {
				String[] out = new String[1];
				((IESRISpatialReference) sr).exportToESRISpatialReference(out, new int[1]);
				text.append(',').append(out[0]);
			}
		}
		return text.append(method.isEmpty() ? "" : "," + method).append(']').toString();
	}

	/** Reads the name and the two geographic systems of a GEOGTRAN WKT. */
	public void importFromWkt(String text) throws IOException {
		Matcher m = NAME.matcher(text);
		if (!m.find()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a geographic transformation: " + text);
		}
		this.name = m.group(1);
		this.wkt = text.trim();
		List<ISpatialReference> systems = new ArrayList<>();
		int depth = 0;
		for (int i = 0; i < wkt.length(); i++) {
			char c = wkt.charAt(i);
			if (c == '[') {
				depth++;
			} else if (c == ']') {
				depth--;
			} else if (depth == 1 && wkt.startsWith("GEOGCS", i)) {
				int end = i;
				for (int open = 0; end < wkt.length(); end++) {
					open += wkt.charAt(end) == '[' ? 1 : wkt.charAt(end) == ']' ? -1 : 0;
					if (open == 0 && wkt.charAt(end) == ']') {
						break;
					}
				}
				GeographicCoordinateSystem gcs = new GeographicCoordinateSystem();
				gcs.importFromESRISpatialReference(wkt.substring(i, end + 1), new int[1]);
				systems.add(gcs);
				i = end;
			}
		}
		if (systems.size() == 2) {
			this.from = systems.get(0);
			this.to = systems.get(1);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getFactoryCode() {
		return factoryCode;
	}

	@Override
	public void getSpatialReferences(ISpatialReference[] fromOut, ISpatialReference[] toOut) {
		fromOut[0] = from;
		toOut[0] = to;
	}

	public void putSpatialReferences(ISpatialReference from, ISpatialReference to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof GeoTransformation && (factoryCode != 0 ? factoryCode == ((GeoTransformation) obj).factoryCode
				: name.equals(((GeoTransformation) obj).name));
	}

	@Override
	public int hashCode() {
		return factoryCode != 0 ? factoryCode : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
