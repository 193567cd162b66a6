package cn.seldenor.yueyun.client.presenter.contract;

public interface IIncomePresenter {
    /**
     * page, page_length and startTime are passed as given, with no bounds checked here.
     */
    void YanZhengAsyncTask(int page, int page_length, String startTime);
}
