/*
 * Holds the status code and message of a reply, filled by Gson from JSON keys of the same names.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class cancelBean {

    /**
     * status : 0
     * error_desc : 数据拉取成功
     */

    private int status;
    private String error_desc;

    public int getStatus() {
        return status;
    }

    public String getError_desc() {
        return error_desc;
    }
}
