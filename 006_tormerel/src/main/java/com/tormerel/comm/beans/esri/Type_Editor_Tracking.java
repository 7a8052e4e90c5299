/*
 * Carries four editor-tracking flags as XML attributes for JAXB, with plain accessors and no child
 * elements.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_editor_tracking", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Editor_Tracking
    extends AJAXBBean
{

    /**
     * Each flag is a Boolean wrapper with three states: true, false, and null for an attribute
     * that was not present; a null flag is left out when marshalled.
     */
    @XmlAttribute(name = "enableEditorTracking")
    protected Boolean enableEditorTracking;
    /**
     * The flags are not tied together here, so setting allowOthersToUpdate or allowOthersToDelete
     * has no effect on enableOwnershipAccessControl, and the reverse also holds.
     */
    @XmlAttribute(name = "enableOwnershipAccessControl")
    protected Boolean enableOwnershipAccessControl;
    @XmlAttribute(name = "allowOthersToUpdate")
    protected Boolean allowOthersToUpdate;
    @XmlAttribute(name = "allowOthersToDelete")
    protected Boolean allowOthersToDelete;

    /**
     * Unboxing the result directly, as in if (isEnableEditorTracking()), throws a
     * NullPointerException when the attribute was absent.
     */
    public Boolean isEnableEditorTracking() {
        return enableEditorTracking;
    }

    public void setEnableEditorTracking(Boolean enableEditorTracking) {
        this.enableEditorTracking = enableEditorTracking;
    }

    public Boolean isEnableOwnershipAccessControl() {
        return enableOwnershipAccessControl;
    }

    public void setEnableOwnershipAccessControl(Boolean enableOwnershipAccessControl) {
        this.enableOwnershipAccessControl = enableOwnershipAccessControl;
    }

    public Boolean isAllowOthersToUpdate() {
        return allowOthersToUpdate;
    }

    public void setAllowOthersToUpdate(Boolean allowOthersToUpdate) {
        this.allowOthersToUpdate = allowOthersToUpdate;
    }

    public Boolean isAllowOthersToDelete() {
        return allowOthersToDelete;
    }

    public void setAllowOthersToDelete(Boolean allowOthersToDelete) {
        this.allowOthersToDelete = allowOthersToDelete;
    }

}
