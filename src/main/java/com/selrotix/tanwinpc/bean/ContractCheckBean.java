/*
 * Mutable holder for a sign-permission flag and an integer type; unset fields stay false and 0,
 * with no validation.
 */
package com.selrotix.tanwinpc.bean;

public class ContractCheckBean {

    private boolean canSign;
    private int type;

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
