/*
 * Holds the reply that carries the help phone number: a status code, a message, and a nested data
 * object whose only field is that number.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class needHelpBean {

    /**
     * data : {"help_mobile":"..."}
     * status : 0
     * error_desc : 数据拉取成功
     */

    private DataBean data;
    private int status;
    private String error_desc;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getError_desc() {
        return error_desc;
    }

    public static class DataBean {

        private String help_mobile;

        public String getHelp_mobile() {
            return help_mobile;
        }
    }
}
