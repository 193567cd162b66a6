/*
 * Runs an asynchronous AMap keyword search for points of interest and passes the matches to the
 * SelectAddressActivity view. search stores each new query in mQuery and registers this presenter
 * as listener. onPoiSearched forwards only results whose query equals mQuery, so an earlier,
 * superseded search is dropped.
 */
package net.galtenex.seldenor.expressbus.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import net.galtenex.seldenor.expressbus.common.base.BasePresenter;
import net.galtenex.seldenor.expressbus.common.util.ToastSingleUtil;
import net.galtenex.seldenor.expressbus.ui.activity.SelectAddressActivity;

public class SelectAddressPresenter extends BasePresenter<SelectAddressActivity> implements PoiSearch.OnPoiSearchListener {

    private PoiSearch.Query mQuery;

    public void search(String city, String keyWord, boolean cityLimit) {
        // A null or empty keyword falls back to the city name as the search term.
        String search = TextUtils.isEmpty(keyWord) ? city : keyWord;
        mQuery = new PoiSearch.Query(search, "", city);
        mQuery.setCityLimit(cityLimit);
        // Asks for the first page, numbered 0, with up to 30 items.
        mQuery.setPageSize(30);
        mQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(mView, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        mView.hideLoading();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(mQuery)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    mView.onPoiSearchSuccess(poiItems);
                }
            } else {
                // A null result or query shows a toast. A non-success code shows nothing beyond
                // hiding the loading state.
                ToastSingleUtil.showShort(mView, "未搜索到结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

}
