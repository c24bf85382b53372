/*
 * Opens OrderStateActivity for a tapped order that is not yet confirmed. For a confirmed order it
 * shows a toast saying the order has ended and its details cannot be viewed.
 */
package com.sylavan.ecoach.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.util.ToastUtil;
import com.sylavan.ecoach.ui.order.OrderInfo;
import com.sylavan.ecoach.ui.order.OrderStateActivity;

class OrderItemClickListener  implements AdapterView.OnItemClickListener
{
    final OrderFragment fragment;

    OrderItemClickListener(OrderFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
        // 减去下拉刷新列表的头部
        int index = position -1;
        // getConfirmed returning true is treated as a finished order, which never opens the detail
        // screen.
        if(!((OrderInfo)this.fragment.orders.get(index)).getConfirmed())
        this.fragment.startActivity(OrderStateActivity.newIntent(this.fragment.getActivity().getApplicationContext(), (OrderInfo)this.fragment.orders.get(index)));
        else  ToastUtil.show(this.fragment.getActivity().getApplicationContext(), "订单已结束，不能查看详情");
    }
}
