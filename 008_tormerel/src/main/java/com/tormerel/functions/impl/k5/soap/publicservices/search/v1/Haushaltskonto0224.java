package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Haushaltskonto_02_24 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "Haushaltskonto_02_24",
        propOrder = {"anordnungsBefugterDMSBez", "anordnungsBefugterDMSKz", "rechnungskategorieBez", "rechnungskategorieKz", "sachlicherPrueferDMSBez", "sachlicherPrueferDMSKz"}
)
public class Haushaltskonto0224 extends Haushaltskonto0205 {
    // Field binding puts these elements after every element inherited from Haushaltskonto0205,
    // because propOrder orders only the fields declared in this class.
    @XmlElementRef(
            name = "AnordnungsBefugterDMSBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> anordnungsBefugterDMSBez;
    // Wrapped string; a null field omits the element and a nil wrapper writes xsi:nil.
    @XmlElementRef(
            name = "AnordnungsBefugterDMSKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> anordnungsBefugterDMSKz;
    // Wrapped string paired with rechnungskategorieKz; the pair is not kept in step here.
    @XmlElementRef(
            name = "RechnungskategorieBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> rechnungskategorieBez;
    // Wrapped string; null and nil are distinct states.
    @XmlElementRef(
            name = "RechnungskategorieKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> rechnungskategorieKz;
    // Wrapped string; the name must match the schema element exactly, or the value is dropped on
    // read.
    @XmlElementRef(
            name = "SachlicherPrueferDMSBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> sachlicherPrueferDMSBez;
    // Wrapped string; same null-versus-nil rule.
    @XmlElementRef(
            name = "SachlicherPrueferDMSKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> sachlicherPrueferDMSKz;

    /**
     * Gets the value of the anordnungsBefugterDMSBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnordnungsBefugterDMSBez() {
        // Returns the stored wrapper by reference.
        return anordnungsBefugterDMSBez;
    }

    /**
     * Sets the value of the anordnungsBefugterDMSBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnordnungsBefugterDMSBez(JAXBElement<String> value) {
        // Null removes the element on marshal; no copy is made.
        this.anordnungsBefugterDMSBez = value;
    }

    /**
     * Gets the value of the anordnungsBefugterDMSKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnordnungsBefugterDMSKz() {
        return anordnungsBefugterDMSKz;
    }

    /**
     * Sets the value of the anordnungsBefugterDMSKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnordnungsBefugterDMSKz(JAXBElement<String> value) {
        this.anordnungsBefugterDMSKz = value;
    }

    /**
     * Gets the value of the rechnungskategorieBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRechnungskategorieBez() {
        return rechnungskategorieBez;
    }

    /**
     * Sets the value of the rechnungskategorieBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRechnungskategorieBez(JAXBElement<String> value) {
        this.rechnungskategorieBez = value;
    }

    /**
     * Gets the value of the rechnungskategorieKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRechnungskategorieKz() {
        return rechnungskategorieKz;
    }

    /**
     * Sets the value of the rechnungskategorieKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRechnungskategorieKz(JAXBElement<String> value) {
        this.rechnungskategorieKz = value;
    }

    /**
     * Gets the value of the sachlicherPrueferDMSBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSachlicherPrueferDMSBez() {
        return sachlicherPrueferDMSBez;
    }

    /**
     * Sets the value of the sachlicherPrueferDMSBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSachlicherPrueferDMSBez(JAXBElement<String> value) {
        this.sachlicherPrueferDMSBez = value;
    }

    /**
     * Gets the value of the sachlicherPrueferDMSKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSachlicherPrueferDMSKz() {
        return sachlicherPrueferDMSKz;
    }

    /**
     * Sets the value of the sachlicherPrueferDMSKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSachlicherPrueferDMSKz(JAXBElement<String> value) {
        this.sachlicherPrueferDMSKz = value;
    }
}
