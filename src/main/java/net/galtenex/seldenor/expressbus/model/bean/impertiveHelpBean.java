/*
 * Holds the reply that carries the emergency-calling value: a status code, a message, and a nested
 * data object whose one field is read through its getter.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class impertiveHelpBean {

    /**
     * data : {"emergency_calling":"..."}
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

        private String emergency_calling;

        public String getEmergency_calling() {
            return emergency_calling;
        }
    }
}
