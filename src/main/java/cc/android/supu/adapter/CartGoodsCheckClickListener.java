package cc.android.supu.adapter;

import android.view.View;
import android.widget.CheckBox;

import cc.android.supu.activity.GoodsCartActivity;

/**
 * Asks the v2 cart to set the opposite of a goods row's checkbox. The box updates when the cart
 * comes back and the rows are bound again.
 */
class CartGoodsCheckClickListener implements View.OnClickListener {

    final GoodsCartItemAdapter adapter;
    final int position;
    final CheckBox checkBox;

    CartGoodsCheckClickListener(GoodsCartItemAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    /**
     * The adapter's activity must be a GoodsCartActivity, or this cast throws.
     */
    @Override
    public void onClick(View view) {
        ((GoodsCartActivity) adapter.activity).onItemSelectChanged(adapter.groupIndex, position, !checkBox.isChecked());
    }
}
