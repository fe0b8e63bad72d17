/*
 * Shows search-history keywords as a list with no header. While the footer is visible, a footer
 * row offers a clear-history button. Each keyword row gets a click listener that receives this
 * adapter and the row's list index, and the clear button's listener receives this adapter.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.HistoryBean;

import java.util.LinkedList;

public class HistoryListAdaper extends HeaderFooterAdapter{
	private LinkedList<HistoryBean> historyList;
    Activity activity;
   
    public HistoryListAdaper(LinkedList<HistoryBean> history,Activity activity) {
        super();
        this.historyList = history;
        this.activity=activity;
    }
    
    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new HistoryViewHolder(view);
    }

    private HistoryBean getHistory(int position) {
        return historyList.get(position);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is already the index into historyList, because HeaderFooterAdapter subtracts
        // the header slot, and this adapter never has one.
        HistoryViewHolder userHolder = (HistoryViewHolder) holder;
        HistoryBean v = getHistory(position);
        userHolder.keywordView.setText(v.getSearchkey());
 
        // A new listener is set on every bind, so a recycled row reports its current index rather
        // than the one it first showed.
        userHolder.itemView.setOnClickListener(new HistoryItemClickListener(this, position));
        
    }

    /**
     * The footer row exists only while footerVisible is set through setFooterVisible,
     * setFooterEnabled or setLoading, and finishUpdate clears it.
     */
    @Override
    public boolean hasFooter() {
    	// 是否有脚型视图
    	
        return isFooterVisible();
    }
    

	@Override
	public int getBasicItemCount() {
		// A null list counts as empty, so the adapter can be built before any history is loaded.
		if(historyList != null){
			return historyList.size();
		}
		return 0;
	}
	
	@Override
	public int getBasicItemType(int position) {
		return 0; // 无多样布局
	}
	
	@Override
	public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
		// Swaps the load-more footer for the clear-history layout, and bindFooterViewHolder below
		// casts to this matching holder type.
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_history_view, parent, false);
		return new FooterClearViewHolder(view);	
	}
	
	@Override
	public void bindFooterViewHolder(RecyclerView.ViewHolder holder,int position) {
		final FooterClearViewHolder clearViewHolder = (FooterClearViewHolder) holder;
		// 设置清除按钮监听
		clearViewHolder.clearView.setOnClickListener(new HistoryClearClickListener(this));
	} 
		// 脚ViewHolder
	private class FooterClearViewHolder extends RecyclerView.ViewHolder {
		// 按钮
		public TextView clearView;	
		
		public FooterClearViewHolder(View itemView) {
			super(itemView);			
			// 按钮
			clearView = (TextView) itemView.findViewById(R.id.btn_clear);
			
		}
				
	}
    
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView keywordView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            keywordView =(TextView) itemView.findViewById(R.id.tv_historyitem);
        }
    }
}
