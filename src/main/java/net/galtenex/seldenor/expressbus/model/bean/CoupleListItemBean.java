/*
 * Mutable row model for the coupon list; values are copied in through setters rather than parsed.
 * Unlike the server coupon, id and date are strings here, so the int id and the seconds end_time
 * must be converted when a row is filled.
 */
package net.galtenex.seldenor.expressbus.model.bean;

/**
 * One coupon row of the coupon list screen, filled from coupleListBean.
 */
public class CoupleListItemBean {

    private int state;
    private String name;
    private String value;
    private String date;
    private String id;
    private String service_type;

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
