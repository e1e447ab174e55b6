/*
 * A PopupWindow that lists SwitchPowerStationBean items in a RecyclerView and shows as a drop-down
 * under a given view, while the owning activity window fades to half opacity. Picking an item
 * passes its position to the IPopupWindowListener and dismisses the popup; the dismiss listener
 * then fades the window back. The bright flag, flipped when each fade ends, decides the direction
 * of the next fade, so show and dismiss must alternate for the fades to pair up.
 */
package com.selrotix.tanwinpc.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.adapter.SwitchPowerStationAdapter;
import com.selrotix.tanwinpc.bean.SwitchPowerStationBean;
import com.selrotix.tanwinpc.util.AnimUtil;
import com.selrotix.tanwinpc.util.AppUtil;

import java.util.List;

/**
 * Drop-down list of SwitchPowerStationBean items that dims the owning activity while it is shown.
 */
public class SwitchPowerStationPopup extends PopupWindow {

    private Context mContext;
    private RecyclerView recyclerView;
    private List<SwitchPowerStationBean> datas;
    private LayoutInflater mInflater;
    private SwitchPowerStationAdapter stationAdapter;
    private int itemResId;

    //popupwindow里的视图背景
    private float bgAlpha = 1f;
    /**
     * False means the next fade dims. It is toggled at the end of every fade animation.
     */
    private boolean bright = false;

    private IPopupWindowListener mOnClickListener;

    /**
     * The width is in dp and is converted in initPopup. The height argument is not applied,
     * because the popup wraps its content. The context must be an Activity, since each fade casts
     * it to one.
     */
    public SwitchPowerStationPopup(Context context, int width, int height, List<SwitchPowerStationBean> list, IPopupWindowListener listener) {
        this.mOnClickListener = listener;
        mContext = context;
        datas = list;
        mInflater = LayoutInflater.from(context);
        itemResId = R.layout.popupwindow_sitchpowerstation;

        initPopup(width,height);
    }

    private void initPopup(int width, int height) {

        View view = mInflater.inflate(R.layout.popupwindow_sitchpowerstation, null);
        setContentView(view);

        setWidth(AppUtil.dip2px(mContext, width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他的不行
        setOutsideTouchable(true);// 设置点击外面是否消失
        setAnimationStyle(R.style.topmenuAnimation);

        // R.id.select is looked up in the popup's own inflated view.
        recyclerView = view.findViewById(R.id.select);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stationAdapter = new SwitchPowerStationAdapter(mContext,datas);
        recyclerView.setAdapter(stationAdapter);

        //列表item点击事件
        stationAdapter.setOnItemListener(new SwitchPowerStationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int stationId) {
                if (mOnClickListener != null) {
                    mOnClickListener.dispose(position);
                }
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
				// Any dismissal, whether by item pick, back key or outside tap, fades the window
				// back.
				toggleBright();
            }
        });

    }

    public void setAdapter(List<SwitchPowerStationBean> list){
        // Hands the new list to the adapter; the datas field keeps the list given to the
        // constructor.
        stationAdapter.setData(list);
    }

    public void showPopupWindow(View v){
        // The popup is offset 15dp right and 5dp down from the anchor, and dimming starts right
        // after it is shown.
        showAsDropDown(v, AppUtil.dip2px(mContext,15),AppUtil.dip2px(mContext,5), Gravity.BOTTOM);
        toggleBright();

    }

    //设置添加屏幕背景透明度
    public void backgroundAlpha(Activity activity, float alpha){
        // lp.alpha sets the opacity of the whole activity window, and it takes effect only once
        // setAttributes is called with lp.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

	private void toggleBright() {
		AnimUtil anim = new AnimUtil();

		//参数设置 - 透明度动画
		anim.setValueAnimator(0.5f,1.0f,350);//0.5f代表透明度起始值;1.0f代表透明度结束值;350代表过渡时间

        anim.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // progress runs from 0.5 to 1.0 over 350ms. Dimming uses 1.5-progress, which goes
                // from 1.0 down to 0.5; brightening uses progress, which goes from 0.5 up to 1.0.
                bgAlpha = bright ? progress : 1.5f - progress;
                backgroundAlpha((Activity) mContext, bgAlpha);//设置窗口透明度
            }
        });

        anim.addEndListener(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped only when the fade ends, so a show and a dismiss within 350ms both read
                // the same flag value.
                bright = !bright;
            }
        });

        anim.startAnimator();
    }

    public interface IPopupWindowListener{
        void dispose(int position);
    }
}
