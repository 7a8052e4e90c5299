/*
 * Builds the snapping dialog for the current project and attaches it to a renderer as a hookin.
 * sendSnapData picks the themes, mobile or desktop template, fills the snap profile selector from
 * the given profiles converted to records, and preselects the first enabled profile. The overloads
 * without a hookin id use 1, and the others pass all snaps from SnapManager. With no profiles, or
 * at the basic product level, the hookin is set to null instead.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.functions.impl.connections.ConnectionUtils;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.gui.results.RecordConverter;

import java.util.Collection;
import java.util.Optional;

/**
 * Support methods and utilities to support the snapping functionality. 
 */
public class SnapSupport
{
	private SnapSupport(){}
	
	public static Data_GUI toDataGui(Collection<SnapItem> snaps)
	{
		return RecordConverter.toGuiLineSnapRecords(ConnectionUtils.toConnections(snaps));
	}
	
	public static void sendSnapThemes(ComponentRenderer renderer)
	{
		sendSnapData(renderer, 1, SnapManager.getInstance().getAllSnaps(), true);
	}
	
	public static void sendSnapProfiles(ComponentRenderer renderer)
	{
		sendSnapData(renderer, 1, SnapManager.getInstance().getAllSnaps(), false);
	}
	
	public static void sendSnapProfiles(ComponentRenderer renderer, int hookinId)
	{
		sendSnapData(renderer, hookinId, SnapManager.getInstance().getAllSnaps(), false);
	}
	
	public static void sendSnapData(ComponentRenderer renderer, int hookinId,
			Collection<SnapItem> profiles, boolean holdsThemesOnly)
	{
		Project prj = ProjectSession.getCurrent().getProject();
		if(!Objects.isVoid(profiles) && prj.getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC)
		{
			ComponentRenderer snapRenderer;
			if(holdsThemesOnly)
				snapRenderer = TibcoRenderer.render(DialogTemplate.SNAP_THEMES);
			else
			{
				if(ClientFacade.isMobile())
					snapRenderer = TibcoRenderer.render(DialogTemplate.SNAP_MOBILE);
				else
					snapRenderer = TibcoRenderer.render(DialogTemplate.SNAP);
				Object_GUI snapdistance = snapRenderer.findObject("snapdistance");
				// Only profile dialogs show a snap distance, taken from the tolerance SnapManager
				// derives from the given profiles.
				snapdistance.getStrings().setJsxvalue(String.valueOf(SnapManager.getSnapTolerance(profiles).getValue()));
			}
			
			Object_GUI selectableProfiles = snapRenderer.findObject("snapprofile");
			Data_GUI data = toDataGui(profiles);
			Optional<SnapItem> firstProfile = SnapManager.findEnabled(profiles);
			if(ClientFacade.isMobile())
			{
				if(firstProfile.isPresent())
					snapRenderer.findObject("initial_snapprofile").getStrings().setJsxvalue(
							firstProfile.get().getIdentifier());
				// No placeholder is inserted on mobile, so record 0 is the first converted
				// profile.
				selectableProfiles.getStrings().setJsxvalue(data.getRecords().get(0).getJsxid());
			}
			else
			{
				// On desktop a placeholder record with id "null" and the message key as its text
				// goes in at index 0, so from here on record 0 is this choice entry.
				Record choiceRecord = new Record();
				choiceRecord.setJsxid("null");
				choiceRecord.setJsxtext("{SNAP.PROFILE.SELECT}");
				data.getRecords().add(0, choiceRecord);
				selectableProfiles.getStrings().setJsxxml(data.toXML());
				// Themes dialogs leave the selector without a value; profile dialogs fall back to
				// the placeholder id when no profile is enabled.
				if(!holdsThemesOnly)
				{
					if(firstProfile.isPresent())
						selectableProfiles.getStrings().setJsxvalue(firstProfile.get().getIdentifier());
					else
						selectableProfiles.getStrings().setJsxvalue(data.getRecords().get(0).getJsxid());
				}
			}
			renderer.addHookin(hookinId, snapRenderer.getComponent());
		}
		else
			renderer.addHookin(hookinId, null);
	}
}
