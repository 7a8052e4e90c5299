/*
 * Builds a FoldersDto that holds every folder of the given list, in list order.
 */
package com.tormerel.rest.api.webauthor.agol.folder.service.dto;

import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;

import java.util.List;

public class FoldersDtoFactory {

  private FoldersDtoFactory() { }
  
  public static FoldersDto create(List<FolderDto> folders) {
    var foldersDto =
      new FoldersDto();

    foldersDto.addFolders(folders);

    return foldersDto;
  }
}
