package com.lp.teckin.common.bean;

import java.util.List;

/**
 * A group of the camera tab: the devices of one product type.
 */
public class DeviceItem<T> {
    private ProductType productType;
    private List<T> datas;

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
