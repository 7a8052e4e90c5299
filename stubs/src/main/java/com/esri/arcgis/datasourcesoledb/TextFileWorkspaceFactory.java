/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesoledb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;
import com.esri.arcgis.geodatabase.Field;
import com.esri.arcgis.geodatabase.Fields;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspace2;
import com.esri.arcgis.geodatabase.esriDatasetType;
import com.esri.arcgis.geodatabase.esriFieldType;
import com.esri.arcgis.system.IPropertySet;

/**
 * Opens and creates TextFile workspaces (held in memory, see {@link AbstractWorkspaceFactory}). A
 * workspace opened on a folder holds each text file there (.csv and .txt comma, .tab tab delimited)
 * as a table named like the file: the first line names the columns, a column whose values are all
 * numbers is a double column, any other a string column.
 */
public class TextFileWorkspaceFactory extends AbstractWorkspaceFactory {

	public TextFileWorkspaceFactory() throws IOException {
		super("TextFile");
	}

	@Override
	public IWorkspace open(IPropertySet connectionProperties, int hWnd) throws IOException {
		IWorkspace workspace = super.open(connectionProperties, hWnd);
		File[] files = new File(workspace.getPathName()).listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
				if (file.isFile() && (extension.equals("csv") || extension.equals("txt") || extension.equals("tab"))
						&& !((IWorkspace2) workspace).isNameExists(esriDatasetType.esriDTTable, name)) {
					readTable((IFeatureWorkspace) workspace, name, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8),
							extension.equals("tab") ? "\t" : ",");
				}
			}
		}
		return workspace;
	}

	private static void readTable(IFeatureWorkspace workspace, String name, List<String> lines, String delimiter) throws IOException {
		if (lines.isEmpty()) {
			return;
		}
		String[] columns = split(lines.get(0), delimiter);
		boolean[] numeric = new boolean[columns.length];
		Arrays.fill(numeric, true);
		for (String line : lines.subList(1, lines.size())) {
			String[] values = split(line, delimiter);
			for (int i = 0; i < columns.length; i++) {
				numeric[i] &= i >= values.length || values[i].isEmpty() || isNumber(values[i]);
			}
		}
		Fields fields = new Fields();
		for (int i = 0; i < columns.length; i++) {
			Field field = new Field();
			field.setName(columns[i]);
			field.setType(numeric[i] ? esriFieldType.esriFieldTypeDouble : esriFieldType.esriFieldTypeString);
			fields.addField(field);
		}
		ITable table = workspace.createTable(name, fields, null, null, "");
		for (String line : lines.subList(1, lines.size())) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] values = split(line, delimiter);
			IRow row = table.createRow();
			for (int i = 0; i < columns.length && i < values.length; i++) {
				if (!values[i].isEmpty()) {
					row.setValue(i, numeric[i] ? (Object) Double.valueOf(values[i]) : values[i]);
				}
			}
			row.store();
		}
	}

	/**
	 * This splits at every delimiter, even one inside quotes, so a quoted value that holds a comma
	 * becomes two values. ArcGIS keeps such a value whole.
	 */
	private static String[] split(String line, String delimiter) {
		String[] values = line.split(Pattern.quote(delimiter), -1);
		for (int i = 0; i < values.length; i++) {
			String value = values[i].trim();
			values[i] = value.length() > 1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
		}
		return values;
	}

	private static boolean isNumber(String value) {
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
