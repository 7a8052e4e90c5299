/*
 * Converts an InputFieldGroup into the GUI edit-field-group bean by copying its id, name, expanded
 * state and colours, and resolving its icon to a URL. The static toJson renders every group in a
 * list this way and joins the beans' JSON into one JSON array.
 */
package com.tormerel.functions.impl.editing.fields;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field_Group;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroup;

import java.util.List;

public class FieldGroupRenderer {
    private final InputFieldGroup fieldGroup;

    public FieldGroupRenderer(final InputFieldGroup fieldGroup) {
        this.fieldGroup = fieldGroup;
    }

    public Type_Gui5_Edit_Field_Group toFieldGroup() {
        final Type_Gui5_Edit_Field_Group res = new Type_Gui5_Edit_Field_Group();
        res.setId_Group(fieldGroup.getGroupId());
        res.setGroup_Name(fieldGroup.getGroupName());
        res.setInit_Expanded(fieldGroup.isExpanded());
        res.setGroup_Title_Text_Bgcolor(fieldGroup.getTitleBackgroundColor());
        res.setGroup_Title_Text_Color(fieldGroup.getTitleTextColor());
        res.setGroup_Text_Bgcolor(fieldGroup.getBackgroundColor());
        res.setGroup_Text_Color(fieldGroup.getTextColor());
        // The icon is parsed only when present, so a group without one leaves the bean's icon
        // unset instead of parsing a void value.
        if (!Objects.isVoid(fieldGroup.getIcon())) {
            res.setGroup_Icon(UrlFactory.INSTANCE.parseUrl(fieldGroup.getIcon()).getUrl());
        }
        return res;
    }

    public static String toJson(final List<InputFieldGroup> groups) {
        // A null or void list yields the empty array "[]".
        if (Objects.isVoid(groups)) {
            return "[]";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        // The separator is empty before the first element and a comma after it, so groups a and b
        // give "[a,b]" with no trailing comma.
        String sep = "";
        for (final InputFieldGroup group : groups) {
            sb.append(sep);
            sb.append(new FieldGroupRenderer(group).toFieldGroup().toJSON());
            sep = ",";
        }
        sb.append("]");
        return sb.toString();
    }
}
