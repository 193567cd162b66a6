/*
 * Lists the user's bank cards with a masked number, the holder name and a delete button. A tap on
 * delete opens one confirmation popup that is kept for later taps. Confirming sends the card id to
 * DeleteBankcardPresenter. If the returned status is 0, the card is taken out of the list the
 * adapter was built with, all rows are refreshed and the popup closes.
 */
package cn.seldenor.yueyun.client.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.BankBean;
import cn.seldenor.yueyun.client.model.entity.BaseStatusEntity;
import cn.seldenor.yueyun.client.presenter.implement.DeleteBankcardPresenter;
import cn.seldenor.yueyun.client.presenter.view.IDeleteBankcardView;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.apublic.util.ToastSingleUtil;
import net.galtenex.seldenor.apublic.widget.CustomPopupWindow;

/**
 * 我的银行卡的适配器
 */

public class MyBankcardAdapter extends BaseRecyclerAdapter<BankBean.BankCardBean> {

    List<BankBean.BankCardBean> mData;
    Activity mContext;
    private CustomPopupWindow mDeleteWindow;

    public MyBankcardAdapter(Activity context, List<BankBean.BankCardBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
        // This kept list is the one showDeleteWindow reads the popup title from and DeleteCard
        // removes from.
        mData=datas;
        mContext=context;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final BankBean.BankCardBean bankCardBean) {

        holder.setText (R.id.bank_name,bankCardBean.getBank_card_type ());
        String bankno=bankCardBean.getBank_card ();
        // Only the first four and last three characters are kept, so the number must have at least
        // four characters. For example, 1234567890123456 becomes 1234**** **** ****456.
        String bankNo=bankno.substring (0,4)+"**** **** ****"+bankno.substring (bankno.length ()-3,bankno.length ());
        holder.setText (R.id.bankcard_num,bankNo);
        holder.setText (R.id.cardholder,bankCardBean.getName ());
        holder.setOnClickListener (R.id.card_detele, new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it follows the current layout.
                showDeleteWindow (holder.getLayoutPosition (),bankCardBean.getId ());
            }
        });
    }

    private void showDeleteWindow(final int position, final int id) {
        // On the first call, the popup and its cancel listener are built once. Later calls reuse
        // them.
        if(mDeleteWindow == null){
            mDeleteWindow = new CustomPopupWindow(mContext)
                    .setPopLayoutId(R.layout.pop_mybankcard)
                    .create();
            View view = mDeleteWindow.getContentView();
            TextView btnCancel =  (TextView)view.findViewById(R.id.detele_bankcard_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteWindow.dismiss();
                }
            });
        }
        // 弹窗复用，标题和确认按钮需按当前点击的卡重新设置
        View view = mDeleteWindow.getContentView();
        TextView btnSubmit = (TextView)view.findViewById(R.id.detele_bankcard_commit);
        TextView tvTitle=(TextView)view.findViewById (R.id.detele_bankcard_title);
        tvTitle.setText ("确认要删除“"+mData.get (position).getBank_card_type ()+"卡”吗？");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each time the popup opens, the listener is replaced, so confirm always acts on
                // the most recently tapped card.
                DeleteCard (position,id);
            }
        });
        mDeleteWindow.setPopGravity(Gravity.CENTER);
        mDeleteWindow.show();
    }

    /**
     * A new presenter and callback are made for each request. Any status other than 0 leaves the
     * list and the popup as they are.
     */
    private void DeleteCard(final int position, int id) {
        DeleteBankcardPresenter presenter=new DeleteBankcardPresenter (mContext, new IDeleteBankcardView () {
            @Override
            public void onAccessTokenError(Throwable e) {

            }

            @Override
            public void onYanZhengStart(@NonNull BaseStatusEntity call) {
                if(call.getStatus()==0){
                    ToastSingleUtil.showShort (mContext,"删除成功！");
                    mData.remove (position);
                    notifyDataSetChanged ();
                    mDeleteWindow.dismiss();
                }
            }
        });
        // Starts the request for this card id. The result comes back through onYanZhengStart.
        presenter.YanZhengAsyncTask (id);
    }
}
