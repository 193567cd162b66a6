// Stand-in for the Hyphenate IM SDK's EMCallBack (IM and sign-in service; its SDK needs native libraries and servers).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
