/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IName;

/** Copies feature classes between in-memory workspaces. */
public class FeatureDataConverter extends ComObject implements IFeatureDataConverter {

	public FeatureDataConverter() throws IOException {
	}

	@Override
	public void convertFeatureClass(IFeatureClassName input, Object filter, Object outputDataset, IFeatureClassName output,
			Object outputGeometryDef, Object outputFields, String configKeyword, int rejectLimit, int hWnd)
			throws IOException {
		if (!(input instanceof IName) || !(output instanceof IDatasetName)) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Feature class names expected");
		}
		IFeatureClass source = (IFeatureClass) ((IName) input).open();
		IDatasetName target = (IDatasetName) output;
		IWorkspaceName wsName = target.getWorkspaceName();
		FeatureDataset dataset = null;
		if (outputDataset instanceof IName && outputDataset instanceof IDatasetName) {
			Object ds = ((IName) outputDataset).open();
			if (ds instanceof FeatureDataset) {
				dataset = (FeatureDataset) ds;
			}
			wsName = ((IDatasetName) outputDataset).getWorkspaceName();
		}
		if (!(wsName instanceof IName)) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The output name has no workspace");
		}
		Workspace workspace = (Workspace) ((IName) wsName).open();
		// outputGeometryDef, configKeyword and rejectLimit are ignored here, while ArcObjects
		// applies them to the output class.
		IFields fields = outputFields instanceof IFields ? (IFields) outputFields : source.getFields();
		FeatureClass copy = new FeatureClass(workspace, target.getName(), fields, source.getShapeFieldName());
		if (dataset != null) {
			dataset.add(copy);
		} else {
			workspace.add(target.getName(), copy);
		}
		IFeatureCursor in = source.search(filter instanceof IQueryFilter ? (IQueryFilter) filter : null, false);
		IFeatureCursor out = copy.IFeatureClass_insert(true);
		for (IFeature f = in.nextFeature(); f != null; f = in.nextFeature()) {
			out.insertFeature((IFeatureBuffer) f);
		}
		out.flush();
	}
}
