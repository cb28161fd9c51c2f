/*
 * List adapter for cart rows: getView fills each recycled row from an orderDetailTitlebean, and
 * the count buttons and checkbox write straight back into that bean. Every change then calls
 * goods_price on the ShopCarinfact passed in, so the owner can react to new counts and selections.
 * The adapter itself handles clicks for all rows, finding the row's bean through an array in the
 * button's tag.
 */
package com.ralmelia.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralmelia.R;
import com.ralmelia.util.RoundImagecfView;
import com.ralmelia.util.ShopCarinfact;

import java.text.DecimalFormat;
import java.util.List;

public class Shopitem2Adater extends BaseAdapter implements View.OnClickListener {

    /**
     * Kept by reference, so check state and counts written here are seen by whoever holds the same
     * list; it must not be null, as getCount calls size on it.
     */
    private List<orderDetailTitlebean> cartList;
    private LayoutInflater inflater;
    private Context mContext;
    ShopCarinfact shopCarinfact;

    public Shopitem2Adater(Context mContext, List<orderDetailTitlebean> cartList, ShopCarinfact shopCarinfact) {
        this.mContext = mContext;
        this.cartList = cartList;
        this.shopCarinfact=shopCarinfact;
        inflater = LayoutInflater.from(mContext);//获得布局填充器
    }


    @Override
    public int getCount() {
        return cartList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so code reading a row must index the list it passed in rather than call
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate only when no recycled row is offered; the holder goes into the view's tag so
        // later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_shopcaritem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.cartName.setText(cartList.get(position).getName());

        // "#.00" forces two decimals but no leading zero: 12.5 prints 12.50 and 0.5 prints .50; a
        // null or non-numeric price throws before any text is set.
        DecimalFormat fnum = new DecimalFormat("#.00");
        double price=Double.parseDouble(cartList.get(position).getPrice());
        viewHolder.cartPrice.setText("¥" + fnum.format(price));



        //设置图片
        RequestOptions requestOptions=new RequestOptions()
                .error(R.mipmap.ct_13)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The logo name is appended to a fixed base path; a failed load shows the ct_13 mipmap,
        // and all results are cached on disk.
        Glide.with(mContext)
                .load("http://203.0.113.10:80/mf/profile/"+cartList.get(position).getLogo())
                .apply(requestOptions)
                .into(viewHolder.cartPhoto);

        viewHolder.cartCotext.setText("规格："+cartList.get(position).getSize() + "  " + cartList.get(position).getColor());
        viewHolder.test.setText(cartList.get(position).getNum());

        //加入按钮
        Object[] object = new Object[]{cartList.get(position), viewHolder.test,viewHolder.cartPrice};
        // Both buttons share this array; onClick reads the bean at index 0 and the count view at
        // index 1, so the order must be kept.
        viewHolder.jian.setTag(object);
        viewHolder.add.setTag(object);
        viewHolder.jian.setOnClickListener(this);
        viewHolder.add.setOnClickListener(this);



        // The recycled row's listener is detached first, so restoring the state leaves the bean
        // of the row's previous position alone.
        viewHolder.cbAgree1.setOnCheckedChangeListener(null);
        viewHolder.cbAgree1.setChecked(cartList.get(position).isIscheck());
        //checkbox

        viewHolder.cbAgree1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
            //设置第position个是否被选中
                cartList.get(position).setIscheck(isChecked);
                // Position is captured per bind and the listener is replaced on the next bind, so
                // a checkbox only writes to the bean of the row it currently shows.
                shopCarinfact.goods_price();
            }
        });





        return convertView;
    }

    @Override
    public void onClick(View v) {

            if (v.getId()==R.id.add) {
                Object[] objects= (Object[]) v.getTag();
                //添加
                orderDetailTitlebean bean= (orderDetailTitlebean) objects[0];
                TextView tv= (TextView) objects[1];
                // addNum returns the new count; it is written back as text to both the bean and
                // the row so the two stay equal.
                int num=bean.addNum();
                bean.setNum(""+num);
                tv.setText(""+num);
                shopCarinfact.goods_price();
            }
            if (v.getId()==R.id.jian) {
                //减少
                Object[] objects= (Object[]) v.getTag();
                orderDetailTitlebean bean= (orderDetailTitlebean) objects[0];
                TextView tv= (TextView) objects[1];
                // Whatever subNum returns is shown as is; any lower limit on the count lives in
                // subNum, not here.
                int num=bean.subNum();
                bean.setNum(""+num);
                tv.setText(""+num);

                Double.parseDouble(bean.getPrice());
                shopCarinfact.goods_price();

            }
    }

    static class ViewHolder {
        @InjectView(R.id.cb_agree1)
        CheckBox cbAgree1;
        @InjectView(R.id.cart_photo)
        RoundImagecfView cartPhoto;
        @InjectView(R.id.cart_name)
        TextView cartName;
        @InjectView(R.id.cart_cotext)
        TextView cartCotext;
        @InjectView(R.id.cart_price)
        TextView cartPrice;
        @InjectView(R.id.jian)
        TextView jian;
        @InjectView(R.id.test)
        TextView test;
        @InjectView(R.id.add)
        TextView add;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }

}
