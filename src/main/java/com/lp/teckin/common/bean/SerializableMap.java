package com.lp.teckin.common.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A dps map that can travel in an intent.
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
