/*
 * Shows a vertical list of the suits passed in through the "bean" extra, and sends one suit's
 * goods to the cart endpoint. After the views are bound, setupViews builds the loading dialog and
 * layout manager, then hands suitList to a SuitVAdapter. addToCart shows the dialog, turns the
 * chosen suit into a JSON array with buildCartJson, and sends it with call id 0. onSuccess or
 * onError then hides the dialog, and only a success shows the server's message.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.SuitVAdapter;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.SuitBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 套装列表
 */
@EActivity(R.layout.activity_suit_list)
public class SuitListActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Filled from the "bean" extra before setupViews runs; buildCartJson indexes into it by
     * adapter position, so it must hold the suit at that position.
     */
    @Extra("bean")
    List<SuitBean> suitList;
    @ViewById(R.id.rv_suit)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private SuitVAdapter adapter;
    /**
     * Created in initLayoutManager, so addToCart and both callbacks need setupViews to have run
     * first.
     */
    private LoadingDialog progressDialog;

    @AfterViews
    void setupViews(){
        initLayoutManager();
        adapter=new SuitVAdapter(suitList,this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Besides attaching a vertical LinearLayoutManager, this also creates the loading dialog that
     * addToCart shows.
     */
    private void initLayoutManager() {
        progressDialog = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The request uses call id 0, which onSuccess handles in its case 0. The dialog stays up until
     * onSuccess or onError dismisses it.
     */
    public void addToCart(int position) {
        progressDialog.setMessage(getString(R.string.msg_goods_add_cart));
        progressDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/","saveShopTrolley"),
                buildCartJson(position),this,0).send();
    }

    /**
     * Builds one JSON object per goods item of the suit at position, and tags each with the suit's
     * id. For example, a suit with 2 goods gives a two-element array, and both elements carry the
     * same mandatedPackId. goodsNum takes each item's minimum buy count. If anything throws while
     * building, the method returns the initial value instead of passing the exception on.
     */
    private String buildCartJson(int position) {
        JSONArray jsonArray;
        JSONObject index;
        String jsonStr="";
        try {
            jsonArray=new JSONArray();
            for (int i=0;i<suitList.get(position).getGoodsList().size();i++){
                index=new JSONObject();
                index.put("goodsId",suitList.get(position).getGoodsList().get(i).getGoodsId());
                index.put("goodsNum",suitList.get(position).getGoodsList().get(i).getMinBuyCount());
                index.put("id",suitList.get(position).getGoodsList().get(i).getProductCode());
                index.put("mandatedPackId",suitList.get(position).getId());
                index.put("isMainPrice",suitList.get(position).getGoodsList().get(i).isMainGoods());
                index.put("mandatedPackType", "1");
                index.put("salesPromotion","0");
                jsonArray.put(index);
            }
            jsonStr=jsonArray.toString();
        } catch (Exception ignored) {

        }
        ScreenUtils.log("supuy", jsonStr);
        return jsonStr;
    }

    /**
     * Call 0 is the only request this screen sends. Its reply is parsed as type 0, and the
     * server's message is shown whatever the return code.
     */
    @Override
    public void onSuccess(JSONObject response, int call) {
        progressDialog.dismiss();
        switch (call){
            case 0:
                ResultBean resultBean= ResponseParser.parseByType(response,0);
                CustomToast.showToast(resultBean.getRetMessage(),this);
                break;
        }
    }

    /**
     * Only hides the dialog, so a failed add shows no message here.
     */
    @Override
    public void onError(String error, int call) {
        progressDialog.dismiss();
    }

}
