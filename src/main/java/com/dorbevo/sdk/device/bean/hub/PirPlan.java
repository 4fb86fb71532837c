/*
 * Holds a PIR schedule as an array of flags; toString needs plan set and writes each flag followed
 * by a space, so {true, false} prints as "[true false ]".
 */
package com.dorbevo.sdk.device.bean.hub;

public class PirPlan {
    public boolean[] plan;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (boolean e : plan) {
            builder.append(String.valueOf(e)).append(" ");
        }
        builder.append("]");
        return builder.toString();
    }
}
