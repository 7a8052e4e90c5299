/*
 * Serves as the abstract JAXB base for response beans, holding an optional error element and two
 * required string attributes that every subclass inherits. Field access means JAXB reads and
 * writes the protected fields directly and ignores the accessors below. When a JAXBContext is
 * built from this class, the class list in @XmlSeeAlso is registered with it, so a subclass
 * instance can be marshalled and unmarshalled through a reference typed as this base. JAXB writes
 * a superclass's properties before a subclass's own, so error comes before any element a subclass
 * adds.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Home;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machine;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machines;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.admn.Type_Response_Log_Query;
import com.tormerel.comm.beans.admn.Type_Response_Token;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Response_Attachment_Info;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeReverse;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeSuggest;
import com.tormerel.comm.beans.esri.Type_Response_Upload;
import com.tormerel.comm.beans.sgc.Type_Response_Sgc;
import com.tormerel.comm.beans.soe.Type_Response_Soe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_response_base complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="type_response_base"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.tormerel.com/schemas/ags_rest_common}error" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="syn_id_server" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="syn_id_response" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_base", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {
"error"
})
@XmlSeeAlso({
// Two simple names in this list occur in two packages each: Type_Response_Token and
// Type_Response_Query_Features. One of each pair is imported and the other is written fully
// qualified, since two imports with the same simple name would not compile. A new response
// subclass must be added here, or to whatever context is built, before JAXB can handle it through
// this base.
Type_Response_Token.class,
Type_Response_Log_Query.class,
Type_Response_Admin_Directory_Service.class,
Type_Response_Admin_Directory_Service_Edit.class,
Type_Response_Admin_Directory_Home.class,
Type_Response_Admin_Directory_Machines.class,
Type_Response_Admin_Directory_Machine.class,
Type_Response_Admin_Directory_System_Licenses.class,
Type_Response_Info.class,
Type_Response_Iteminfo.class,
Type_Response_Upload.class,
Type_Response_GeocodeSuggest.class,
Type_Response_GeocodeReverse.class,
Type_Response_Attachment_Info.class,
Type_Response_Sgc.class,
Type_Response_Soe.class,
com.tormerel.comm.beans.tokn.Type_Response_Token.class,
com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth.class,
com.tormerel.comm.beans.feat.Type_Response_ApplyEdits.class,
com.tormerel.comm.beans.feat.Type_Response_Feature_Layer.class,
com.tormerel.comm.beans.feat.Type_Response_Feature_Table.class,
com.tormerel.comm.beans.feat.Type_Response_Featureserver.class,
com.tormerel.comm.beans.feat.Type_Response_Query_Distinct_Values.class,
com.tormerel.comm.beans.feat.Type_Response_Query_Features.class,
com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count.class,
com.tormerel.comm.beans.feat.Type_Response_Query_Related_Records.class,
com.tormerel.comm.beans.feat.Type_Response_Query_Statistics.class,
com.tormerel.comm.beans.maps.Type_Response_Mapserver.class,
com.tormerel.comm.beans.maps.Type_Response_Layers.class,
com.tormerel.comm.beans.maps.Type_Response_Layer.class,
com.tormerel.comm.beans.maps.Type_Response_Legend.class,
com.tormerel.comm.beans.maps.Type_Response_Export.class,
com.tormerel.comm.beans.maps.Type_Response_Identify.class,
com.tormerel.comm.beans.maps.Type_Response_Generate_Renderer.class,
com.tormerel.comm.beans.geop.Type_Response_Gpserver.class,
com.tormerel.comm.beans.geop.Type_Response_Gpparams.class,
com.tormerel.comm.beans.geop.Type_Response_Gpexecute.class,
com.tormerel.comm.beans.geop.Type_Response_Gpjob.class,
com.tormerel.comm.beans.geop.Type_Response_Gpjobresult.class,
com.tormerel.comm.beans.image.Type_Response_Imageserver.class,
com.tormerel.comm.beans.image.Type_Response_Imageserver_Export.class,
com.tormerel.comm.beans.netw.Type_Response_Naserver.class,
com.tormerel.comm.beans.netw.Type_Response_Route_Layer.class,
com.tormerel.comm.beans.netw.Type_Response_Solve.class,
com.tormerel.comm.beans.geonis_nettrace.Type_Response_Nettrace.class,
com.tormerel.comm.beans.geonis_nettrace.Type_Response_Geonis_Version.class,
com.tormerel.comm.beans.geonis_featureserver.Type_Response_Query_Features.class,
com.tormerel.comm.beans.geom.Type_Response_Geomserver.class,
com.tormerel.comm.beans.geom.Type_Response_Buffer.class,
com.tormerel.comm.beans.geom.Type_Response_ConvexHull.class,
com.tormerel.comm.beans.geom.Type_Response_Cut.class,
com.tormerel.comm.beans.geom.Type_Response_Difference.class,
com.tormerel.comm.beans.geom.Type_Response_Distance.class,
com.tormerel.comm.beans.geom.Type_Response_Intersect.class,
com.tormerel.comm.beans.geom.Type_Response_Project.class,
com.tormerel.comm.beans.geom.Type_Response_Relation.class,
com.tormerel.comm.beans.geom.Type_Response_Union.class,
com.tormerel.comm.beans.ssc.Type_Response_Ssc.class
})
public abstract class Type_Response_Base extends AJAXBBean {

    // The error element is optional, and a null field writes no element on marshal. The explicit
    // namespace puts the element in the ags_rest_common namespace no matter which package the
    // concrete subclass is in.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_common")
    protected Type_Error error;
    // The required flag only shapes a generated schema. Unless a Schema is set on the marshaller
    // or unmarshaller, a null value is left out instead of being rejected. The XML name is fixed
    // by the name attribute, so renaming the Java field does not change the wire format.
    @XmlAttribute(name = "syn_id_server", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_Id_Server;
    // The same rules apply here: the XML name comes from the annotation, and without schema
    // validation nothing checks that the attribute is present.
    @XmlAttribute(name = "syn_id_response", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_Id_Response;

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Error }
     *     
     */
    public Type_Error getError() {
        // The accessor returns the stored reference itself, so changes made to the returned object
        // show up in the next marshal.
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Error }
     *     
     */
    public void setError(Type_Error value) {
        // The value is stored as given, with no check or copy. Passing null removes the error
        // element from later output.
        this.error = value;
    }

    /**
     * Gets the value of the syn_Id_Server property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSyn_Id_Server() {
        // After unmarshalling, this holds whatever string the document carried, or null if the
        // attribute was absent.
        return syn_Id_Server;
    }

    /**
     * Sets the value of the syn_Id_Server property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSyn_Id_Server(String value) {
        // No format is enforced. Any string, empty included, is written out as the attribute
        // value.
        this.syn_Id_Server = value;
    }

    /**
     * Gets the value of the syn_Id_Response property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSyn_Id_Response() {
        // The value comes from the syn_id_response attribute, or is null when a document omits it
        // and no schema validation is in effect.
        return syn_Id_Response;
    }

    /**
     * Sets the value of the syn_Id_Response property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSyn_Id_Response(String value) {
        // The value is stored unchanged. Setting null drops the attribute on marshal even though
        // it is declared required.
        this.syn_Id_Response = value;
    }

}
