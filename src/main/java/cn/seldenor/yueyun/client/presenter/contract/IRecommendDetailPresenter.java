/*
 * Starts a request taking an int flag, page_no and page_size.
 */
package cn.seldenor.yueyun.client.presenter.contract;

public interface IRecommendDetailPresenter {
    void YanZhengAsyncTask(int flag, int page_no, int page_size);
}
