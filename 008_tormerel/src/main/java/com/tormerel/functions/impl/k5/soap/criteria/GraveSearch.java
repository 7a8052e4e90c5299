/*
 * Holds four text criteria for a grave search: graveyard, group, row and grave number. It maps
 * them one to one onto a FindGraeberByKriterienReq through the given ObjectFactory. Lombok's
 * @Setter generates the setters, create returns the supplier's instance, and buildRequest reads
 * the fields as they stand when it is called.
 */
package com.tormerel.functions.impl.k5.soap.criteria;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterienReq;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ObjectFactory;

import java.util.function.Supplier;

import lombok.Setter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Setter
public class GraveSearch implements RequestBuilder {
    private String graveyard;

    private String group;

    private String row;

    private String graveNr;

    public static GraveSearch create(Supplier<GraveSearch> dataProvider) {
        return dataProvider.get();
    }

    /**
     * Any field that was never set reaches the factory as null.
     */
    public FindGraeberByKriterienReq createGraveRequest(ObjectFactory factory) {
        FindGraeberByKriterienReq request = factory.createFindGraeberByKriterienReq();
        request.setFriedhof(factory.createFindGraeberByKriterienReqFriedhof(graveyard));
        request.setGruppe(factory.createFindGraeberByKriterienReqGruppe(group));
        request.setReihe(factory.createFindGraeberByKriterienReqReihe(row));
        request.setGrabNr(factory.createFindGraeberByKriterienReqGrabNr(graveNr));
        return request;
    }

    /**
     * Reflection-based one-line form that picks up every declared field.
     */
    @Override
    public String toShortString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("graveyard", graveyard);
        toStringBuilder.append("group", group);
        toStringBuilder.append("row", row);
        toStringBuilder.append("graveNr", graveNr);
        return toStringBuilder.toString();
    }

    /**
     * Delegates to createGraveRequest so callers can treat this like the other criteria.
     */
    @Override
    public Object buildRequest(ObjectFactory factory) {
        return createGraveRequest(factory);
    }
}
