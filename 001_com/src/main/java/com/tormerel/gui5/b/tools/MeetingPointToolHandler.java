/*
 * Builds the meeting point tool response. prepare yields an empty Type_Gui5_Get_Toolmeetingpoint,
 * and execute casts the incoming query to that type and hands it to buildMeetingPoints. The
 * response lists one symbol per meeting point of the current project session and also carries the
 * call parameters. getDependencies names the PROFILES_SNAP named bean as this tool's one
 * dependency.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmeetingpoint;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Symbol;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmeetingpoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MeetingPointToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {
		Set<NamedBeanId> dependencies = new HashSet<NamedBeanId>();

		dependencies.add(NamedBeanId.PROFILES_SNAP);

		return dependencies;
	}

	/*
	 * The instantiation of the request object is outsourced into a separate function.
	 */
	public Type_Gui5_Get_Toolmeetingpoint newRequest(Gui5Page handlerContext, Type_Gui5_Qr gui5Request, List<Type_Gui5_Named_Bean> parameters) {	
		return new Type_Gui5_Get_Toolmeetingpoint();
	}

	public Type_Gui5_Toolmeetingpoint buildMeetingPoints(Gui5Page handlerContext, Type_Gui5_Get_Toolmeetingpoint toolMeetingPoint, List<Type_Gui5_Named_Bean> parameters) {
		
		/* Create return object */
		Type_Gui5_Toolmeetingpoint returnObject = new Type_Gui5_Toolmeetingpoint();
		
		/* Generate symbol list */
		Iterator<MeetingPointSymbol> iterator = ProjectSession.getCurrent().getProject().getMeetingPoints(true).iterator();
		
		// Symbols keep the order of the project's meeting point list, and an empty list gives a
		// response with no symbols.
		while(iterator.hasNext()) {
			MeetingPointSymbol meetingPointSymbol = iterator.next();
			
			/* Generate symbol list object and fill it with entries from the meeting point symbol. */
			Type_Gui5_Symbol symbol = new Type_Gui5_Symbol();
			symbol.setImageId(meetingPointSymbol.getImageId());
			symbol.setImageUrl(meetingPointSymbol.getImageUrl());
			symbol.setXOff(meetingPointSymbol.getXOff());
			// Only the image id, the image URL and the two offsets are copied, so nothing else of
			// the meeting point symbol reaches the response.
			symbol.setYOff(meetingPointSymbol.getYOff());
			
			/* Add symbol to object. */
			returnObject.getSymbols().add(symbol);
		}

		/* Add parameters to the object */
		returnObject.getNamed_Beans().addAll(parameters);
		
		return returnObject;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// The cast throws ClassCastException for any query that is not a
		// Type_Gui5_Get_Toolmeetingpoint. The raw list is passed on unchecked as named beans and
		// must not be null, because buildMeetingPoints appends all of it to the response.
		return buildMeetingPoints(gui5Page, (Type_Gui5_Get_Toolmeetingpoint) qr, callParameters);
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		Type_Gui5_Qr toolResults = newRequest(gui5Page, qr, callParameters);
		return toolResults;
	}
}
