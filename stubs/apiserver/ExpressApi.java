package apiserver;

/**
 * Stand-in for the express bus's API server (net.galtenex.seldenor.expressbus ApiDefine.API_BASE_URL):
 * the routes of its ApiService, registered on ApiServer. (Placeholder: its endpoints are being written.)
 */
class ExpressApi {

    static void register(ApiServer server) {
    }
}
