/*
 * Lists the user's coupons for an order and returns the one the user taps to the caller. initList
 * binds an empty list to DataAdapter, then asks CoupleListPresenter for coupons with the stored
 * uid and sid and the order_id extra. onCoupleListStart refills that same list from the response
 * and tells the adapter to redraw. A tap puts the coupon's id and value into a result intent with
 * code 12 and closes the screen. The error callback and any nonzero status each show a toast.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.apublic.util.TimeUtil;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.model.bean.CoupleListItemBean;
import net.galtenex.seldenor.expressbus.model.bean.coupleListBean;
import net.galtenex.seldenor.expressbus.presenter.implement.CoupleListPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICoupleListView;

public class CoupleListActivity extends AppCompatActivity implements ICoupleListView {

    private String order_id;
    private ListView lv;
    private DataAdapter mAdapter;
    /**
     * A raw List of CoupleListItemBean that the adapter holds by reference, so clearing or adding
     * here changes what the ListView shows once notifyDataSetChanged runs.
     */
    private List coupleList;
    private CoupleListPresenter coupleListPresenter;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_list);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(400));// 设置当前activity进入时使用动画
            getWindow().setExitTransition(new Explode().setDuration(400));// 设置当前activity退出时使用动画
        }
        order_id = getIntent().getStringExtra("order_id");
        lv = (ListView) findViewById(R.id.lv);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initList();

    }

    /**
     * The list and adapter are created before the request starts because the response callback
     * clears and fills coupleList and then notifies mAdapter.
     */
    public void initList() {
        coupleList = new ArrayList();
        mAdapter = new DataAdapter(this, coupleList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The id and the value go out as strings built by empty-string concatenation,
                // under the keys id and reduce_price.
                intent.putExtra("id","" + ((CoupleListItemBean)(coupleList.get(position))).getId());
                intent.putExtra("reduce_price", ""+((CoupleListItemBean)(coupleList.get(position))).getValue());
                // 12 is a custom result code, not RESULT_OK, so the caller has to test for 12
                // before it reads id and reduce_price.
                setResult(12, intent);
                // Finishing through onBackPressed delivers the result that was set just above.
                onBackPressed();
            }
        });
        coupleListPresenter = new CoupleListPresenter(CoupleListActivity.this, this);
        coupleListPresenter.couplelistAsyncTask(PreferenceUtil.getValue("uid", CoupleListActivity.this),
                PreferenceUtil.getValue("sid", CoupleListActivity.this), order_id);
    }

    @Override
    public void onAccessTokenError(Throwable error) {
        ToastUtil.getNormalToast(CoupleListActivity.this, "请求优惠券列表失败，请检查网络");

    }

    @Override
    public void onCoupleListStart(@NonNull coupleListBean couple) {
        // Status 0 is success; the list is cleared first so that a repeated response replaces the
        // coupons instead of adding to them.
        if (couple.getStatus() == 0) {
            coupleList.clear();
            for (int i = 0; i < couple.getData().getMy_coupons().size(); i++) {
                CoupleListItemBean item = new CoupleListItemBean();
                item.setState(couple.getData().getMy_coupons().get(i).getState());
                item.setName(couple.getData().getMy_coupons().get(i).getName());
                // The value and the id are stored as strings, and getView shows the value text
                // as-is in the price column.
                item.setValue(couple.getData().getMy_coupons().get(i).getValue()+"");
                // The end time goes through TimeUtil.formatDate2, and getView prefixes it with
                // 有效期至.
                item.setDate(TimeUtil.formatDate2(couple.getData().getMy_coupons().get(i).getEnd_time()));
                item.setId(couple.getData().getMy_coupons().get(i).getId()+"");
                item.setService_type(couple.getData().getMy_coupons().get(i).getService_type()+"");
                coupleList.add(item);
            }
            // One redraw after the whole loop instead of one per item.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), couple.getError_desc());

        }

    }

    /**
     * Adapter over the shared coupon list; getCount returns 0 when the list is null, and the row
     * id is just the position.
     */
    private class DataAdapter extends BaseAdapter {

        private Context context;
        private List<CoupleListItemBean> list;

        public DataAdapter(Context context, List<CoupleListItemBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates the row and looks up its children only when no recycled view is passed in;
            // a recycled row reuses the ViewHolder stored in its tag.
            ViewHolder vh = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.couplelistitem, viewGroup, false);
                vh = new ViewHolder();
                vh.rl = (RelativeLayout) view.findViewById(R.id.RL);
                vh.type = (TextView) view.findViewById(R.id.type);
                vh.end = (TextView) view.findViewById(R.id.end);
                vh.price = (TextView) view.findViewById(R.id.price);
                vh.tip = (TextView) view.findViewById(R.id.tip);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // Reads coupleList, which is the same instance as the adapter's list field.
            vh.type.setText(((CoupleListItemBean) coupleList.get(i)).getName());
            vh.end.setText("有效期至"+ ((CoupleListItemBean) coupleList.get(i)).getDate());
            vh.price.setText((((CoupleListItemBean) coupleList.get(i)).getValue()));
            // Every row gets the same fixed tip, whatever the item holds.
            vh.tip.setText("限快车服务使用");
            return view;
        }

        /**
         * Holds a row's child views, stored as the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            RelativeLayout rl;
            TextView type;
            TextView end;
            TextView price;
            TextView tip;
        }
    }
}
