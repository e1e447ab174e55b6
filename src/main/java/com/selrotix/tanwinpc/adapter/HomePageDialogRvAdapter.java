/*
 * Lists RecommendInfoBean entries. Each row shows the entry's info text, plus a checked icon and
 * green text when isFinish is true, or an unchecked icon and grey text when it is false.
 * setStringList replaces the whole list, and every bind looks up its views again from the holder's
 * item view.
 */
package com.selrotix.tanwinpc.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.RecommendInfoBean;
import com.selrotix.tanwinpc.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomePageDialogRvAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Starts as an empty list, so the count is 0 before any data arrives. setStringList may
     * replace it with null, which getItemCount also treats as 0 rows.
     */
    private List<RecommendInfoBean.ListEntity> listEntities=new ArrayList<>();
    /**
     * tv and img are overwritten on every bind and only used inside that bind.
     */
    private TextView tv;
    private ImageView img;

    public void setStringList(List<RecommendInfoBean.ListEntity> list){
        this.listEntities = list;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.item_homepage_dialog);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        tv = (TextView) holder.getItemView().findViewById(R.id.item_tv);
        img = (ImageView) holder.getItemView().findViewById(R.id.item_select);
        // Only the first row hides its divider. The other rows set it back to VISIBLE because
        // holders are recycled, and a holder that was once at position 0 would otherwise keep its
        // divider hidden.
        if(position==0){
            holder.getView(R.id.item_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.item_line).setVisibility(View.VISIBLE);
        }
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // entry's state. For example, a finished entry gets the select icon and #2FC651 text.
        if(listEntities.get(position).isFinish()){
            img.setImageResource(R.mipmap.select);
            tv.setTextColor(Color.parseColor("#2FC651"));
        }else{
            img.setImageResource(R.mipmap.unselect);
            tv.setTextColor(Color.parseColor("#666666"));
        }
        holder.setText(R.id.item_tv,listEntities.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return listEntities==null?0:listEntities.size();
    }
}
