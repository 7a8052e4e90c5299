/*
 * Builds the geodata upload dialog from its template and fills the tugd_projections box with the
 * shared projection categories, serialized as XML.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ProjectionCategoryData;

public class UploadGeodataToolComponent extends
        ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {	
  private static final long serialVersionUID = -5649230242469787274L;

  @Override
  public ComponentRenderer buildComponent( final GET_GUICOMPONENT_Client argumentObj,
          final DynamicGuiPropertyHandler context )
  {
    ProjectSession.getCurrent().getProject();
    final ComponentRenderer result = TibcoRenderer
            .render( DialogTemplate.TOOL_UPLOAD_GEODATA );
    final Data_GUI projections = ProjectionCategoryData
            .getSharedCategories();
    // When no shared categories are available, the projection box keeps the content it has in the
    // template, and no empty XML is written into it.
    if (projections != null) {
      result.findObject( "tugd_projections" ).getStrings()
              .setJsxxml( projections.toXML() );
    }
    return result;
  }
}
