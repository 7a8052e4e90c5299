package com.tormerel.rest.api.webauthor.agol.item.service;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.impl.portal.functions.registry.FunctionsRegistry;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.api.agol.folder.service.operation.FolderOperation;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDto;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemsDto;
import com.tormerel.rest.api.webauthor.agol.item.service.operation.GetItemOperation;
import com.tormerel.rest.api.webauthor.agol.item.service.operation.ListItemsOperation;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ItemServiceImpl
  implements ItemService {
  
  /**
   * Logged in the finally blocks, so it appears after failures as well as successes.
   */
  private static final String
    DONE_MESSAGE =
      "Done!";

  @Override
  public ItemsDto getAllItems(Portal          portal,
                              UserCredential  credential) {
    var logScope =
      new LogScope(
        "ItemRestService, getting all user's AGOL items from each user's folder...",
        Logs.CONTROLLER);
    
    // Stays null if createSubsessionReference throws, and the finally block still passes it to
    // removeSubsession.
    SessionHolder reference = null;
    
    try {
      reference =
        createSubsessionReference(
            String.format(
              "%s_%s", 
              portal.getUri(),
              credential.getUsername()));

      var folderIds =
        listFolderIds(portal, credential);

      return
        collectItems(portal, credential, folderIds);
    } catch (Exception e) {
      // Wraps every exception, including ones from the folder and item operations, under a single
      // message.
      throw ThrowableUtil.wrap("failed to get the items", e);
    } finally {
      // The subsession is removed before the log scope records its message and closes.
      removeSubsession(reference);
      
      logScope.log(DONE_MESSAGE);
      logScope.close();        
    }    
  }

  @Override
  public ItemDto getItem(String         itemId, 
                         Portal         portal, 
                         UserCredential credential) {
    var logScope =
      new LogScope(
              "ItemRestService, getting portal item for the user by the identifier...",
              Logs.CONTROLLER);
                
    SessionHolder reference = null;
            
    try {
      reference =
        createSubsessionReference(
          String.format(
            "%s_%s", 
            portal.getUri(),
            credential.getUsername()));
      
      return
        new GetItemOperation(itemId, portal, credential).getItem();
    } catch (Exception e) {
      throw ThrowableUtil.wrap("failed to get the item", e);
    } finally {
      removeSubsession(reference);
      
      logScope.log(DONE_MESSAGE);
      logScope.close();        
    }                
  }
  
  /**
   * Appends each folder's items in folder-id order, root folder first, without removing
   * duplicates.
   */
  private static ItemsDto collectItems(Portal           portal,
                                       UserCredential   credential,
                                       List<String>     folderIds) {
    var itemsDto =
      new ItemsDto();
    
    folderIds
      .forEach(fid ->
                 itemsDto.addAll(
                   fetchFolderItems(portal, credential, fid)));
    
    return itemsDto;    
  }
  
  private static List<ItemDto> fetchFolderItems(Portal          portal,
                                                UserCredential  credential,
                                                String          folderId) {
    var operation =
      new ListItemsOperation (portal, credential);
    
    // The folder id is passed to the operation through setUserName.
    operation.setUserName(folderId);
    
    return operation.getItems();
  }
  
  private static List<String> listFolderIds(Portal          portal,
                                            UserCredential  credential) {
    List<String> folderIds =
      new ArrayList<>();
    
    // The root folder id goes first, so a user with no other folders still gets one id.
    folderIds.add(
      FunctionsRegistry.getInstance().getRootFolderId());
    
    // Adds the id of each folder from FolderOperation, in the order fetchFolders returns them.
    folderIds
      .addAll(
        new FolderOperation(portal, credential)
          .fetchFolders()
            .stream()
            .map(FolderDto::getId)
            .collect(Collectors.toList()));
    
    return folderIds;
  }  
}
