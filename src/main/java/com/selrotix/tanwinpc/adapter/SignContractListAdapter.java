/*
 * Displays contract names from NewExamineContractBean.ListBean entries and reports row taps by
 * position to a listener set through setItemClick. setData replaces the whole list, and getData
 * returns that same list, so the caller can look up the tapped entry.
 */
package com.selrotix.tanwinpc.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.NewExamineContractBean;
import com.selrotix.tanwinpc.util.CommonViewHolder;

import java.util.List;

public class SignContractListAdapter extends RecyclerView.Adapter<CommonViewHolder> {


    /**
     * mData is null until setData is called. getItemCount returns 0 in that case, so no row is
     * bound against it.
     */
    private List<NewExamineContractBean.ListBean> mData;
    private OnAdapterItemClick itemClick;

    public SignContractListAdapter() {

    }

    public void setItemClick(OnAdapterItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setData(List<NewExamineContractBean.ListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public List<NewExamineContractBean.ListBean> getData() {
        return mData;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.include_text_image);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        holder.setText(R.id.tv_msg, mData.get(position).getContractName());
        // A new listener is set on every bind and captures the position of that bind. Because
        // setData calls notifyDataSetChanged, every row is rebound and picks up its current
        // position.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that happens before setItemClick has been called is ignored.
                if (itemClick != null)
                    itemClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public interface OnAdapterItemClick {
        void onClick(int position);
    }
}
