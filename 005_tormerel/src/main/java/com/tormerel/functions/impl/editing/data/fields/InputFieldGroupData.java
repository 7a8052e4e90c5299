/*
 * Wraps an input-field group configuration for display. Raw group settings are turned into
 * display-ready values: the id as a string, the name through caption resolution, and the four
 * colours through ColorParser. The icon is picked per call depending on whether the client is
 * mobile.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.project.INPUTFIELD_GROUP_Config;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.style.color.ColorParser;

public class InputFieldGroupData {

  private INPUTFIELD_GROUP_Config group;

  public InputFieldGroupData(final INPUTFIELD_GROUP_Config inputFieldGroup) {
    this.group = inputFieldGroup;
  }

  public boolean isSameGroup(final INPUTFIELD_GROUP_Config g2) {
    // Compares by the config object's equals, so a null wrapped group throws NullPointerException
    // here.
    return group.equals(g2);
  }

  public String getId() {
    return String.valueOf(group.getId_Group());
  }

  public String getName() {
    return CaptionTextUtil.resolve(group.getInputfield_Group_Name());
  }

  public boolean isInitExpanded() {
    return group.isInit_Expanded();
  }

  public String getTitleBackgroundColor() {
    return ColorParser.format(group.getGroup_Title_Text_Bgcolor());
  }

  public String getTitleColor() {
    return ColorParser.format(group.getGroup_Title_Text_Color());
  }

  public String getBackgroundColor() {
    return ColorParser.format(group.getGroup_Text_Bgcolor());
  }

  public String getTextColor() {
    return ColorParser.format(group.getGroup_Text_Color());
  }

  public String getIcon() {
    // The check runs on every call, so the same instance returns the mobile or desktop icon
    // depending on the current client.
    if (GuiResolver.isMobile()) {
      return group.getGroup_Icon_Mobile();
    } else {
      return group.getGroup_Icon();
    }
  }

}
