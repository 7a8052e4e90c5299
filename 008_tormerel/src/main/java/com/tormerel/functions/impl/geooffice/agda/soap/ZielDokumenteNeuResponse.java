package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ZielDokumenteNeuResult">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <any processContents='lax'/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "zielDokumenteNeuResult"
})
@XmlRootElement(name = "ZielDokumenteNeuResponse")
public class ZielDokumenteNeuResponse {

    // Not marked required, so null is expected when the result element is missing.
    @XmlElement(name = "ZielDokumenteNeuResult")
    protected ZielDokumenteNeuResult zielDokumenteNeuResult;

    /**
     * Ruft den Wert der zielDokumenteNeuResult-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link ZielDokumenteNeuResult }
     *     
     */
    public ZielDokumenteNeuResult getZielDokumenteNeuResult() {
        return zielDokumenteNeuResult;
    }

    /**
     * Legt den Wert der zielDokumenteNeuResult-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link ZielDokumenteNeuResult }
     *     
     */
    public void setZielDokumenteNeuResult(ZielDokumenteNeuResult value) {
        this.zielDokumenteNeuResult = value;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>{@code 
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <any processContents='lax'/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class ZielDokumenteNeuResult {

        // XmlMixed puts text nodes in as String and the element nodes in as DOM Element or, with
        // lax, as bound JAXB objects when the element is known to the context, so callers must
        // check each entry's type.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Object }
         * {@link String }
         * 
         * 
         */
        public List<Object> getContent() {
            // Created lazily, so getContent never returns null, even for an empty or missing
            // result; the returned list is live and there is no setter.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
