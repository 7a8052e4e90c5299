/*
 * Builds a SOAP 1.2 CSW GetRecordById request for the metadata id carried by the client bean. It
 * asks for the FULL element set in the output schema's record type and namespace. The constructor
 * fills the request once, and getBodyContent marshals it into a DOM element on every call.
 */
package com.tormerel.functions.geoserver.csw;

import com.tormerel.comm.beans.wocomm_cs.GET_METAINFO_BY_ID_Client;
import com.tormerel.core.util.soap.base.SoapRequestConfig;
import com.tormerel.core.util.soap.v12.Soap12Request;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.csw.config.ElementSetName;
import com.tormerel.functions.geoserver.csw.config.GetRecordById;
import com.tormerel.functions.geoserver.csw.config.Type_Element_Set;

import org.w3c.dom.Element;

public class GetRecordByIdRequest extends Soap12Request<Element> {
  private final GetRecordById request = new GetRecordById();

  public GetRecordByIdRequest(GET_METAINFO_BY_ID_Client client, SoapRequestConfig soapConfig,
      CswOutputSchema outputSchema) {
    super(soapConfig);
    request.setOutputFormat(request.getOutputFormat());
    // The namespace is set as given, with no check for an empty value.
    request.setOutputSchema(outputSchema.getNamespaceUri());
    request.setId(client.getId_Metainfo());

    ElementSetName elementSetName = new ElementSetName();
    elementSetName.setTypeNames(outputSchema.getTypeName());
    elementSetName.setValue(Type_Element_Set.FULL);
    request.setElementSetName(elementSetName);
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
