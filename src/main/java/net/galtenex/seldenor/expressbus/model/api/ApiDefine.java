/*
 * Holds the fixed server base URLs as constants; the private constructor blocks instantiation.
 */
package net.galtenex.seldenor.expressbus.model.api;

/**
 * API定义类
 */
public class ApiDefine {

    private ApiDefine() {
    }

    public static final String HOST_BASE_URL = "https://api.taxiservice.example/api/";
    public static final String API_BASE_URL = "https://api.taxiservice.example/api/";
}
