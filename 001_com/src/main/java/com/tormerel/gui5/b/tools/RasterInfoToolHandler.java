/*
 * Builds the raster info tool response as a list of layer choices. prepare yields an empty
 * Type_Gui5_Get_Toolrasterinfo, and execute casts the query to that type and calls
 * buildRasterInfo, which turns each mapped layer entry into a choice. getDependencies names
 * LAYERS_IDENTIFY as the one named bean dependency.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolrasterinfo;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolrasterinfo;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.functions.layers.grouping.MappedLayerCollector;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RasterInfoToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {
		Set<NamedBeanId> dependencies = new HashSet<NamedBeanId>();

		dependencies.add(NamedBeanId.LAYERS_IDENTIFY);

		return dependencies;
	}

	/*
	 * The instantiation of the request object is outsourced into a separate function.
	 */
	public Type_Gui5_Get_Toolrasterinfo newRequest(Gui5Page handlerContext, Type_Gui5_Qr gui5Request, List<Type_Gui5_Named_Bean> parameters) {	
		return new Type_Gui5_Get_Toolrasterinfo();
	}

	public Type_Gui5_Toolrasterinfo buildRasterInfo(Gui5Page handlerContext, Type_Gui5_Get_Toolrasterinfo toolRasterInfo, List<Type_Gui5_Named_Bean> parameters) {
		
		/* Create return object */
		Type_Gui5_Toolrasterinfo returnObject = new Type_Gui5_Toolrasterinfo();
		
		/* Generate layer list */
		Iterator<ElementNode> iterator = MappedLayerCollector.getMappedLayerEntries().iterator();
		
		// There is one choice per mapped layer entry, in collector order, and no entries gives an
		// empty layer list.
		while(iterator.hasNext()) {
			ElementNode layerEntry = iterator.next();
			
			Type_Gui5_Choice choice = new Type_Gui5_Choice();
			// The entry's second value becomes the choice value as text through String.valueOf,
			// and its second label becomes the visible label.
			choice.setValue(String.valueOf(layerEntry.getValue2()));
			choice.setLabel(layerEntry.getLabel2());
			
			returnObject.getLayers().add(choice);
		}

		// Only the layer choices are set, and the call parameters are not copied into the
		// response.
		return returnObject;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// The cast throws ClassCastException when the query is not a Type_Gui5_Get_Toolrasterinfo.
		return buildRasterInfo(gui5Page, (Type_Gui5_Get_Toolrasterinfo) qr, callParameters);
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		Type_Gui5_Qr toolResults = newRequest(gui5Page, qr, callParameters);
		return toolResults;
	}
}
