/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.PropertySet;

/**
 * A workspace holding its feature classes, tables and feature datasets in memory. Workspaces are
 * kept per factory and path (or connection properties) for the life of the program, so opening
 * the same path again gives the same workspace with the rows a run put in.
 */
public class Workspace extends ComObject implements IWorkspace, IFeatureWorkspace, IWorkspaceEdit, IWorkspace2,
		IFeatureWorkspaceManage, IDataset {

	static final String IN_MEMORY = "InMemory";

	private static final Map<String, Workspace> REGISTRY = new LinkedHashMap<>();

	private final String factory;
	private final String pathName;
	private final IPropertySet connectionProperties;
	private final Map<String, Object> datasets = new LinkedHashMap<>();
	private boolean editing;
	private int nextClassId = 1;

	Workspace(String factory, String pathName, IPropertySet connectionProperties) {
		this.factory = factory;
		this.pathName = pathName;
		this.connectionProperties = connectionProperties;
	}

	/** @return the workspace of the factory at the path, created empty on first use */
	static Workspace get(String factory, String path) throws IOException {
		PropertySet props = new PropertySet();
		props.setProperty("DATABASE", path);
		return get(factory, path, props);
	}

	/** @return the workspace of the factory at the path, created empty with the connection properties on first use (an enterprise geodatabase for the Sde factory) */
	private static synchronized Workspace get(String factory, String path, IPropertySet props) {
		String key = factory + "|" + path;
		Workspace ws = REGISTRY.get(key);
		if (ws == null) {
			ws = factory.equals("Sde") ? new EnterpriseWorkspace(factory, path, props) : new Workspace(factory, path, props);
			REGISTRY.put(key, ws);
		}
		return ws;
	}

	/** @return the workspace of the factory for the connection properties, created empty on first use */
	static Workspace get(String factory, IPropertySet props) throws IOException {
		if (props == null) {
			throw new AutomationException(AutomationException.E_POINTER, "No connection properties");
		}
		Object database = props.getProperty("DATABASE");
		return get(factory, database != null ? database.toString() : props.toString(), props);
	}

	String getFactory() {
		return factory;
	}

	int nextClassId() {
		return nextClassId++;
	}

	/** @return the feature class, table or feature dataset of the name (ignoring case), also inside feature datasets */
	synchronized Object find(String name) {
		for (Map.Entry<String, Object> e : datasets.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
			if (e.getValue() instanceof FeatureDataset) {
				Object inner = ((FeatureDataset) e.getValue()).find(name);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}

	synchronized void add(String name, Object dataset) throws AutomationException {
		if (find(name) != null) {
			throw new AutomationException(AutomationException.E_FAIL, "The name " + name + " is taken in " + pathName);
		}
		datasets.put(name, dataset);
	}

	@Override
	public String getPathName() {
		return pathName;
	}

	@Override
	public IPropertySet getConnectionProperties() {
		return connectionProperties;
	}

	static boolean isOfType(Object dataset, int type) throws IOException {
		return type == esriDatasetType.esriDTAny || ((IDataset) dataset).getType() == type;
	}

	@Override
	public synchronized IEnumDataset getDatasets(int datasetType) throws IOException {
		List<Object> result = new ArrayList<>();
		for (Object d : datasets.values()) {
			if (isOfType(d, datasetType)) {
				result.add(d);
			}
		}
		return new EnumDataset(result);
	}

	@Override
	public synchronized IEnumDatasetName getDatasetNames(int datasetType) throws IOException {
		List<IDatasetName> names = new ArrayList<>();
		for (Object d : datasets.values()) {
			if (isOfType(d, datasetType)) {
				names.add((IDatasetName) ((IDataset) d).getFullName());
			}
		}
		return EnumDataset.ofNames(names);
	}

	@Override
	public IFeatureClass openFeatureClass(String name) throws IOException {
		Object d = find(name);
		if (!(d instanceof FeatureClass) || ((FeatureClass) d).getShapeFieldName() == null) {
			throw new AutomationException(AutomationException.E_FAIL, "No feature class " + name + " in " + pathName);
		}
		return (IFeatureClass) d;
	}

	@Override
	public ITable openTable(String name) throws IOException {
		Object d = find(name);
		if (!(d instanceof FeatureClass)) {
			throw new AutomationException(AutomationException.E_FAIL, "No table " + name + " in " + pathName);
		}
		return (ITable) d;
	}

	@Override
	public IFeatureDataset createFeatureDataset(String name, ISpatialReference spatialReference) throws IOException {
		FeatureDataset ds = new FeatureDataset(this, name, spatialReference);
		add(name, ds);
		return ds;
	}

	@Override
	public IFeatureClass createFeatureClass(String name, IFields fields, Object classId, Object extensionClassId,
			int featureType, String shapeFieldName, Object configKeyword) throws IOException {
		// classId, extensionClassId, featureType and configKeyword are ignored here, while
		// ArcObjects uses them to pick the class behaviour and storage.
		FeatureClass fc = new FeatureClass(this, name, fields, shapeFieldName);
		add(name, fc);
		return fc;
	}

	@Override
	public ITable createTable(String name, IFields fields, Object classId, Object extensionClassId, String configKeyword)
			throws IOException {
		FeatureClass table = new FeatureClass(this, name, fields, null);
		add(name, table);
		return table;
	}

	@Override
	public synchronized void startEditing(boolean withUndoRedo) throws AutomationException {
		// withUndoRedo is ignored; ArcObjects keeps an undo and redo stack for the session when it
		// is true.
		if (editing) {
			throw new AutomationException(AutomationException.E_FAIL, "The workspace " + pathName + " is being edited already");
		}
		editing = true;
	}

	/**
	 * Edits of the in-memory rows take effect at once; stopping without saving keeps them (the
	 * stand-in keeps no undo log).
	 */
	@Override
	public synchronized void stopEditing(boolean saveEdits) {
		editing = false;
	}

	@Override
	public synchronized boolean isBeingEdited() {
		return editing;
	}

	@Override
	public void startEditOperation() throws AutomationException {
		requireEditing();
	}

	@Override
	public void stopEditOperation() throws AutomationException {
		requireEditing();
	}

	@Override
	public void abortEditOperation() throws AutomationException {
		// Nothing is rolled back here, whereas ArcObjects undoes the edits made since
		// startEditOperation.
		requireEditing();
	}

	private synchronized void requireEditing() throws AutomationException {
		if (!editing) {
			throw new AutomationException(AutomationException.E_FAIL, "No edit session on " + pathName);
		}
	}

	@Override
	public boolean isNameExists(int datasetType, String name) throws IOException {
		Object d = find(name);
		return d != null && isOfType(d, datasetType);
	}

	/** In-memory datasets are not versioned. */
	@Override
	public boolean isRegisteredAsVersioned(IName name) {
		return false;
	}

	@Override
	public String getName() {
		return pathName;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public IName getFullName() throws IOException {
		return Names.ofWorkspace(factory, pathName);
	}

	@Override
	public IWorkspace getWorkspace() {
		return this;
	}

	@Override
	public IEnumDataset getSubsets() throws IOException {
		return getDatasets(esriDatasetType.esriDTAny);
	}

	@Override
	public String toString() {
		return factory.toLowerCase(Locale.ROOT) + ":" + pathName;
	}
}
