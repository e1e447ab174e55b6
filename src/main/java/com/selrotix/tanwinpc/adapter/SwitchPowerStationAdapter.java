/*
 * Shows a list of SwitchPowerStationBean rows in a RecyclerView, each an item_switchpowerstation
 * view with the serial number and a marker on checked rows. setData swaps the list and redraws it.
 * MyViewHolder gets its views through ButterKnife. Each bind rewires the row's click so that it
 * reports that row's position and id to the item listener.
 */
package com.selrotix.tanwinpc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.SwitchPowerStationBean;

import java.util.List;

/**
 * Lists stations by serial number and shows a marker on the ones whose check flag is set.
 */
public class SwitchPowerStationAdapter extends RecyclerView.Adapter<SwitchPowerStationAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
     */
    private List<SwitchPowerStationBean> stationList;
    private ClickChildListener clickChildListener;
    private OnItemClickListener onItemListener;

    public SwitchPowerStationAdapter(Context context, List<SwitchPowerStationBean> stationList) {
        // Kept by reference, not copied, so later edits to the caller's list show up only after a
        // notify call such as setData.
        this.stationList = stationList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the row the parent's layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_switchpowerstation, parent, false));
    }

    /**
     * Replaces the list and redraws every row. A null list gives a count of 0.
     */
    public void setData(List<SwitchPowerStationBean> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Visibility is set in both branches because holders are recycled. The background is only
        // assigned when the marker is shown.
        if (stationList.get(position).isCheck()) {
            holder.station_img.setBackgroundResource(R.mipmap.choose_station);
            holder.station_img.setVisibility(View.VISIBLE);
        } else {
            holder.station_img.setVisibility(View.GONE);
        }
        holder.powerstation_tv.setText(stationList.get(position).getSerialNumber());
        // Rebound on each bind with the item's position and id. A listener must be set via
        // setOnItemListener before any row is tapped.
        holder.powerstation_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onClick(position, stationList.get(position).getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return stationList == null ? 0 : stationList.size();
    }

    public void setOnClickChildListener(ClickChildListener listener) {
        this.clickChildListener = listener;
    }

    public void setOnItemListener(OnItemClickListener listener) {
        // Replaces any earlier listener. The click handler reads this field only when tapped, so
        // the latest listener also gets clicks from rows that were bound before it was set.
        this.onItemListener = listener;
    }

    /**
     * Inner, with non-private fields, because the generated ViewBinder in the same package writes
     * powerstation_tv, station_img and powerstation_ll directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.powerstation_tv)
        TextView powerstation_tv;
        @BindView(R.id.station_img)
        ImageView station_img;
        @BindView(R.id.powerstation_ll)
        RelativeLayout powerstation_ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from the item view. This must run here, before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ClickChildListener {
        void onClick(int position, int pointId);
    }

    /**
     * Same signature as ClickChildListener; pointId receives the item's getId().
     */
    public interface OnItemClickListener {
        void onClick(int position, int pointId);
    }
}
