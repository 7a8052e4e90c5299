/*
 * Contract for reading a user's portal items, either all of them or one by id, for a given portal
 * and credential. It extends the session-aware REST service type, and its implementations wrap
 * each call in a subsession.
 */
package com.tormerel.rest.api.webauthor.agol.item.service;

import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDto;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemsDto;
import com.tormerel.rest.session.IRestServiceWithSession;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

public interface ItemService
  extends IRestServiceWithSession {

  ItemsDto
    getAllItems(Portal          portal, 
                UserCredential  credential); 

  ItemDto
    getItem(String          itemId, 
            Portal          portal, 
            UserCredential  credential);  
}
