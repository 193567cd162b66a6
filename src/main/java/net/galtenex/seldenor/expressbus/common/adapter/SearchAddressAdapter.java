/*
 * Shows address search results from the AMap search library in a list. The constructor hands the
 * context, the PoiItem list and the row layout id to BaseRecyclerAdapter, and convert fills one
 * row from one PoiItem.
 */
package net.galtenex.seldenor.expressbus.common.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.expressbus.R;

public class SearchAddressAdapter extends BaseRecyclerAdapter<PoiItem>{

    public SearchAddressAdapter(Context context, List<PoiItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, PoiItem poiItem) {
        // The POI title goes into the tv_address_start view and its snippet into tv_detail, so the
        // chosen layout must contain both ids.
        holder.setText(R.id.tv_address_start, poiItem.getTitle());
        holder.setText(R.id.tv_detail, poiItem.getSnippet());
    }

}
