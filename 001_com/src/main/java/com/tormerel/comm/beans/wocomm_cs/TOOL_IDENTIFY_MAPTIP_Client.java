package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Timeouts and scales use BigInteger, which holds any integer text without overflow. Converting
 * with longValue() or intValue() drops high bits silently; longValueExact() throws instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_identify_maptip_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_IDENTIFY_MAPTIP_Client extends AGui5Bean {

    /**
     * Wrapper Booleans throughout: null marks a missing attribute and is distinct from false.
     * Unboxing null throws NullPointerException.
     */
    @XmlAttribute(name = "activated_maptip")
    protected Boolean activated_Maptip;
    @XmlAttribute(name = "enable_copy_paste")
    protected Boolean enable_Copy_Paste;
    @XmlAttribute(name = "enable_maptip_fix")
    protected Boolean enable_Maptip_Fix;
    @XmlAttribute(name = "fetch_timeout")
    protected BigInteger fetch_Timeout;
    /**
     * minscale and maxscale are read independently; this bean does not check that one is below the
     * other.
     */
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "minscale")
    protected BigInteger minscale;
    /**
     * Independent of fetch_timeout; no ordering between the two is checked.
     */
    @XmlAttribute(name = "remove_timeout")
    protected BigInteger remove_Timeout;
    @XmlAttribute(name = "show_notification_when_used_on_click")
    protected Boolean show_Notification_When_Used_On_Click;
    /**
     * Long wrapper, null when absent. Any long value is stored as is.
     */
    @XmlAttribute(name = "transparency_level")
    protected Long transparency_Level;
    @XmlAttribute(name = "use_on_click")
    protected Boolean use_On_Click;
    @XmlAttribute(name = "use_quick_remove")
    protected Boolean use_Quick_Remove;

    public Boolean getActivated_Maptip() {
        return activated_Maptip;
    }

    public void setActivated_Maptip(Boolean value) {
        this.activated_Maptip = value;
    }

    public Boolean getEnable_Copy_Paste() {
        return enable_Copy_Paste;
    }

    public void setEnable_Copy_Paste(Boolean value) {
        this.enable_Copy_Paste = value;
    }

    public Boolean getEnable_Maptip_Fix() {
        return enable_Maptip_Fix;
    }

    public void setEnable_Maptip_Fix(Boolean value) {
        this.enable_Maptip_Fix = value;
    }

    public BigInteger getFetch_Timeout() {
        return fetch_Timeout;
    }

    public void setFetch_Timeout(BigInteger value) {
        this.fetch_Timeout = value;
    }

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public BigInteger getMinscale() {
        return minscale;
    }

    public void setMinscale(BigInteger value) {
        this.minscale = value;
    }

    public BigInteger getRemove_Timeout() {
        return remove_Timeout;
    }

    public void setRemove_Timeout(BigInteger value) {
        this.remove_Timeout = value;
    }

    public Boolean getShow_Notification_When_Used_On_Click() {
        return show_Notification_When_Used_On_Click;
    }

    public void setShow_Notification_When_Used_On_Click(Boolean value) {
        this.show_Notification_When_Used_On_Click = value;
    }

    public Long getTransparency_Level() {
        return transparency_Level;
    }

    public void setTransparency_Level(Long value) {
        this.transparency_Level = value;
    }

    public Boolean getUse_On_Click() {
        return use_On_Click;
    }

    public void setUse_On_Click(Boolean value) {
        this.use_On_Click = value;
    }

    public Boolean getUse_Quick_Remove() {
        return use_Quick_Remove;
    }

    public void setUse_Quick_Remove(Boolean value) {
        this.use_Quick_Remove = value;
    }

}
