/*
 * JAXB registry for this package. Each create method returns a new, empty instance of one bound
 * class, and a JAXBContext built on this class learns every type it names. The single element
 * declaration wraps a Syn_Comparison value in a SYN_COMPARISON element, so a comparison object can
 * be written under that name. None of the factories fill in any property, so list-valued
 * properties stay null until their getters create them.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URI, matching the namespace given in the element declaration below. A QName
     * is immutable, so one instance serves every wrapper created.
     */
    private final static QName synComparisonName = new QName("", "SYN_COMPARISON");

    /**
     * No state to set up. JAXB instantiates the registry reflectively, which needs this public
     * no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Request and response roots come first; each one carries its own XmlRootElement name, so it
     * can be marshalled directly without a wrapper.
     */
    public REQ_SELECTION_Client createREQ_SELECTION_Client() {
        return new REQ_SELECTION_Client();
    }

    public Req_Custom createReq_Custom() {
        return new Req_Custom();
    }

    public RES_DATA_Client createRES_DATA_Client() {
        return new RES_DATA_Client();
    }

    public Res_Custom createRes_Custom() {
        return new Res_Custom();
    }

    public Fields createFields() {
        return new Fields();
    }

    public Rows createRows() {
        return new Rows();
    }

    /**
     * Condition and comparison elements. Each comparison class is bound to its own root element
     * name, such as SYN_EQUALS or SYN_LESS.
     */
    public SYN_CONDITION_Client createSYN_CONDITION_Client() {
        return new SYN_CONDITION_Client();
    }

    public SYN_EQUALS_Client createSYN_EQUALS_Client() {
        return new SYN_EQUALS_Client();
    }

    public SYN_GREATER_EQ_Client createSYN_GREATER_EQ_Client() {
        return new SYN_GREATER_EQ_Client();
    }

    public SYN_LESS_EQ_Client createSYN_LESS_EQ_Client() {
        return new SYN_LESS_EQ_Client();
    }

    public SYN_GREATER_Client createSYN_GREATER_Client() {
        return new SYN_GREATER_Client();
    }

    public SYN_LESS_Client createSYN_LESS_Client() {
        return new SYN_LESS_Client();
    }

    public SYN_BITWISE_AND_Client createSYN_BITWISE_AND_Client() {
        return new SYN_BITWISE_AND_Client();
    }

    public REQ_EDIT_CREATE_Client createREQ_EDIT_CREATE_Client() {
        return new REQ_EDIT_CREATE_Client();
    }

    /**
     * Request building blocks: the selection and parameters used by edit/create requests, and the
     * result-table parts of the data response.
     */
    public Selection createSelection() {
        return new Selection();
    }

    public Parameter createParameter() {
        return new Parameter();
    }

    public REQ_EDIT_CREATE_MULTIPLE_Client createREQ_EDIT_CREATE_MULTIPLE_Client() {
        return new REQ_EDIT_CREATE_MULTIPLE_Client();
    }

    public RES_STATUS_Client createRES_STATUS_Client() {
        return new RES_STATUS_Client();
    }

    public Field createField() {
        return new Field();
    }

    public Row createRow() {
        return new Row();
    }

    public Selection_Tabular createSelection_Tabular() {
        return new Selection_Tabular();
    }

    public Dbconnect createDbconnect() {
        return new Dbconnect();
    }

    public Subfields createSubfields() {
        return new Subfields();
    }

    public Subfield createSubfield() {
        return new Subfield();
    }

    public Selection_Spatial createSelection_Spatial() {
        return new Selection_Spatial();
    }

    public Geometry createGeometry() {
        return new Geometry();
    }

    public Syn_In createSyn_In() {
        return new Syn_In();
    }

    public Syn_Between createSyn_Between() {
        return new Syn_Between();
    }

    public Syn_Startswith createSyn_Startswith() {
        return new Syn_Startswith();
    }

    public Syn_Contains createSyn_Contains() {
        return new Syn_Contains();
    }

    public ResultDescriptionType createResultDescriptionType() {
        return new ResultDescriptionType();
    }

    public SortFieldsType createSortFieldsType() {
        return new SortFieldsType();
    }

    public SortFieldType createSortFieldType() {
        return new SortFieldType();
    }

    /**
     * The value is wrapped with Syn_Comparison as its declared type. For example, passing a
     * SYN_EQUALS_Client yields an element named SYN_COMPARISON, and JAXB adds an xsi:type
     * attribute to record the concrete subclass. The null scope argument makes JAXBElement use the
     * global scope.
     */
    @XmlElementDecl(namespace = "", name = "SYN_COMPARISON")
    public JAXBElement<Syn_Comparison> createSYN_COMPARISON(Syn_Comparison value) {
        return new JAXBElement<Syn_Comparison>(synComparisonName, Syn_Comparison.class, null, value);
    }

}
