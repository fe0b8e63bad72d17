/*
 * Applies a suit quantity reported by the nested goods adapter. Each good is rescaled as count *
 * quantity / old suit number before quantity is saved as the new suit number.
 */
package cc.android.supu.adapter;

/**
 * 套装数目改变监听
 */
class SuitNumWatcher implements CartSuitGoodsAdapter.OnQuantityChangeListener {

    final CartSuitAdapter adapter;
    final int position;

    SuitNumWatcher(CartSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        for(int j=0;j<adapter.suitList.get(position).getSuitGoods().size();j++){
            adapter.suitList.get(position).getSuitGoods().get(j).setCount(adapter.getSuitAt(position).getSuitGoods().get(j).getCount()*quantity/adapter.getSuitAt(position).getSuitNum());
        }
        // Stored last because the loop above uses the old number as its divisor.
        adapter.getSuitAt(position).setSuitNum(quantity);
    }
}
