/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

/** A bool dp equal to a value; type names the dp as "dp" + its id, e.g. "dp1". */
public class BoolRule extends Rule {
    private String type;
    private boolean value;

    public static BoolRule newInstance(String type, boolean value) {
        BoolRule rule = new BoolRule();
        rule.type = type;
        rule.value = value;
        return rule;
    }

    public String getType() {
        return type;
    }

    public boolean getValue() {
        return value;
    }
}
