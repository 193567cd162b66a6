/*
 * Shows the user's saved home and company addresses and lets the user replace or delete them.
 * onResume fills each label from PublicUtils or falls back to a hint. Tapping a row opens
 * SelectAddressActivity for a result, with request code 3 for home or 4 for company. A RESULT_OK
 * reply refills the label from the "home_address" or "company_address" preference. A long press
 * asks for confirmation and then sends an empty address through HomeAddPresenter or
 * CompanyAddPresenter; on success the label, the preference and the PublicUtils value are all
 * cleared.
 */
package cn.seldenor.yueyun.client.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.CompanyAddPresenter;
import cn.seldenor.yueyun.client.presenter.implement.HomeAddPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.expressbus.ui.activity.SelectAddressActivity;

public class AddressCommonAty extends BaseActivity {


    @Bind(R.id.common_address_home)
    TextView commonAddressHome;
    @Bind(R.id.common_home)
    LinearLayout commonHome;
    @Bind(R.id.common_address_company)
    TextView commonAddressCompany;
    @Bind(R.id.common_company)
    LinearLayout commonCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_common);
        ButterKnife.bind(this);
        setTitle(R.string.common_address,
                "",
                false,
                0,
                null);
        // The delete runs from the negative button, which carries the ensure label; the positive
        // button, labelled abrogate, only closes the dialog.
        commonHome.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddressCommonAty.this);
            builder.setMessage(getString(R.string.sure_delete_homeaddress));
            builder.setNegativeButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                   deleteHomeAddress();
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton(getString(R.string.abrogate), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
            // Returning true consumes the long press, so the row's click handler does not also
            // open the address picker.
            return true;
            }
        });
        // This is the same dialog as for the home row, but confirming deletes the company address.
        commonCompany.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressCommonAty.this);
                builder.setMessage(getString(R.string.sure_delete_companyaddress));
                builder.setNegativeButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       deleteCompanyAddress();
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton(getString(R.string.abrogate), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onActivityResult. A non-empty stored
        // value (PublicUtils reads the same preferences) is shown, and a null or empty one falls
        // back to the hint.
        if (PublicUtils.getInstance().getHomeBuilding()!=null&&
                !StringUtils.isEmpty(PublicUtils.getInstance().getHomeBuilding())){
            commonAddressHome.setText(PublicUtils.getInstance().getHomeBuilding());
        }else {
            // Only the hint is set and any text already in the label stays, so the hint shows only
            // while the label is empty.
            commonAddressHome.setHint(getString(R.string.please_homeaddress));
        }
        if (PublicUtils.getInstance().getWorkBuilding()!=null&&
                !StringUtils.isEmpty(PublicUtils.getInstance().getWorkBuilding())){
            commonAddressCompany.setText(PublicUtils.getInstance().getWorkBuilding());
        }else {
            commonAddressCompany.setHint(getString(R.string.please_companyaddress));
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    @OnClick({R.id.common_home, R.id.common_company})
    public void onClick(View view) {
        // Both rows pass the current city from PublicUtils and inFlag 2. The request code and mode
        // differ per row, and the request code picks the branch in onActivityResult.
        switch (view.getId()) {
            case R.id.common_home:
                Log.i("AddressCommonAty", "========onClick: " + PublicUtils.getInstance().getCity());
                actionStartForResult(AddressCommonAty.this, 3, PublicUtils.getInstance().getCity(), 2, 1);
                break;
            case R.id.common_company:
                // Request code 4 and mode 2 mark the company row.
                actionStartForResult(AddressCommonAty.this, 4, PublicUtils.getInstance().getCity(), 2, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, so a cancelled picker leaves the label unchanged. The returned
        // Intent is not read; the label shows whatever the preference holds when this runs.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // For the home result, the label takes the current "home_address" preference, which
            // may be empty.
            commonAddressHome.setText(PreferenceUtil.getValue("home_address", getBaseContext()));
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            commonAddressCompany.setText(PreferenceUtil.getValue("company_address", getBaseContext()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 删除家庭地址
     */
    private void deleteHomeAddress() {
        // Deletes by sending an empty string as the new home address.
        HomeAddPresenter addpresenter = new HomeAddPresenter(AddressCommonAty.this, new IYanZhengView() {

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // Only succeed == 1 clears anything. Any other reply hands its error text to
                // reLogin, and the address stays shown.
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(),
                            getString(R.string.delete_success));
                    // Empty text makes the hint visible, matching what onResume shows for an empty
                    // stored address.
                    commonAddressHome.setText("");
                    commonAddressHome.setHint(getString(R.string.please_homeaddress));
                    // Clears the stored preference, or onResume would show the old address again.
                    PreferenceUtil.setEdit("home_address", "", getBaseContext());
                    // Also clears the value that onResume reads through PublicUtils.
                    PublicUtils.getInstance().setHomeBuilding("");
                } else {
                    reLogin(call.getError_desc());
                }
            }

            @Override
            public void onAccessTokenError(Throwable error) {
                // A transport error leaves the label and the stored values untouched.
                ToastUtil.getNormalToast(getBaseContext(), getString(R.string.delete_fail));
            }

        });
        addpresenter.agreeAsyncTask("");

    }

    /**
     * 删除公司地址
     */
    private void deleteCompanyAddress() {
        // Same flow as deleteHomeAddress for the company address, clearing "company_address".
        CompanyAddPresenter addpresenter = new CompanyAddPresenter(AddressCommonAty.this, new IYanZhengView() {

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // The same success rule as the home delete applies: only succeed == 1 clears the
                // company label and stored values.
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(),
                            getString(R.string.delete_success));
                    commonAddressCompany.setText("");
                    commonAddressCompany.setHint(getString(R.string.please_companyaddress));
                    PreferenceUtil.setEdit("company_address", "", getBaseContext());
                    // Keeps PublicUtils in step with the cleared preference, so onResume shows the
                    // company hint.
                    PublicUtils.getInstance().setWorkBuilding("");
                } else {
                    reLogin(call.getError_desc());
                }
            }

            @Override
            public void onAccessTokenError(Throwable error) {
                ToastUtil.getNormalToast(getBaseContext(), getString(R.string.delete_fail));
            }

        });
        addpresenter.agreeAsyncTask("");

    }


    /**
     * Casts context to Activity, so callers must pass an Activity; both calls here pass this
     * screen. The extras city, inFlag and mode go to SelectAddressActivity as given, and
     * requestCode comes back in onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void actionStartForResult(Context context, int requestCode,
                                     String city, int inFlag, int mode) {
        Intent intent = new Intent(context,
                SelectAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("inFlag", inFlag);
        intent.putExtra("mode", mode);
        // From Lollipop on, the picker opens with a scene-transition animation built from this
        // activity; below that it starts with no options.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(AddressCommonAty.this).toBundle());

        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);

        }
    }
}
