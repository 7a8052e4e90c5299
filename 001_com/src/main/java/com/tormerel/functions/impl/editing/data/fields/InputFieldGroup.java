/*
 * Presents one configured input field group to the client: its id as text, its translated name and
 * its expansion state. Colors are normalised by ColorConverter, and the icon is chosen by whether
 * the current client is mobile.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.INPUTFIELD_GROUP_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.pixel.ColorConverter;

public class InputFieldGroup {
	private INPUTFIELD_GROUP_Config config;

	public InputFieldGroup(INPUTFIELD_GROUP_Config config) {
		this.config = config;
	}

	public boolean isSameGroup(INPUTFIELD_GROUP_Config config) {
		// Compares with the wrapped configuration by its equals, not by group id.
		return this.config.equals(config);
	}

	public String getGroupId() {
		// The numeric id becomes text here; EditInputField.getLookup returns this value.
		return String.valueOf(config.getId_Group());
	}

	public String getGroupName() {
		return TextUtil2.translate(config.getInputfield_Group_Name());
	}

	public boolean isExpanded() {
		return config.isInit_Expanded();
	}

	public String getTitleBackgroundColor() {
		return ColorConverter.normalize(config.getGroup_Title_Text_Bgcolor());
	}

	public String getTitleTextColor() {
		return ColorConverter.normalize(config.getGroup_Title_Text_Color());
	}

	public String getBackgroundColor() {
		return ColorConverter.normalize(config.getGroup_Text_Bgcolor());
	}

	public String getTextColor() {
		return ColorConverter.normalize(config.getGroup_Text_Color());
	}

	public String getIcon() {
		// Mobile clients get the separate mobile icon and others the regular one, with no fallback
		// between the two when one is unset.
		if (ClientFacade.isMobile()) {
			return config.getGroup_Icon_Mobile();
		}
		return config.getGroup_Icon();
	}
}
