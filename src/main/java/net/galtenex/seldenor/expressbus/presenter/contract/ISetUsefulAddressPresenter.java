package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Saves a named address of a given type at these coordinates.
 */
public interface ISetUsefulAddressPresenter {
    public void setaddressAsyncTask(final String uid, final String sid, final String type, final String name, final String longitude, final String latitude);
}
