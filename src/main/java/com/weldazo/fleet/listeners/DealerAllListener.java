/*
 * Extends BaseAPIListener and adds one callback that receives a ResponseDealerModel.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.ResponseDealerModel;

public interface DealerAllListener extends BaseAPIListener {

    void onDealerAllResponse(ResponseDealerModel responseDealerModel);

    
}
