/*
 * Builds a SOAP 1.2 CSW GetRecords request that searches the catalog for the client's search term
 * and asks for the first page of full records of the output schema's type. The constructor
 * assembles the request, query, element set and filter constraint in one pass. buildFilter
 * combines an exact match on subject with a wildcard match on title. getBodyContent marshals the
 * finished request into a DOM element each time it is called.
 */
package com.tormerel.functions.geoserver.csw;

import com.tormerel.comm.beans.wocomm_cs.GET_CATALOG_SEARCH_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.soap.base.SoapRequestConfig;
import com.tormerel.core.util.soap.v12.Soap12Request;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.csw.config.Constraint;
import com.tormerel.functions.geoserver.csw.config.ElementSetName;
import com.tormerel.functions.geoserver.csw.config.GetRecords;
import com.tormerel.functions.geoserver.csw.config.Query;
import com.tormerel.functions.geoserver.csw.config.Type_Element_Set;
import com.tormerel.functions.geoserver.csw.config.Type_Result;

import java.math.BigInteger;

import net.opengis.ogc_csw.And_Op;
import net.opengis.ogc_csw.Filter;
import net.opengis.ogc_csw.Is_Equal_Op;
import net.opengis.ogc_csw.Is_Like_Op;
import net.opengis.ogc_csw.ObjectFactory;
import net.opengis.ogc_csw.Or_Op;

import org.w3c.dom.Element;

public class GetRecordsRequest extends Soap12Request<Element> {
  /**
   * One shared factory wraps each filter operator in the element that the operator lists and the
   * filter take.
   */
  private static final ObjectFactory factory = new ObjectFactory();
  private static final String WILDCARD = "*"; // any number of characters
  private static final String ESCAPE_CHAR = "\\"; // escape character
  private static final String SINGLE_CHAR = "?"; // any single character
  private final GetRecords request = new GetRecords();

  public GetRecordsRequest(GET_CATALOG_SEARCH_Client client, SoapRequestConfig soapConfig,
      CswOutputSchema outputSchema) {
    super(soapConfig);
    request.setOutputFormat(request.getOutputFormat());
    // The output schema is set only when the namespace is not void; otherwise the request keeps
    // whatever value it already had.
    if (!Objects.isVoid(outputSchema.getNamespaceUri())) {
      request.setOutputSchema(outputSchema.getNamespaceUri());
    }
    // Asks for the first page only: start position 1, since CSW counts from 1, and at most 50
    // records, with no paging beyond it.
    request.setMaxRecords(BigInteger.valueOf(50));
    request.setStartPosition(BigInteger.valueOf(1));
    request.setResultType(Type_Result.RESULTS);

    Query query = new Query();
    query.setTypeNames(outputSchema.getTypeName());
    request.setQuery(query);

    ElementSetName elementSetName = new ElementSetName();
    elementSetName.setTypeNames(outputSchema.getTypeName());
    elementSetName.setValue(Type_Element_Set.FULL);
    query.setElementSetName(elementSetName);

    Constraint constraint = new Constraint();
    query.setConstraint(constraint);
    constraint.setFilter(buildFilter(client));
  }

  /**
   * Produces And(Or(subject equals term, title like *term*)), and the And holds just the one Or.
   * For the term river, a record matches when its subject is exactly river or its title contains
   * river anywhere.
   */
  private static Filter buildFilter(GET_CATALOG_SEARCH_Client client) {
    Filter filter = new Filter();
    And_Op and_Op = new And_Op();
    filter.setGENERIC_OP(factory.createAnd(and_Op));
    Or_Op or_Op = new Or_Op();
    and_Op.getGENERIC_OPS().add(factory.createOr(or_Op));
    Is_Equal_Op isEqualOp = equalsFilter("subject", client.getSearch_Term());
    or_Op.getGENERIC_OPS().add(factory.createPropertyIsEqualTo(isEqualOp));
    Is_Like_Op isLikeOp = likeFilter("title", client.getSearch_Term());
    or_Op.getGENERIC_OPS().add(factory.createPropertyIsLike(isLikeOp));
    return filter;
  }

  private static Is_Equal_Op equalsFilter(String field, String value) {
    Is_Equal_Op isEqual = new Is_Equal_Op();
    isEqual.setPropertyName(field);
    isEqual.setLiteral(value);
    return isEqual;
  }

  private static Is_Like_Op likeFilter(String field, String value) {
    Is_Like_Op isLike = new Is_Like_Op();
    isLike.setPropertyName(field);
    // The term is inserted unescaped, so a * or ? inside it also acts as a wildcard and a
    // backslash acts as the escape.
    isLike.setLiteral(WILDCARD + value + WILDCARD);
    isLike.setWildCard(WILDCARD);
    isLike.setSingleChar(SINGLE_CHAR);
    isLike.setEscapeChar(ESCAPE_CHAR);
    return isLike;
  }

  @Override
  public Element getHeaderContent() {
    return null;
  }

  @Override
  public Element getBodyContent() {
    return XmlMarshaller.marshal(request);
  }
}
