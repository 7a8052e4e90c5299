package com.tormerel.rest.api.flexjs.resource;

import com.tormerel.rest.api.flexjs.dto.EStatusDto;

/**
 * FLEX JS REST root of {@link IRestResource} bean hierarchy which provides status of value holder.
 */
public interface IRestResourceRoot extends IRestResource
{
    /**
     * @return {@link EStatusDto}
     */
    EStatusDto getStatus();
}
