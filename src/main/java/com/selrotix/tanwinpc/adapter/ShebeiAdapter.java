/*
 * Shows one card per ShebeiBean.ListInfo, with the brand as the card title. Below the title, each
 * bind rebuilds the card's inner LinearLayout from scratch. It first adds one leading row whose
 * texts are left as inflated, then one row per getSnList entry holding that entry's sn and model.
 */
package com.selrotix.tanwinpc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.ShebeiBean;
import com.selrotix.tanwinpc.util.CommonViewHolder;

import java.util.List;

/**
 * 设备信息array
 */

public class ShebeiAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    OnclickItem onclickItem;


    public void setOnclickItem(ShebeiAdapter.OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    Context mContext;
    List<ShebeiBean.ListInfo> bean;

    /**
     * beans must not be null, because getItemCount calls size on it directly.
     */
    public ShebeiAdapter(Context context, List<ShebeiBean.ListInfo> beans) {
        mContext = context;
        bean = beans;

    }

    public void setData(List<ShebeiBean.ListInfo> beans) {
        bean = beans;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.shebei_1);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        holder.setText(R.id.title,bean.get(position).getBrand());
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.lin_add);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Clearing first is needed because holders are recycled. Without it, the rows of the
        // previous brand would stay and the new rows would be appended after them.
        linearLayout.removeAllViews();
        // The loop runs size + 1 times. j = 0 is the extra leading row, and each j from 1 to size
        // fills in entry j - 1. With 2 serial entries, three rows are added: the leading row,
        // entry 0 and entry 1. getSnList must not be null.
        for (int j = 0; j < bean.get(position).getSnList().size() + 1; j++) {
            // Inflating with a null parent means the layout_ attributes on the root of shebei_2
            // are not applied. addView then gives the row the LinearLayout's default layout
            // params.
            View view = inflater.inflate(R.layout.shebei_2, null);//加载单个布局
            TextView tv1 = (TextView) view.findViewById(R.id.title1);
            TextView tv2 = (TextView) view.findViewById(R.id.title2);
            if (j != 0) {
                tv1.setText(bean.get(position).getSnList().get(j - 1).getSn());
                tv2.setText(bean.get(position).getSnList().get(j - 1).getModel());
            }
            linearLayout.addView(view);//往LinearLayout里面加View
        }

    }


    @Override
    public int getItemCount() {
        return bean.size();
    }

    public interface OnclickItem {
        void onClicked(String num);
    }
}
