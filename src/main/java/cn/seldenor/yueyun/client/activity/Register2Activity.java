/*
 * Second step of registration: collects a nickname, real name, ID card number and an agreement
 * toggle, with links to the agreement screen and to login. onCreate keeps the phone and password
 * extras and caps the nickname input. All further work happens in onClick, dispatched by view id.
 * The submit branch checks the inputs in a fixed order and shows one toast for the first failure.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.presenter.implement.RegisterPresenter;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galtenex.seldenor.apublic.util.IsIdCard;

public class Register2Activity extends BaseActivity {

    String phoneNumber;
    String password;
    @Bind(R.id.userregister_nickname)
    ClearEditText userregisterNickname;
    @Bind(R.id.userregister_realname)
    ClearEditText userregisterRealname;
    @Bind(R.id.userregister_identity)
    ClearEditText userregisterIdentity;
    @Bind(R.id.userregister_protocol)
    ImageView userregisterProtocol;
    @Bind(R.id.userregister_check)
    TextView userregisterCheck;
    @Bind(R.id.userregister_commit)
    TextView userregisterCommit;
    RegisterPresenter registerPresenter;
    @Bind(R.id.userregister_login)
    TextView userregisterLogin;
    /**
     * Agreement state; starts true and flips on each tap of userregister_protocol.
     */
    boolean ischeck=true;
    /**
     * Compiles reg on every call and uses matches(), which requires the whole name to fit the
     * pattern, not just a part of it.
     */
    public  boolean isName(String name) {
        String reg = "";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(name);

        return m.matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        //输入框最大长度8位
        userregisterNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    @Override
    public void initView() {
    }

    @Override
    public void viewClick(View v) {

    }

    @OnClick({R.id.userregister_protocol, R.id.userregister_check, R.id.userregister_commit,R.id.userregister_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userregister_protocol:
                // From true, the icon switches to icon_c_choise and the flag to false; from false,
                // it returns to icon_c_choise_on and true.
                if (ischeck){
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise);
                    ischeck=false;
                }else{
                    ischeck=true;
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise_on);

                }
                break;
            case R.id.userregister_check:
                Intent intent = new Intent(Register2Activity.this, ConsumerAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.userregister_commit:
                String Nickname = userregisterNickname.getText().toString();
                String Realname = userregisterRealname.getText().toString();
                String Identity = userregisterIdentity.getText().toString();
                // Each check runs only if all earlier ones passed: empty nickname, then real name
                // against isName, then the ID number via IsIdCard, then the agreement flag. For
                // example, a filled nickname with a failing real name shows only the
                // ralename_no_chinase toast.
                if (StringUtils.isEmpty(Nickname)) {
                        // The empty-nickname case shows the realname_not_empty message.
                        ToastUtil.getToast(this, R.string.realname_not_empty);
                } else if (!isName(Realname)){
                    Toast.makeText(this, R.string.ralename_no_chinase,Toast.LENGTH_SHORT).show();
                }else if (!IsIdCard.isIdCard(Identity)){
                    Toast.makeText(this,R.string.idcard_no_error,Toast.LENGTH_SHORT).show();
                }else if(!ischeck){
                    ToastUtil.getToast(this,R.string.userregister_protocol);
                }
                break;
            case R.id.userregister_login:
                // Login opens LoginActivity and finishes this step, so back does not return to the
                // form.
                Intent loginIntent = new Intent(Register2Activity.this, LoginActivity.class);
                startActivity(loginIntent);
                finish();
                break;
        }

    }

}
