/*
 * Declares the check-my-order request taking uid and sid; CheckMyOrderPresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ICheckMyOrderPresenter {
    public void checkmyorderAsyncTask(final String uid, final String sid);
}
