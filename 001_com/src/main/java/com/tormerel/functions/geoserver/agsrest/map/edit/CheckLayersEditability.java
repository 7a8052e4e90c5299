/*
 * Asks the server which of the given layers can be edited and stores the answer on each layer as
 * an EditabilityInfoRest. The constructor checks once whether the core extension is enabled for
 * the map service; if not, every layer is marked not editable straight away. buildSubrequests
 * sends one subrequest with the layer info of every query. handleSubresponses pairs each returned
 * editability with the layer at the same index. It then applies local overrides, copies field
 * defaults and nullability onto the layer, and logs any layer that ends up not editable.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.ssc.Field_Info;
import com.tormerel.comm.beans.ssc.Type_Layer_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.editing.EditabilityInfoRest;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;

import java.util.List;

/**
 * Query, which of the layers, provided in the constructor, are editable.
 */
public class CheckLayersEditability extends EditOperationBase {

	/**
	 * Read once from SoeCoreSupport in the constructor and not changed afterwards.
	 */
	private final boolean synsoeInstalled;

	/**
	 * The layers to check, in request order. The server's answer at index i is matched to the
	 * entry at i here, and each entry's getColumn2 must be a FeatureLayerRest, since it is cast to
	 * one.
	 */
	private final List<EditDimensionQuery> layers;

