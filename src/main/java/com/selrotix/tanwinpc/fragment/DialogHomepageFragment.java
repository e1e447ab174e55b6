/*
 * Shows a borderless dialog that lists RecommendInfoBean entries in a RecyclerView under a title.
 * Both are read from the fragment arguments under the keys "title" and "list". It extends the
 * platform android.app.DialogFragment rather than the androidx one. Tapping the close image calls
 * back() on the listener given to setDialogHomepageListener, so that setter has to run before the
 * dialog can be closed this way.
 */
package com.selrotix.tanwinpc.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.adapter.HomePageDialogRvAdapter;
import com.selrotix.tanwinpc.bean.RecommendInfoBean;
import com.selrotix.tanwinpc.bean.StationNodeDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DialogHomepageFragment extends DialogFragment {

    private TextView tvTitle;
    private String title;
    private HomePageDialogRvAdapter dialogRvAdapter;
    private RecyclerView recyclerView;
    private List<StationNodeDetailBean.NodeInfoEntity.CreditEntity.ListEntity> lists = new ArrayList<>();
    private List<RecommendInfoBean.ListEntity> listEntities = new ArrayList<>();

    private DialogHomepageListener dialogHomepageListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_homepage, container);
        tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
        Bundle bundle = getArguments();

        // Without arguments, the title view keeps its layout text and listEntities stays the empty
        // ArrayList it was created with.
        if (bundle != null) {
            title = bundle.getString("title");
            // The list is read as a parcelable ArrayList, so callers have to store it with
            // putParcelableArrayList under this same key.
            listEntities = bundle.getParcelableArrayList("list");
            tvTitle.setText(title);
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.img_xxx);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHomepageListener.back();
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_dialog);
        dialogRvAdapter = new HomePageDialogRvAdapter();
        // The layout manager is set before the adapter so the RecyclerView can lay out rows. The
        // data is handed over last, once the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(dialogRvAdapter);
        dialogRvAdapter.setStringList(listEntities);

        return v;
    }

    public void setDialogHomepageListener(DialogHomepageListener dialogHomepageListener) {
        this.dialogHomepageListener = dialogHomepageListener;
    }


    /**
     * back() fires on the close-image tap. sure carries four star values and an advice text.
     */
    public interface DialogHomepageListener {
        void back();

        void sure(float evaluateStar1, float evaluateStar2, float evaluateStar3, float evaluateStar4, String advice);
    }
}
