/*
 * Declares evalutePriceAsyncTask, taking distance, duration, service type and appointment time;
 * EvalutePricePresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface IEvalutePricePresenter {
    public void evalutePriceAsyncTask(final String distance, final String duration, final String service_type, final String appointment_time);
}
