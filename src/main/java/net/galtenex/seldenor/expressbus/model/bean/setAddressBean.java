/*
 * Holds the reply to saving an address: a success flag and a message, with no data.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class setAddressBean {

    /**
     * succeed : 1
     * error_desc : 数据拉取成功
     */

    private int succeed;
    private String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public String getError_desc() {
        return error_desc;
    }
}
