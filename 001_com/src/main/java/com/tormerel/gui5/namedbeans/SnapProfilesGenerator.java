/*
 * Builds the snap-profile bean from every snap item held by SnapManager. Items are converted to
 * checked elements, and each element becomes one profile. Tolerance and the feature limit are
 * added only for a non-empty item set. The default profile is set from the enabled item when one
 * exists.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Snap_Profile;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Snap_Profiles;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.CheckedElement;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.impl.connections.ConnectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SnapProfilesGenerator implements NamedBeanProvider<Type_Gui5_Snap_Profiles>
{

	public Type_Gui5_Snap_Profiles createSnapProfiles(ProjectSession proj, Type_Gui5_Qr qr)
	{
		// Session and qr are not used, so every caller gets the profiles of SnapManager's full
		// snap set.
		return buildSnapProfiles(SnapManager.getInstance().getAllSnaps());
	}

	public static Type_Gui5_Snap_Profiles buildSnapProfiles(Collection<SnapItem> items)
	{
		List<CheckedElement> ces = ConnectionUtils.toConnections(items);

		Type_Gui5_Snap_Profiles result = new Type_Gui5_Snap_Profiles();
		result.getSnap_Profiles().addAll(toSnapProfileList(ces));
		// With no items, tolerance and maximum feature count stay unset.
		if (items != null && !items.isEmpty())
		{
			result.setSnap_Tolerance(SnapManager.getSnapTolerance(items).getValue());
			result.setMax_Snap_Feature_Count(SnapManager.getMaxSnapFeatures(items));
		}

		// The default profile stays unset when no item is enabled.
		SnapManager.findEnabled(items).ifPresent(p -> {
			result.setDefault_Snap_Profile(p.getIdentifier());
		});
		return result;
	}

	private static List<Type_Gui5_Snap_Profile> toSnapProfileList(List<CheckedElement> ces)
	{
		List<Type_Gui5_Snap_Profile> list = new ArrayList<Type_Gui5_Snap_Profile>(ces.size());
		for (CheckedElement ce : ces)
		{
			list.add(toSnapProfile(ce));
		}
		return list;
	}

	private static Type_Gui5_Snap_Profile toSnapProfile(CheckedElement ce)
	{
		Type_Gui5_Snap_Profile profile = new Type_Gui5_Snap_Profile();
		// The value is sent in string form, and the element's checked state marks line snapping as
		// enabled.
		profile.setValue(String.valueOf(ce.getValue2()));
		profile.setLabel(ce.getLabel2());
		profile.setIs_Line_Snap_Enabled(ce.isChecked());
		return profile;
	}

	@Override
	public Type_Gui5_Snap_Profiles provide(ProjectSession projectSession, Type_Gui5_Qr qr)
	{
		return this.createSnapProfiles(projectSession, qr);
	}

}
