/*
 * Builds the upload tool response, which lists the tertiary projections a user can choose. prepare
 * yields an empty Type_Gui5_Get_Toolupload, and execute casts the query to that type and calls
 * buildProjections. buildProjections maps each ClipboardItem loaded from ProjectionSources to a
 * Type_Gui5_Projection.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolupload;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Projection;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolupload;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UploadToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {

		// An empty set means the tool waits on no named beans.
		return new HashSet<NamedBeanId>(); // no dependencies required
	}

	/*
	 * The instantiation of the request object is outsourced into a separate
	 * function.
	 */
	public Type_Gui5_Get_Toolupload newRequest(Gui5Page handlerContext, Type_Gui5_Qr gui5Request,
			List<Type_Gui5_Named_Bean> callParameters) {
		return new Type_Gui5_Get_Toolupload();
	}

	public Type_Gui5_Toolupload buildProjections(Gui5Page handlerContext, Type_Gui5_Get_Toolupload toolUpload,
			List<Type_Gui5_Named_Bean> namedBeans) {

		Type_Gui5_Toolupload returnObject = new Type_Gui5_Toolupload();

		/* Read all available tertiary projections */
		List<ClipboardItem> tertiaryProjections = ProjectionSources
				.loadTertiaryProjections();

		Iterator<ClipboardItem> iterator = tertiaryProjections.iterator();

		// Projections keep the loaded order, and an empty load gives a response with no
		// projections.
		while (iterator.hasNext()) {
			ClipboardItem projection = iterator.next();
			Type_Gui5_Projection projectionObj = new Type_Gui5_Projection();
			projectionObj.setValue(String.valueOf(projection.getValue2()));
			// Value and label both pass through String.valueOf, and the clipboard XY and
			// geographic flags are copied as they are.
			projectionObj.setLabel(String.valueOf(projection.getLabel2()));
			projectionObj.setIs_Clipboard_Xy(projection.isClipboardXy());
			projectionObj.setIs_Geographic(projection.isGeographic());

			returnObject.getProjections().add(projectionObj);
		}

		// The call parameters and the request object are not read, so the response depends only on
		// the loaded projections.
		return returnObject;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// The cast throws ClassCastException for any query that is not a Type_Gui5_Get_Toolupload.
		return buildProjections(gui5Page, (Type_Gui5_Get_Toolupload) qr, callParameters);
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		Type_Gui5_Qr toolResults = newRequest(gui5Page, qr, callParameters);
		return toolResults;
	}
}
