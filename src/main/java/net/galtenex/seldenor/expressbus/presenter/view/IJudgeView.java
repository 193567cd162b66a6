/*
 * Two callbacks: onJudgeStart takes a non-null judgeBean result, and onAccessTokenError takes the
 * error's Throwable.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.judgeBean;

public interface IJudgeView {

    void onJudgeStart(@NonNull judgeBean judge);

    void onAccessTokenError(Throwable error);

}
