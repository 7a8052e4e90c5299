/*
 * Builds the extract tool dialog. It renders the template, fills the extract profile combo from
 * ListDataLoader, fills the raster and vector projection combos from the public and own projection
 * categories, and then adds snap profiles. The raster combo preselects the first public category.
 * The vector combo preselects the extract tool's reference projection or, when there is none, the
 * first own category.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ListDataLoader;
import com.tormerel.gui.queries.ProjectionCategoryData;
import com.tormerel.gui.queries.SnapSupport;

public class ExtractToolComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>{

	private static final long serialVersionUID = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler handler) {

		Data_GUI profiles = ListDataLoader.loadList();
		ComponentRenderer root = TibcoRenderer.render(DialogTemplate.TOOL_EXTRACT);
		// Unlike the projection data below, the profile list is used without a null check, so the
		// loader must return data here.
		root.findObject("extract_profiles").getStrings().setJsxxml(profiles.toXML());

		Data_GUI publicProjectionCategories = ProjectionCategoryData.getPublicCategories();
		if(publicProjectionCategories!=null){
			Object_GUI projectionRasterCombo = root.findObject("toolextract_projection_raster");
			projectionRasterCombo.getStrings().setJsxxml(publicProjectionCategories.toXML());
			// Calling get(0) requires at least one record; an empty category list throws
			// IndexOutOfBoundsException.
			projectionRasterCombo.getStrings().setJsxvalue(publicProjectionCategories.getRecords().get(0).getJsxid());
		}

		Data_GUI privateProjectionCategories = ProjectionCategoryData.getOwnCategories();
		if(privateProjectionCategories!=null){
			Object_GUI projectionVectorCombo = root.findObject("toolextract_projection_vector");
			projectionVectorCombo.getStrings().setJsxxml(privateProjectionCategories.toXML());
			// check if the extract tool has a ref_projection
			// if not pick first projection in combo
			TOOL_EXTRACT_Config toolExtract = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);
			if(toolExtract.getRef_Projection()!=null){
				PROJECTION_Config refProjection = (PROJECTION_Config)toolExtract.getRef_Projection();
				// The reference projection's id becomes the combo value; the first record is used
				// only when no reference projection is set.
				projectionVectorCombo.getStrings().setJsxvalue(refProjection.getId_Projection());
			}else{
				projectionVectorCombo.getStrings().setJsxvalue(privateProjectionCategories.getRecords().get(0).getJsxid());
			}
		}

		// Snap profiles are added last, to the fully populated root.
		SnapSupport.sendSnapProfiles(root);

		return root;
	}
}
