/*
 * Holds one named coded-value domain as two lookup maps, code to name and name to code, both
 * filled once by populateMaps from a list of code/name pairs. When a code or name repeats with a
 * different partner, the later pair wins and the clash is logged at debug level. equals and
 * hashCode use only the name and the code-to-name map. The name-to-code map and the owning column
 * or service are not compared.
 */
package com.tormerel.functions.geoserver.agsrest.codeddomain;

import com.tormerel.comm.beans.esri.Type_Coded_Value;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainKind;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.ServiceBase;
import com.tormerel.functions.geoserver.agsrest.domainapi.Named;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CodedValueDomain extends ServiceBase implements Named {
    private final String name;
    /**
     * Code to display name. getCodeToNameMap hands out this map itself, so changes made by a
     * caller change this domain.
     */
    private HashMap<String, String> codeToName;
    /**
     * Reverse of codeToName. It is kept only for the duplicate check in populateMaps and is not
     * read anywhere else in this class.
     */
    private HashMap<String, String> nameToCode;

    public CodedValueDomain(ArcGisColumn owner, MapService service, String name,
            List<Type_Coded_Value> codedValues) {
        super(service, owner);
        // The name is set before populateMaps runs so that the debug messages can include it.
        this.name = name;
        populateMaps(codedValues);
    }

    public CodedValueDomain(ArcGisColumn owner, String name, List<Type_Coded_Value> codedValues) {
        // Builds the domain with a null service.
        this(owner, null, name, codedValues);
    }

    /**
     * codedValues must not be null, because the loop iterates it directly. An empty list leaves
     * both maps empty.
     */
    private void populateMaps(List<Type_Coded_Value> codedValues) {
        codeToName = new HashMap<String, String>();
        nameToCode = new HashMap<String, String>();

        for (Type_Coded_Value codedValue : codedValues) {
            String code = codedValue.getCode();
            String value = codedValue.getName();

            // put returns the name the code had before, so the last pair wins. For example,
            // (1,"A") then (1,"B") leaves 1→"B" and logs the clash. An exact repeat such as
            // (1,"A") twice is not logged.
            String previousValue = codeToName.put(code, value);
            if (previousValue != null && !previousValue.equals(value))
                if (Logs.GEOSERVER.isDebugEnabled())
                    Logs.GEOSERVER.debug("The rest coded value '" + name
                            + "' associates two distinct names '" + value + "' and '"
                            + previousValue + "' for the same code '" + code + "'");

            // The same last-wins rule applies the other way round. For example, ("1","A") then
            // ("2","A") leaves "A"→"2".
            String previousCode = nameToCode.put(value, code);
            if (previousCode != null && !previousCode.equals(code))
                if (Logs.GEOSERVER.isDebugEnabled())
                    Logs.GEOSERVER.debug("The rest coded value '" + name
                            + "' associates two distinct codes '" + code + "' and '"
                            + previousCode + "' for the same name '" + value + "'");

        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Column[] getDependencies() {
        // The only dependency is the owning column returned by getField.
        return new ArcGisColumn[] {
                getField()
        };
    }

    @Override
    public Map<String, String> getCodeToNameMap() {
        return codeToName;
    }

    @Override
    public DomainKind getDomainKind() {
        return DomainKind.ESRI_DOMAIN;
    }

    @Override
    public final boolean isCoded() {
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that sameAs compares, so equal domains always hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((codeToName == null) ? 0 : codeToName.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        // The check requires the exact same class, so an instance of a subclass never equals a
        // plain CodedValueDomain.
        if (getClass() != object.getClass())
            return false;
        return sameAs((CodedValueDomain) object);
    }

    private boolean sameAs(CodedValueDomain other) {
        if (codeToName == null) {
            if (other.codeToName != null)
                return false;
        } else if (!codeToName.equals(other.codeToName))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", name);
        builder.append("type", getDomainKind());
        // Only the code-to-name map is printed. The reverse map is left out.
        builder.append("byCode", codeToName);
        return builder.toString();
    }

}
