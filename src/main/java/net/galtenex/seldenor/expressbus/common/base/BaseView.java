/*
 * Contract for views that show a titled loading indicator and hide it.
 */
package net.galtenex.seldenor.expressbus.common.base;

public interface BaseView {

    void showLoading(String title);

    void hideLoading();
}
