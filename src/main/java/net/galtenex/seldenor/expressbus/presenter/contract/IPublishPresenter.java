package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Publishes a ride request: service type, car pooling, start time, origin, destination, offered
 * price, duration, distance and seat count.
 */
public interface IPublishPresenter {
    public void publishAsyncTask(final String uid, final String sid, final String service_type_id, final String car_pooling, final String start_time,
                                 final String origin_building, final String origin_lon, final String origin_lat,
                                 final String destination_building, final String destination_lon, final String destination_lat,
                                 final String offer_price, final String offer_duration, final String offer_distance, final String seat_num);
}
