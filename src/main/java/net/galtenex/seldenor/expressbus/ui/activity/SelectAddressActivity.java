/*
 * Lets the user search places in a chosen city, then either return one as the picked address or
 * save it as the home or company address. Typed text goes through search() to the presenter, whose
 * results come back in onPoiSearchSuccess and fill the shared mDataList behind the list. A tap on
 * a result is routed by mAddressSelectMode. Mode 0 ends the screen with result code 10 and the
 * place's title and coordinates. Modes 1 and 2 send the place to the server through
 * setUsefulAddressPresenter and store it in preferences on success. Saved home and company
 * addresses are returned directly with codes 11 and 12, with no search.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.apublic.CityPickerActivity;
import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.apublic.util.SpannableUtil;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.adapter.SearchAddressAdapter;
import net.galtenex.seldenor.expressbus.common.base.BaseActivity;
import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;
import net.galtenex.seldenor.expressbus.common.listener.OnRecyclerItemClickListener;
import net.galtenex.seldenor.expressbus.common.util.LUtil;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.common.util.WindowUtil;
import net.galtenex.seldenor.expressbus.model.bean.setAddressBean;
import net.galtenex.seldenor.expressbus.presenter.SelectAddressPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.SetUsefulAddressPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ISetUsefulView;

public class SelectAddressActivity extends BaseActivity<SelectAddressActivity, SelectAddressPresenter> {

    /**
     * Request code that marks CityPickerActivity results in onActivityResult; both the tv_city
     * listener and onSelectCity launch the picker with it.
     */
    private static final int REQUEST_CODE_PICK_CITY = 233;
    private TextView mTvCity;
    private RecyclerView mRvSearch;
    private EditText mEtSearch;
    private List<PoiItem> mDataList;
    private SearchAddressAdapter mAdapter;
    private LinearLayout mLlHomeCompanyAddress;
    private TextView mTvHome, mTvCompany;
    private String mLocationCity, mHomeAddress, mCompanyAddress;
    private String mCity, mLastSearch;
    /**
     * Taken from the intent only when inFlag is 2; otherwise it starts at 0 and is switched to 1
     * or 2 by onSetHomeAddress or onSetCompanyAddress. Each result tap reads it, and so does the
     * save callback.
     */
    private int mAddressSelectMode;//0 click select address, 1 set home address, 2 set company address
    /**
     * Read from the "inFlag" extra, default 1; only the value 2 is handled specially, by hiding
     * the home/company shortcuts and reading the mode from the intent.
     */
    private int mInFlag;

    /**
     * Hold the tapped place between the save request and its callback, which writes them to
     * preferences; they are filled only in modes 1 and 2.
     */
    private String my_company;
    private String my_home;
    private Double my_home_lon;
    private Double my_home_lat;
    private Double my_company_lon;
    private Double my_company_lat;
    private SetUsefulAddressPresenter setUsefulAddressPresenter;

    @Override
    protected SelectAddressPresenter initPresenter() {
        return new SelectAddressPresenter();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        // Explode window transitions exist only from API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(300));
            getWindow().setExitTransition(new Explode().setDuration(300));
        }
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mRvSearch = (RecyclerView) findViewById(R.id.rv_search);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvHome = (TextView) findViewById(R.id.tv_home);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mLlHomeCompanyAddress = (LinearLayout) findViewById(R.id.ll_home_company_address);
        mTvCity.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                startActivityForResult(new Intent(SelectAddressActivity.this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);

            }

        });
        // Created here, before any result can be tapped, because modes 1 and 2 call
        // setaddressAsyncTask on it.
        initSetUsefulAddressPresenter();


    }

    @Override
    protected void initData() {
        super.initData();
        // Reports RESULT_OK by default when the user leaves without picking; setResultData
        // replaces it with 10, 11 or 12.
        setResult(RESULT_OK);
        mDataList = new ArrayList<>();
        // This city drives both the label and every search until the city picker replaces it.
        mCity = getIntent().getStringExtra("city");
        mInFlag = getIntent().getIntExtra("inFlag", 1);
        if (mInFlag == 2) {
            // With no "mode" extra, the default 1 means a tapped result is saved as the home
            // address.
            mAddressSelectMode = getIntent().getIntExtra("mode", 1);
            mLlHomeCompanyAddress.setVisibility(View.GONE);
        }

        mLocationCity = mCity;
        mTvCity.setText(mLocationCity);
        // Whether these are empty decides if tapping a shortcut returns the saved address or
        // switches into set mode.
        mHomeAddress = PreferenceUtil.getValue("home_address", getBaseContext());
        mCompanyAddress = PreferenceUtil.getValue("company_address", getBaseContext());

        if (!TextUtils.isEmpty(mHomeAddress)) {
            // With a saved address the label shows the prefix on one line and the address on the
            // next, and the prefix is passed as the part for SpannableUtil.changePartText; without
            // one, the layout's own label text is used.
            mTvHome.setText(SpannableUtil.changePartText(this, 3, R.color.black, 14, "家\n" + mHomeAddress, "家"));
        } else {
            mTvHome.setText(SpannableUtil.changePartText(this, 3, R.color.black, 14, mTvHome.getText().toString(), "家"));
        }
        if (!TextUtils.isEmpty(mCompanyAddress)) {
            mTvCompany.setText(SpannableUtil.changePartText(this, 3, R.color.black, 14, "公司\n" + mCompanyAddress, "公司"));
        } else {
            mTvCompany.setText(SpannableUtil.changePartText(this, 3, R.color.black, 14, mTvCompany.getText().toString(), "公司"));
        }

        // The first search runs with the empty field before the watcher is attached, so the list
        // fills as soon as the screen opens.
        showLoading();
        search();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skips a search when the text matches the last searched text. mLastSearch starts
                // null, so the first change always searches. The comparison uses untrimmed text
                // while search() trims, so adding a space re-runs the same keyword.
                if (!charSequence.toString().equals(mLastSearch)) {
                    mLastSearch = charSequence.toString();
                    LUtil.e(mLastSearch);
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Every search uses the trimmed field text and the current mCity, so a city change takes
     * effect only from the next search.
     */
    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        mPresenter.search(mCity, keyword, true);
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    public void onSelectCity(View v) {
        startActivityForResult(new Intent(this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
    }

    /**
     * With no saved home, the shortcuts are hidden and mode 1 is set, so the next result tap saves
     * home. Otherwise code 11 is returned, with coordinates parsed by Double.valueOf from the
     * strings stored under "home_lat" and "home_lon".
     */
    public void onSetHomeAddress(View v) {
        if (TextUtils.isEmpty(mHomeAddress)) {
            mLlHomeCompanyAddress.setVisibility(View.GONE);
            mAddressSelectMode = 1;
        } else {
            // Latitude is passed before longitude, matching setResultData's parameter order.
            setResultData(11, mHomeAddress, Double.valueOf(PreferenceUtil.getValue("home_lat", getBaseContext())), Double.valueOf(PreferenceUtil.getValue("home_lon", getBaseContext())));
        }
    }

    /**
     * Same as onSetHomeAddress, but for the company address: mode 2, result code 12 and the
     * "company_*" preference keys.
     */
    public void onSetCompanyAddress(View v) {
        if (TextUtils.isEmpty(mCompanyAddress)) {
            mLlHomeCompanyAddress.setVisibility(View.GONE);
            mAddressSelectMode = 2;
        } else {
            setResultData(12, mCompanyAddress, Double.valueOf(PreferenceUtil.getValue("company_lat", getBaseContext())), Double.valueOf(PreferenceUtil.getValue("company_lon", getBaseContext())));
        }
    }

    /**
     * The same list instance is cleared and refilled, never replaced, because the adapter and the
     * click listener both read mDataList. The first call sets up the adapter, layout manager,
     * divider and touch listener once; later calls only notify. For example, 5 results and then 3
     * leave 3 items and trigger one notifyDataSetChanged.
     */
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {
        mDataList.clear();
        mDataList.addAll(poiItems);
        if (mAdapter == null) {
            mAdapter = new SearchAddressAdapter(SelectAddressActivity.this, mDataList, R.layout.item_search_address);
            mRvSearch.setLayoutManager(new LinearLayoutManager(SelectAddressActivity.this));
            mRvSearch.addItemDecoration(new DividerItemDecoration(SelectAddressActivity.this, LinearLayoutManager.VERTICAL));
            mRvSearch.setAdapter(mAdapter);
            mRvSearch.addOnItemTouchListener(new OnRecyclerItemClickListener(mRvSearch) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    // The layout position indexes mDataList directly, which holds because the
                    // adapter is built on this same list.
                    PoiItem poiItem = mDataList.get(holder.getLayoutPosition());

                    if (mAddressSelectMode == 0) {
                        setResultData(10, poiItem.getTitle(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    } else if (mAddressSelectMode == 1) {
                        Log.i("889", "1");
                        my_home = poiItem.getTitle();
                        my_home_lon = poiItem.getLatLonPoint().getLongitude();
                        my_home_lat = poiItem.getLatLonPoint().getLatitude();
                        // uid and sid come from preferences, the coordinates are sent as strings,
                        // and the last argument is "0" for home, against "1" for company below.
                        setUsefulAddressPresenter.setaddressAsyncTask(PreferenceUtil.getValue("uid", SelectAddressActivity.this),
                                PreferenceUtil.getValue("sid", SelectAddressActivity.this), my_home, String.valueOf(my_home_lon), String.valueOf(my_home_lat), "0");

                    } else if (mAddressSelectMode == 2) {
                        Log.i("889", "2");
                        my_company = poiItem.getTitle();
                        my_company_lon = poiItem.getLatLonPoint().getLongitude();
                        my_company_lat = poiItem.getLatLonPoint().getLatitude();
                        setUsefulAddressPresenter.setaddressAsyncTask(PreferenceUtil.getValue("uid", SelectAddressActivity.this),
                                PreferenceUtil.getValue("sid", SelectAddressActivity.this), my_company, String.valueOf(my_company_lon),
                                String.valueOf(my_company_lat), "1");

                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder holder) {

                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onSetHomeAddressSuccess(PoiItem poiItem) {

    }

    public void onSetCompanyAddressSuccess(PoiItem poiItem) {

    }

    /**
     * Hides the keyboard, adds the address, lat and lng extras for codes 10, 11 and 12 (the only
     * codes passed in this class), then leaves through onBackPressed so the caller gets this
     * result.
     */
    private void setResultData(int resultCode, String address, double lat, double lng) {
        WindowUtil.hideSoftInput(this);
        if (resultCode == 10 || resultCode == 11 || resultCode == 12) {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            setResult(resultCode, intent);
        } else {
            setResult(resultCode);
        }
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data changes the city. No search is started here; the
        // next search uses the new city.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                mCity = data.getStringExtra("picked_city");
                mTvCity.setText(mCity);
            }
        }
    }

    /**
     * On a succeed value of 1, the place chosen for the current mode is written to preferences
     * under the keys onSetHomeAddress and onSetCompanyAddress read back. The code then updates the
     * cached address and label, tells PublicUtils, and finishes. Any other value shows the
     * server's error_desc, and a transport error shows a network-failure toast.
     */
    public void initSetUsefulAddressPresenter() {
        setUsefulAddressPresenter = new SetUsefulAddressPresenter(this, new ISetUsefulView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(SelectAddressActivity.this, "设置地址失败,请检查网络");
            }

            @Override
            public void onSetAddressStart(@NonNull setAddressBean call) {
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(SelectAddressActivity.this, "设置地址成功");
                    if (mAddressSelectMode == 1) {
                        PreferenceUtil.setEdit("home_address", my_home, getBaseContext());
                        // Coordinates are stored as strings through String.valueOf; later reads
                        // parse them back with Double.valueOf.
                        PreferenceUtil.setEdit("home_lon", String.valueOf(my_home_lon), getBaseContext());
                        PreferenceUtil.setEdit("home_lat", String.valueOf(my_home_lat), getBaseContext());
                        mHomeAddress = my_home;
                        mTvHome.setText(my_home);
                        PublicUtils.getInstance().setHomeBuilding(my_home);
                        finish();
                    } else if (mAddressSelectMode == 2) {
                        PreferenceUtil.setEdit("company_address", my_company, getBaseContext());
                        PreferenceUtil.setEdit("company_lon", String.valueOf(my_company_lon), getBaseContext());
                        PreferenceUtil.setEdit("company_lat", String.valueOf(my_company_lat), getBaseContext());
                        mCompanyAddress = my_company;
                        mTvCompany.setText(my_company);
                        PublicUtils.getInstance().setWorkBuilding(my_company);
                        finish();

                    }
                    // Shows the shortcut row again, which was hidden when set mode was entered.
                    mLlHomeCompanyAddress.setVisibility(View.VISIBLE);

                } else {
                    ToastUtil.getNormalToast(SelectAddressActivity.this, call.getError_desc());
                }
            }
        });
    }
}
