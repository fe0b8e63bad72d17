package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.PCStoreAdapter;
import cc.android.supu.bean.PCStoreBean;
import cc.android.supu.view.OnItemClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The stores where a service order's cards can be used (storeList: the stores' JSON objects
 * without the list's brackets, as the order screens hand them on); a store's phone area calls it.
 */
@EActivity(R.layout.activity_pc_store)
public class PCStoreActivity extends BaseActionBarActivity {

    @Extra
    String storeList;

    @ViewById
    RecyclerView recyclerView;

    private List<PCStoreBean> stores;

    @AfterViews
    void initViews() {
        setTitle("适用门店");
        stores = new Gson().fromJson("[" + storeList + "]", new TypeToken<List<PCStoreBean>>() {
        }.getType());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        PCStoreAdapter adapter = new PCStoreAdapter(stores, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                try {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + stores.get(position).getPhone())));
                } catch (Exception e) {
                    // the call could not be started
                }
            }

        });
        recyclerView.setAdapter(adapter);
    }
}
