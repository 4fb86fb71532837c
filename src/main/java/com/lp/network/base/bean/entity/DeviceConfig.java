/*
 * Carries a list of PIR plan settings through one getter and setter; the list is null until set.
 */
package com.lp.network.base.bean.entity;

import java.util.List;

public class DeviceConfig {

    private List<PIRPlanConfig> PIRPlanList;

    public List<PIRPlanConfig> getPIRPlanList(){
        return PIRPlanList;
    }

    public void setPIRPlanList(List<PIRPlanConfig> PIRPlanList){
        this.PIRPlanList = PIRPlanList;
    }
}
