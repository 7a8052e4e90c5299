/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The coordinate systems and transformations that the stand-in's spatial reference environment knows:
 * the EPSG tables that proj4j-epsg ships (proj4/gcs.csv, proj4/pcs.csv). A geographic system's row names
 * its datum's transformation to WGS 84 (code, method, the seven parameters), which is the transformation
 * the stand-in knows for it.
 */
final class EpsgTables {

	/** WGS 84, the target of every transformation of the tables */
	static final int WGS84 = 4326;

	/** code -> name of the geographic systems */
	final Map<Integer, String> geographic = new HashMap<>();
	/** code -> name of the projected systems */
	final Map<Integer, String> projected = new HashMap<>();
	/** code -> code of the geographic system a projected system is based on */
	final Map<Integer, Integer> projectedBase = new HashMap<>();
	/** transformation code -> its row: geographic system, method code, dx, dy, dz, rx, ry, rz, ds */
	final Map<Integer, String[]> transformations = new LinkedHashMap<>();

	private static EpsgTables instance;

	static synchronized EpsgTables get() {
		if (instance == null) {
			instance = new EpsgTables();
		}
		return instance;
	}

	private EpsgTables() {
		List<Map<String, String>> gcs = read("proj4/gcs.csv");
		for (Map<String, String> row : gcs) {
			geographic.put(Integer.valueOf(row.get("COORD_REF_SYS_CODE")), row.get("COORD_REF_SYS_NAME"));
		}
		// a transformation shared by several systems belongs to the one on its own datum and Greenwich, in use
		for (int pass = 0; pass < 2; pass++) {
			for (Map<String, String> row : gcs) {
				String op = row.get("COORD_OP_CODE");
				boolean own = "0".equals(row.get("DEPRECATED")) && row.get("DATUM_CODE").equals(row.get("GREENWICH_DATUM"));
				if (op.isEmpty() || transformations.containsKey(Integer.valueOf(op)) || pass == 0 && !own) {
					continue;
				}
				transformations.put(Integer.valueOf(op), new String[] { row.get("COORD_REF_SYS_CODE"), row.get("COORD_OP_METHOD_CODE"), row.get("DX"),
						row.get("DY"), row.get("DZ"), row.get("RX"), row.get("RY"), row.get("RZ"), row.get("DS") });
			}
		}
		for (Map<String, String> row : read("proj4/pcs.csv")) {
			Integer code = Integer.valueOf(row.get("COORD_REF_SYS_CODE"));
			projected.put(code, row.get("COORD_REF_SYS_NAME"));
			projectedBase.put(code, Integer.valueOf(row.get("SOURCE_GEOGCRS_CODE")));
		}
	}

	/** @return the rows of a CSV table with a header line, quoted fields as written ("" for a quote) */
	private static List<Map<String, String>> read(String resource) {
		InputStream in = EpsgTables.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			return Collections.emptyList();
		}
		List<Map<String, String>> rows = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			List<String> header = null;
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				List<String> fields = split(line);
				if (header == null) {
					header = fields;
					continue;
				}
				Map<String, String> row = new HashMap<>();
				for (int i = 0; i < header.size(); i++) {
					row.put(header.get(i), i < fields.size() ? fields.get(i) : "");
				}
				rows.add(row);
			}
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		return rows;
	}

	private static List<String> split(String line) {
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					field.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields;
	}
}
