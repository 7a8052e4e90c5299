package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The string properties of a Tibco GUI object: the jsx properties of the control (name, text, value, XML
 * data, layout rows and columns, size, style) and the syn properties the WebOffice scripts read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Strings
    extends TibcoComponent
{

    /**
     * All properties are XML attributes bound through the fields. A null field leaves its
     * attribute out, and a setter is only needed where Java code writes the value.
     */
    @XmlAttribute(name = "jsxname")
    protected String jsxname;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "jsxvalue")
    protected String jsxvalue;
    @XmlAttribute(name = "jsxxml")
    protected String jsxxml;
    @XmlAttribute(name = "jsxxmlurl")
    protected String jsxxmlurl;
    @XmlAttribute(name = "jsxdisplay")
    protected String jsxdisplay;
    /**
     * Rows and columns stay strings, so their values pass through unparsed and are never checked
     * as numbers here.
     */
    @XmlAttribute(name = "jsxrows")
    protected String jsxrows;
    @XmlAttribute(name = "jsxcols")
    protected String jsxcols;
    @XmlAttribute(name = "jsxbg")
    protected String jsxbg;
    @XmlAttribute(name = "jsxbgcolor")
    protected String jsxbgcolor;
    /**
     * jsxheight, jsxtype and jsxvalue are also mapped in Variants under the same attribute names.
     * They are separate objects, so setting one does not change the other.
     */
    @XmlAttribute(name = "jsxheight")
    protected String jsxheight;
    @XmlAttribute(name = "jsxwidth")
    protected String jsxwidth;
    @XmlAttribute(name = "jsxtype")
    protected String jsxtype;
    @XmlAttribute(name = "jsxtip")
    protected String jsxtip;
    @XmlAttribute(name = "jsxformat")
    protected String jsxformat;
    @XmlAttribute(name = "jsxvalidationexpression")
    protected String jsxvalidationexpression;
    @XmlAttribute(name = "jsxwrap")
    protected String jsxwrap;
    @XmlAttribute(name = "jsxnulllabel")
    protected String jsxnulllabel;
    @XmlAttribute(name = "jsxcursor")
    protected String jsxcursor;
    @XmlAttribute(name = "jsxhelpid")
    protected String jsxhelpid;
    @XmlAttribute(name = "jsxindex")
    protected String jsxindex;
    @XmlAttribute(name = "jsxstyleoverride")
    protected String jsxstyleoverride;
    @XmlAttribute(name = "jsximage")
    protected String jsximage;
    /**
     * The attribute name comes from the annotation, not the field. Renaming is_Layer leaves the
     * file unchanged, but editing the annotation name does not.
     */
    @XmlAttribute(name = "is_layer")
    protected String is_Layer;
    @XmlAttribute(name = "syn_userqueryid")
    protected String syn_Userqueryid;
    @XmlAttribute(name = "syn_userqueryname")
    protected String syn_Userqueryname;
    @XmlAttribute(name = "syn_queryid")
    protected String syn_Queryid;
    @XmlAttribute(name = "syn_layername")
    protected String syn_Layername;
    @XmlAttribute(name = "syn_group_id")
    protected String syn_Group_Id;
    @XmlAttribute(name = "syn_gps_attribute_type")
    protected String syn_Gps_Attribute_Type;
    @XmlAttribute(name = "syn_fieldtype")
    protected Syn_Fieldtype syn_Fieldtype;
    @XmlAttribute(name = "syn_fieldtype_file")
    protected String syn_Fieldtype_File;
    @XmlAttribute(name = "syn_dependant")
    protected String syn_Dependant;
    @XmlAttribute(name = "syn_editvalue_checked")
    protected String syn_Editvalue_Checked;
    @XmlAttribute(name = "syn_editvalue_unchecked")
    protected String syn_Editvalue_Unchecked;
    @XmlAttribute(name = "syn_editparent")
    protected String syn_Editparent;
    @XmlAttribute(name = "syn_editsibling")
    protected String syn_Editsibling;
    @XmlAttribute(name = "syn_editsub")
    protected String syn_Editsub;
    @XmlAttribute(name = "syn_lbadvanced_tooltip")
    protected String syn_Lbadvanced_Tooltip;
    @XmlAttribute(name = "syn_lbadvanced_option")
    protected String syn_Lbadvanced_Option;
    /**
     * BigInteger binds to an integer attribute of any size. A value with a fraction or letters is
     * not a valid integer.
     */
    @XmlAttribute(name = "syn_lbadvanced_timeout")
    protected BigInteger syn_Lbadvanced_Timeout;
    @XmlAttribute(name = "syn_listboxadvanced")
    protected String syn_Listboxadvanced;
    /**
     * Same integer binding as the timeout: a minimum length such as 3 is written as "3".
     */
    @XmlAttribute(name = "syn_startminlength")
    protected BigInteger syn_Startminlength;
    /**
     * A Boolean is written as "true" or "false". Null leaves the attribute out rather than writing
     * false.
     */
    @XmlAttribute(name = "syn_negate")
    protected Boolean syn_Negate;
    @XmlAttribute(name = "syn_comp_op")
    protected String syn_Comp_Op;
    @XmlAttribute(name = "syn_subfields")
    protected String syn_Subfields;

    /**
     * These flags are Boolean objects so that "not set" stays distinct from false in the file.
     */
    @XmlAttribute(name = "one_click_query")
    protected Boolean one_Click_Query;
    @XmlAttribute(name = "can_handle_getvalues")
    protected Boolean can_Handle_Getvalues;
    public String getJsxname() {
        return jsxname;
    }

    public void setJsxname(String value) {
        this.jsxname = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getJsxvalue() {
        return jsxvalue;
    }

    public void setJsxvalue(String value) {
        this.jsxvalue = value;
    }

    public String getJsxxml() {
        return jsxxml;
    }

    public void setJsxxml(String value) {
        this.jsxxml = value;
    }

    /**
     * There is no getter for this property. It is set from Java and read only from the marshalled
     * attribute.
     */
    public void setJsxxmlurl(String value) {
        this.jsxxmlurl = value;
    }

    public void setJsxdisplay(String value) {
        this.jsxdisplay = value;
    }

    public String getJsxrows() {
        return jsxrows;
    }

    public void setJsxrows(String value) {
        this.jsxrows = value;
    }

    public void setJsxcols(String value) {
        this.jsxcols = value;
    }

    public String getJsxbg() {
        return jsxbg;
    }

    public void setJsxbg(String value) {
        this.jsxbg = value;
    }

    public String getJsxbgcolor() {
        return jsxbgcolor;
    }

    public void setJsxbgcolor(String value) {
        this.jsxbgcolor = value;
    }

    public String getJsxheight() {
        return jsxheight;
    }

    public void setJsxheight(String value) {
        this.jsxheight = value;
    }

    public String getJsxwidth() {
        return jsxwidth;
    }

    public void setJsxwidth(String value) {
        this.jsxwidth = value;
    }

    public String getJsxtype() {
        return jsxtype;
    }

    public void setJsxtype(String value) {
        this.jsxtype = value;
    }

    public String getJsxtip() {
        return jsxtip;
    }

    public void setJsxtip(String value) {
        this.jsxtip = value;
    }

    public void setJsxformat(String value) {
        this.jsxformat = value;
    }

    public void setJsxvalidationexpression(String value) {
        this.jsxvalidationexpression = value;
    }

    public void setJsxwrap(String value) {
        this.jsxwrap = value;
    }

    public void setJsxnulllabel(String value) {
        this.jsxnulllabel = value;
    }

    public void setJsxcursor(String value) {
        this.jsxcursor = value;
    }

    public void setJsxhelpid(String value) {
        this.jsxhelpid = value;
    }

    public String getJsxindex() {
        return jsxindex;
    }

    public void setJsxindex(String value) {
        this.jsxindex = value;
    }

    public String getJsxstyleoverride() {
        return jsxstyleoverride;
    }

    public void setJsxstyleoverride(String value) {
        this.jsxstyleoverride = value;
    }

    public String getJsximage() {
        return jsximage;
    }

    public void setJsximage(String value) {
        this.jsximage = value;
    }

    public String getIs_Layer() {
        return is_Layer;
    }

    public void setIs_Layer(String value) {
        this.is_Layer = value;
    }

    public void setSyn_Userqueryid(String value) {
        this.syn_Userqueryid = value;
    }

    public void setSyn_Userqueryname(String value) {
        this.syn_Userqueryname = value;
    }

    public void setSyn_Queryid(String value) {
        this.syn_Queryid = value;
    }

    public void setSyn_Layername(String value) {
        this.syn_Layername = value;
    }

    public void setSyn_Group_Id(String value) {
        this.syn_Group_Id = value;
    }

    public String getSyn_Gps_Attribute_Type() {
        return syn_Gps_Attribute_Type;
    }

    public void setSyn_Gps_Attribute_Type(String value) {
        this.syn_Gps_Attribute_Type = value;
    }

    public Syn_Fieldtype getSyn_Fieldtype() {
        return syn_Fieldtype;
    }

    public void setSyn_Fieldtype(Syn_Fieldtype value) {
        this.syn_Fieldtype = value;
    }

    public void setSyn_Fieldtype_File(String value) {
        this.syn_Fieldtype_File = value;
    }

    public void setSyn_Dependant(String value) {
        this.syn_Dependant = value;
    }

    public String getSyn_Editvalue_Checked() {
        return syn_Editvalue_Checked;
    }

    public void setSyn_Editvalue_Checked(String value) {
        this.syn_Editvalue_Checked = value;
    }

    public String getSyn_Editvalue_Unchecked() {
        return syn_Editvalue_Unchecked;
    }

    public void setSyn_Editvalue_Unchecked(String value) {
        this.syn_Editvalue_Unchecked = value;
    }

    public void setSyn_Editparent(String value) {
        this.syn_Editparent = value;
    }

    public void setSyn_Editsibling(String value) {
        this.syn_Editsibling = value;
    }

    public void setSyn_Editsub(String value) {
        this.syn_Editsub = value;
    }

    public String getSyn_Lbadvanced_Tooltip() {
        return syn_Lbadvanced_Tooltip;
    }

    public void setSyn_Lbadvanced_Tooltip(String value) {
        this.syn_Lbadvanced_Tooltip = value;
    }

    public String getSyn_Lbadvanced_Option() {
        return syn_Lbadvanced_Option;
    }

    public void setSyn_Lbadvanced_Option(String value) {
        this.syn_Lbadvanced_Option = value;
    }

    public void setSyn_Lbadvanced_Timeout(BigInteger value) {
        this.syn_Lbadvanced_Timeout = value;
    }

    public void setSyn_Listboxadvanced(String value) {
        this.syn_Listboxadvanced = value;
    }

    public void setSyn_Startminlength(BigInteger value) {
        this.syn_Startminlength = value;
    }

    public void setSyn_Negate(Boolean value) {
        this.syn_Negate = value;
    }

    public void setSyn_Comp_Op(String value) {
        this.syn_Comp_Op = value;
    }

    public void setSyn_Subfields(String value) {
        this.syn_Subfields = value;
    }


    public void setOne_Click_Query(Boolean value) {
        this.one_Click_Query = value;
    }

    /**
     * A missing attribute (null) counts as false, so callers get a primitive without a null check.
     */
    public boolean isCan_Handle_Getvalues() {
        return Boolean.TRUE.equals(can_Handle_Getvalues);
    }

    public void setCan_Handle_Getvalues(Boolean value) {
        this.can_Handle_Getvalues = value;
    }

}
