/*
 * Adds no fields: it inherits every criterion of FindKoreDatenByKriterienRequest0110 and differs
 * only in its XML type name, FindKoreDatenByKriterienRequest_02_01.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindKoreDatenByKriterienRequest_02_01")
public class FindKoreDatenByKriterienRequest0201 extends FindKoreDatenByKriterienRequest0110 {}