	public CheckLayersEditability(final MapServiceRest mapService, final List<EditDimensionQuery> layers) {
		super(mapService);

		this.synsoeInstalled = SoeCoreSupport.isSoeCoreEnabled(mapService);
		this.layers = layers;

		// Without the extension the layers get a not-editable status right away, before any
		// request is built.
		if (!synsoeInstalled) {
			// not editable without synsoe
			markAllNotEditable(Editability.NOT_EDITABLE_SYNSOE_NOT_INSTALLED);
		}
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		final Type_Subrequest_Edit_Check_Layers_Editability request = new Type_Subrequest_Edit_Check_Layers_Editability();
		// A null or empty list still produces one subrequest, just with no layer entries.
		if (!Objects.isVoid(this.layers)) {
			for (final EditDimensionQuery layer : layers) {
				request.getLayer_Info_Remotes().add(toLayerInfo(layer.getUserLayer()));
			}
		}

		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(final List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Edit_Check_Layers_Editability response = findSubresponse(
				Type_Subresponse_Edit_Check_Layers_Editability.class, subresponses);
		// A reported error, or anything thrown while checking the response, does not propagate.
		// Every requested layer is downgraded to NOT_EDITABLE_UNKNOWN and per-layer processing is
		// skipped.
		try {
			throwOnError(response);
		} catch (final Throwable t) {
			ThrowableUtil.logWarning(
					Logs.FUNCTIONS_EDITING, "Failure when parsing the Edit_Check_Layers_Editability response: "
							+ t.toString() + ". Setting NOT_EDITABLE_UNKNOWN flag for all checked layers.",
					t);

			markAllNotEditable(Editability.NOT_EDITABLE_UNKNOWN);
			return;
		}

		// This depends on the response listing one editability per requested layer, in request
		// order, because entry i is paired with layers.get(i).
		for (int i = 0; i < response.getLayer_Editabilities().size(); i++) {
			Type_Layer_Editability layerResponse = response.getLayer_Editabilities().get(i);

			Editability editableFlag = EsriGeometryAdapter.toEditabilityStatus(layerResponse.getEditability());

			final EditDimensionQuery layerQueryDescr = layers.get(i);
			final FeatureLayerRest checkedLayer = (FeatureLayerRest) layerQueryDescr.getColumn2();

			// The cache check takes precedence: a renderable service forces NOT_EDITABLE_CACHE
			// even when the server answered EDITABLE.
			if (checkedLayer.getMapService().isRenderable()) {
				// not editable if cached, whatever else the server-side says!
				editableFlag = Editability.NOT_EDITABLE_CACHE;
			} else {
				// allow devs to work beyond the workspace limitations.
				if (editableFlag == Editability.NOT_EDITABLE_WORKSPACE
						&& BuildInfo.isDevelopmentBuild()) {
					// Example: a non-renderable layer reported as NOT_EDITABLE_WORKSPACE becomes
					// EDITABLE in a development build and is not logged. In any other build it
					// keeps the workspace status and is logged.
					editableFlag = Editability.EDITABLE;
				} else if (editableFlag == Editability.NOT_EDITABLE_LICENSE 
						&& LicenseFile.isAgsWorkgroup()) {
					// In the same way, a license refusal is lifted when the license file is of the
					// workgroup kind. No other refusal reason is overridden.
					editableFlag = Editability.EDITABLE;
				}

			}

			// Field metadata is applied whatever the final editability, so non-editable layers
			// also receive defaults and nullability.
			applyFieldInfos(layerResponse, layerQueryDescr, checkedLayer);

			// This replaces whatever status the layer held before, including one set by
			// markAllNotEditable.
			checkedLayer.setEditabilityInfo(new EditabilityInfoRest(editableFlag, checkedLayer));

			if (editableFlag != Editability.EDITABLE) {
				logNotEditable(editableFlag, checkedLayer, layerResponse.getWorkspace_Info());
			}
		}
	}

	/**
	 * Tries to parse, TO WHICH degree a column is nullable or has a default
	 * value set server-side. Updates the information in the requested layer.
	 */
	public static void applyFieldInfos(Type_Layer_Editability layerResponse, EditDimensionQuery layerQueryDescr,
			FeatureLayerRest checkedLayer) {
		// Null field infos leave both layer objects untouched. Otherwise each field is looked up
		// by name on the REST layer and, separately, on the old-style edit layer, and a name
		// missing on either side is skipped there. isNullable must not be null, because it is
		// unboxed.
		if (layerResponse.getFields_Infos() != null) {
			final EditLayer oldStyleEditLayer = layerQueryDescr.getUserLayer();
			for (Field_Info fieldInfo : layerResponse.getFields_Infos()) {
				FeatureLayerField filedRef = checkedLayer.getColumn(fieldInfo.getField_Name());
				if (filedRef != null) {
					filedRef.setDefaultValue(JSONFieldKeyValue.parseValue(fieldInfo.getDefault_Value()));
					filedRef.setNullable(fieldInfo.isNullable().booleanValue());
				}

				// set nullable flag in oldStyleEditLayer
				if (oldStyleEditLayer != null) {
					final EditInputField oldStyleCurrentField = oldStyleEditLayer
							.getEditFieldByName(fieldInfo.getField_Name());
					if (oldStyleCurrentField != null) {
						// The enabled flag of the old-style field mirrors nullability: a nullable
						// column is enabled and a non-nullable one is disabled.
						oldStyleCurrentField.setEnabledFlag(fieldInfo.isNullable().booleanValue());
					}
				}
			}
		}
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CheckLayersEditability;
	}

	/**
	 * Called from the constructor and after a failed response. A null or empty layer list makes
	 * this a no-op.
	 */
	private void markAllNotEditable(final Editability editability) {
		if (Objects.isVoid(this.layers)) {
			return;
		}

		for (final EditDimensionQuery layerHandle : layers) {
			final FeatureLayerRest layerImpl = (FeatureLayerRest) layerHandle.getColumn2();
			layerImpl.setEditabilityInfo(new EditabilityInfoRest(editability, layerImpl));
		}
	}

	private static void logNotEditable(Editability editability, FeatureLayerRest checkedLayer,
			Type_Workspace_Info workspace_Info) {
		String editabilityDescription = "";
		// Turns the status into readable text. Any value without a case, such as EDITABLE, leaves
		// the description empty.
		switch (editability) {
		case NOT_EDITABLE_CACHE: {
			editabilityDescription = "the map service '" + checkedLayer.getMapService().getServer().toString()
					+ "' is cached";
			break;
		}
		case NOT_EDITABLE_LICENSE: {
			editabilityDescription = "license limitations";
			break;
		}
		case NOT_EDITABLE_READONLY: {
			editabilityDescription = "the dataset is marked as non editable (read-only)";
			break;
		}
		case NOT_EDITABLE_WORKSPACE: {
			editabilityDescription = "not supported workspace type";
			break;
		}
		case NOT_EDITABLE_MISCONFIGURED: {
			editabilityDescription = "some misconfiguration";
			break;
		}
		case NOT_EDITABLE_UNKNOWN: {
			editabilityDescription = "unknown";
			break;
		}
		case NOT_EDITABLE_GEOMETRY_TYPE: {
			editabilityDescription = "unsupported geometry type";
			break;
		}
		case NOT_EDITABLE_SYNSOE_NOT_INSTALLED:
			editabilityDescription = "Northwind SOE not installed";
			break;
		default:
			break;
		}
		// Example: a read-only layer whose workspace type is X gives "the dataset is marked as non
		// editable (read-only); workspace type is 'X'".
		if (workspace_Info != null) {
			editabilityDescription += "; workspace type is '" +
					workspace_Info.getWorkspace_Type() + "'";
		}

		// The exception is only created so it can be logged under LAYER_NOT_EDITABLE. It is never
		// thrown, so the caller's loop goes on with the remaining layers.
		new UncheckedException("no edit support provided for layer '" + checkedLayer.getName() + "': "
				+ editabilityDescription, null, LOG_ERROR_CODE.LAYER_NOT_EDITABLE)
						.log();
	}

}
