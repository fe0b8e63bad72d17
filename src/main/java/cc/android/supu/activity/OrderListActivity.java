/*
 * Shows a vertical list of the orders passed in under the "orderLists" extra and starts payment
 * for a chosen row. startPay opens the pay screen with request code 100 and the row position.
 * onPayResult reads that position back from the result. If the paid order was the only one, it
 * opens that order's detail and closes this screen; otherwise it drops the order from the list.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.OrderListAdapter;
import cc.android.supu.bean.OrderBean;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_list)
public class OrderListActivity extends BaseActionBarActivity {

    @ViewById(R.id.rv_order_list)
    RecyclerView recyclerView;

    /**
     * Set from the intent extra before init runs. startPay and onPayResult index into it by
     * adapter position, so it must match the rows the adapter shows.
     */
    @Extra("orderLists")
    List<OrderBean> orderList;

    private LinearLayoutManager layoutManager;

    private OrderListAdapter adapter;


    @AfterViews
    void init(){
        setupList();
    }

    private void setupList(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list object that startPay and onPayResult read, so row
        // positions and list indexes agree.
        adapter = new OrderListAdapter(orderList, this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OrderListItemClickListener(this));
    }

    /**
     * position must be a valid index into orderList. It is sent along with the order id and code
     * so the result can say which row was paid.
     */
    public void startPay(int position){
        PayActivity_.intentFor(this).orderId(orderList.get(position).getId()).
                orderCode(orderList.get(position).getOrderCode()).position(position).fromOrderList(true).startForResult(100);
    }

    @OnActivityResult(100)
    void onPayResult(int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            // -1 is the fallback when the result carries no "position" extra; in that case the
            // list is left unchanged.
            int pos = data.getIntExtra("position", -1);
            if(pos != -1){
                // A size of 1 means the paid order was the last one, so its detail screen replaces
                // an empty list.
                if(orderList.size() == 1){
                    OrderDetailActivity_.intent(this).orderCode(orderList.get(0).getOrderCode()).start();
                    finish();
                }else{
                    orderList.remove(pos);
                    // The adapter is rebuilt on the shortened list rather than notified of the
                    // removal.
                    adapter = new OrderListAdapter(orderList, this);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }
}
