/*
 * Shows the user's bank cards in a list loaded through BankcardPresenter and hands the tapped card
 * back to the caller. setData builds a presenter whose callback, on success, refills chooselist,
 * creates or refreshes the BankListAdapter and marks the card whose type matches the bankcard_name
 * extra; on failure it passes the server's error text to reLogin. A tap on an unselected card
 * makes it the only entry of mlist and finishes with its type and id as the result. A tap on the
 * row after the last card opens AddNewcradAty, and returning from that screen reloads the list.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.BankListAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.CardListBean;
import cn.seldenor.yueyun.client.presenter.implement.BankcardPresenter;
import cn.seldenor.yueyun.client.presenter.view.ICardListView;

import java.util.ArrayList;
import java.util.List;

public class BankcardAty extends BaseActivity {
    @Bind(R.id.bankcard_list)
    ListView bankcardList;
    /**
     * Cards from the last successful load, in list order; a list position below its size indexes
     * straight into it.
     */
    public List<CardListBean.BankCardBean> chooselist = null;
    /**
     * Created on the first successful load, so it is null until then; later loads reuse it.
     */
    private BankListAdapter mAdapter;
    /**
     * The chosen card; it is cleared before every add, so it holds zero or one entry.
     */
    public List<CardListBean.BankCardBean> mlist = new ArrayList<>();
    String bankcard_name;

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);
        setTitle(R.string.select_bankcard,"",false,0,null);
        // chooselist must exist before setData runs, because the callback clears and refills it in
        // place.
        chooselist = new ArrayList<>();
        // Type of the card to preselect (the caller's label, as this screen returns it), matched
        // against each card's getBank_card_type() once the list has arrived.
        bankcard_name =  getIntent().getStringExtra("bankcard_name");
        setData();
        // Same preselection pass as in the load callback, run over whatever chooselist holds right
        // after setData returns.
        for(int i =0 ; i<chooselist.size();i++){
            if(bankcard_name.equals(chooselist.get(i).getBank_card_type())){
                mlist.clear();
                mAdapter.addSelected(i);
                mlist.add(chooselist.get(i));
            }
        }


        bankcardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the item after the last card opens the "add new card" screen
                if(position==chooselist.size()){
                    Intent intent =new Intent(BankcardAty.this,AddNewcradAty.class);
                    startActivityForResult(intent,2);
                }else{
                    // A tap on the already selected card deselects it and leaves mlist empty, so
                    // the screen stays open and sends no result.
                    if(mAdapter.isItemSelected(position)){
                        mAdapter.removeSelected(position);
                        mlist.remove(chooselist.get(position));
                    }else{
                        // Otherwise the selection is replaced: with card 0 selected, a tap on
                        // position 2 empties mlist, marks position 2 and leaves mlist holding card
                        // 2.
                        mlist.clear();
                        mAdapter.addSelected(position);
                        mlist.add(chooselist.get(position));
                    }

                    mAdapter.notifyDataSetChanged();
                    // A result is sent and the screen closed only when a card is chosen, with its
                    // type and id as the bankcard_name and bankcard_id extras.
                    if(mlist.size()>0){
                        Intent intent =new Intent();
                        intent.putExtra("bankcard_name",mlist.get(0).getBank_card_type());
                        intent.putExtra("bankcard_id",mlist.get(0).getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                }
            }
        });




    }

    /**
     * Each call builds a new presenter and starts a fresh load; the list, adapter and selection
     * change only inside the success callback.
     */
    private void setData() {

        BankcardPresenter bankcardPresenter = new BankcardPresenter(BankcardAty.this, new ICardListView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
            }

            @Override
            public void onLoginStart(@NonNull CardListBean call) {

                // A succeed value of 1 means success; any other value sends the error description
                // to reLogin and leaves the shown list as it was.
                if(call.getSucceed()==1){
                    chooselist.clear();
                    chooselist.addAll(call.getBank_card());

                    // The adapter is attached to the ListView only once; later loads give the same
                    // adapter the refilled list.
                    if(mAdapter==null) {
                        mAdapter=new BankListAdapter();
                        bankcardList.setAdapter(mAdapter);
                        mAdapter.setData(chooselist, BankcardAty.this);
                    }else{
                        mAdapter.setData(chooselist, BankcardAty.this);
                    }
                    // setData starts with no selection, so the preselected card is marked again.
                    for(int i =0 ; i<chooselist.size();i++){
                        if(bankcard_name.equals(chooselist.get(i).getBank_card_type())){
                            mlist.clear();
                            mAdapter.addSelected(i);
                            mlist.add(chooselist.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    reLogin(call.getError_desc());
                }

            }
        });
        // Sends the request; the callback above handles the reply.
        bankcardPresenter.bindweixinAsyncTask();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the add-card screen, which sets no result: the list is loaded again.
        if(requestCode==2){
            setData();
        }
    }

}
