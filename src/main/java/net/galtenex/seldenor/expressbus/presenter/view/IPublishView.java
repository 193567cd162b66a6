/*
 * Two callbacks: onPublishStart takes a non-null publishBean result, and onAccessTokenError takes
 * the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.publishBean;

public interface IPublishView {

    void onPublishStart(@NonNull publishBean publish);

    void onAccessTokenError(Throwable error);

}
