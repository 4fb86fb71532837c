/*
 * Maps the share-handling codes 1 and 2 to AGREE and REFUSE; getHandleShareType returns null for
 * any other number.
 */
package com.lp.teckin.common.constant;

public enum HandleShareType {
    AGREE(1), REFUSE(2);

    HandleShareType(int num) {
        this.num = num;
    }

    private int num;

    public int getNum() {
        return num;
    }

    public static HandleShareType getHandleShareType(int num) {
        if (num == AGREE.getNum()) {
            return AGREE;
        } else if (num == REFUSE.getNum()) {
            return REFUSE;
        }
        return null;
    }
}
