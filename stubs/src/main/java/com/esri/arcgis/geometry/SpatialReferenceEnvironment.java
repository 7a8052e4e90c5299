/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.ISet;
import com.esri.arcgis.system.Set;

/**
 * Creates spatial references and transformations by factory code. The codes it knows are those of the
 * EPSG tables that proj4j-epsg ships ({@link EpsgTables}): a system of a known code has its name (and a
 * projected one its geographic system), a code of the one kind is not one of the other; other codes give
 * a system with a name made from the code. A .prj file gives its WKT. The predefined transformations are
 * those of the tables, each from a geographic system's datum to WGS 84. The default transformations are
 * shared by all environments.
 */
public class SpatialReferenceEnvironment extends ComObject implements ISpatialReferenceFactory, ISpatialReferenceFactory2, ISpatialReferenceFactory3 {

	private static final GeoTransformationOperationSet DEFAULTS = newDefaults();

	private static GeoTransformationOperationSet newDefaults() {
		try {
			return new GeoTransformationOperationSet();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public SpatialReferenceEnvironment() throws IOException {
	}

	@Override
	public ISpatialReference createProjectedCoordinateSystem(int code) throws IOException {
		checkCode(code);
		checkKind(code, EpsgTables.get().geographic.containsKey(code), "projected");
		// This builds a system for any positive code that is not geographic, even one not in the
		// tables. ArcObjects fails on a code it does not know.
		return new ProjectedCoordinateSystem(code);
	}

	@Override
	public ISpatialReference createGeographicCoordinateSystem(int code) throws IOException {
		checkCode(code);
		checkKind(code, EpsgTables.get().projected.containsKey(code), "geographic");
		return new GeographicCoordinateSystem(code);
	}

	private static void checkCode(int code) throws AutomationException {
		if (code <= 0) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a factory code: " + code);
		}
	}

	private static void checkKind(int code, boolean ofTheOtherKind, String kind) throws AutomationException {
		if (ofTheOtherKind) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a " + kind + " coordinate system: " + code);
		}
	}

	@Override
	public ISpatialReference createESRISpatialReferenceFromPRJFile(String path) throws IOException {
		String wkt = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
		String keyword = wkt.toUpperCase(Locale.ROOT);
		AbstractSpatialReference sr;
		if (keyword.startsWith("PROJCS") || keyword.startsWith("PROJCRS")) {
			sr = new ProjectedCoordinateSystem();
		} else if (keyword.startsWith("GEOGCS") || keyword.startsWith("GEOGCRS")) {
			sr = new GeographicCoordinateSystem();
		} else {
			sr = new UnknownCoordinateSystem();
		}
		sr.importFromESRISpatialReference(wkt, new int[1]);
		return sr;
	}

	@Override
	public IGeoTransformation createGeoTransformation(int code) throws IOException {
		checkCode(code);
		return new GeoTransformation(code);
	}

	@Override
	public IGeoTransformationOperationSet getGeoTransformationDefaults() {
		return DEFAULTS;
	}

	@Override
	public ISet getPredefinedGeographicTransformations() throws IOException {
		Set set = new Set();
		for (int code : EpsgTables.get().transformations.keySet()) {
			set.add(new GeoTransformation(code));
		}
		return set;
	}
}
