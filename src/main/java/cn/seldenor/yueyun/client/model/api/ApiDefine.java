/*
 * Holds the HTTP API's base URL constants. The private constructor stops instantiation, and two of
 * the constants hold the same value.
 */
package cn.seldenor.yueyun.client.model.api;

/**
 * 接口地址常量
 */
public class ApiDefine {
    private ApiDefine(){}

    public static final String API_BASE_URL = "https://api.taxiapp.example/api/";
    public static final String HOST_BASE_URL = "https://api.taxiapp.example/api/";
    public static final String HOST_ROOT_URL = "https://api.taxiapp.example/";


}
