/*
 * Shows the bank cards in a ListView, followed by one extra footer row. setData must run before
 * any row is drawn, because it supplies the list, the context and the inflater, and it resets the
 * selection. Selection is a list of row positions that callers change through addSelected and
 * removeSelected, and getView reads it to show or hide each card's check icon. The footer is the
 * row at index chooselist.size(), and it is hidden once six or more cards are listed.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.CardListBean;

import java.util.ArrayList;
import java.util.List;

public class
BankListAdapter extends BaseAdapter {

    private List<Integer> seleteds;
    private LayoutInflater inflater = null;


    public List<CardListBean.BankCardBean> chooselist = new ArrayList<> ();
    Context context;
    private View footview;
    int type;


    public void setData(List<CardListBean.BankCardBean> list, Context context) {
        this.chooselist = list;
        seleteds = new ArrayList<> ();
        this.context = context;
        inflater = LayoutInflater.from (context);
        notifyDataSetChanged ();
    }

    @Override
    public int getCount() {
        // The extra count is the footer row that comes after the last card.
        return chooselist.size () + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Duplicates are not checked, so a position added twice needs two removals before it counts as
     * unselected.
     */
    public void addSelected(int position) {
        seleteds.add (position);
    }

    /**
     * Because the parameter is an Integer, List.remove(Object) drops the matching value, not the
     * element at that index.
     */
    public void removeSelected(Integer position) {
        if (seleteds.contains (position)) {
            seleteds.remove (position);
        }
    }

    public boolean isItemSelected(int position) {
        return seleteds.contains (position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 cards, positions 0 to 2 are card rows (type 1) and position 3 is the
        // footer (type 0).
        return position == chooselist.size () ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new card row view is inflated when there is no recycled view or it has no holder. A
        // fresh footer view is inflated at the same moment, and its newbank text is kept in the
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate (R.layout.choose_bankcard_item, null);
            holder = new ViewHolder ();
            holder.bank_name = (TextView) convertView.findViewById (R.id.bank_name);
            holder.select_bank = (ImageView) convertView.findViewById (R.id.select_bank);
            convertView.setTag (holder);
            footview = View.inflate (context, R.layout.choose_newbankcard, null);
            holder.newbank = (TextView) footview.findViewById (R.id.newbank);
        } else {
            holder = (ViewHolder) convertView.getTag ();
        }
        type = getItemViewType (position);
        switch (type) {
            case 0:
                // The footer's position equals the card count, so 6 cards put the footer at
                // position 6, where it is set to GONE.
                if (position >= 6) {
                    footview.setVisibility (View.GONE);
                } else {
                    footview.setVisibility (View.VISIBLE);
                }
                convertView = footview;
                break;
            case 1:
                // Shows the card type followed by the card number's last three digits, in
                // parentheses.
                holder.bank_name.setText (chooselist.get (position).getBank_card_type () + "(" + chooselist.get (position).getBank_card ().substring (chooselist.get (position).getBank_card ().length () - 3) + ")");
                // INVISIBLE still keeps the icon's space, so unselected rows stay aligned with
                // selected ones.
                if (seleteds.contains (position)) {
                    holder.select_bank.setVisibility (View.VISIBLE);
                } else {
                    holder.select_bank.setVisibility (View.INVISIBLE);
                }
                break;
        }


        return convertView;
    }



    private class ViewHolder {
        public TextView bank_name;
        TextView newbank;
        public ImageView select_bank;
    }
}
