/*
 * Callback for tapping a list item's more action, given its ProductType.
 */
package com.lp.teckin.home.listener;

import com.lp.teckin.common.bean.ProductType;

public interface DeviceListListener {

    void onItemMoreClick(ProductType productType);
}
