/*
 * Shows shopping-cart entries in a list, one row per cartListbean, reusing row views through a
 * ViewHolder stored as the row's tag. getView fills the name, formatted price, image and
 * size/colour text, and wires the row's controls. The minus and plus buttons share the adapter's
 * own onClick, which reads the row's item and count view back from the button tag, changes the
 * count, and reports it through ShopCarinfact.goods_count. Toggling the row check box writes the
 * flag into the item and asks ShopCarinfact.goods_price to recompute. The adapter keeps the
 * caller's list reference, so the beans it edits are the caller's objects.
 */
package com.ralmelia.ui.activity.Adater;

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
import com.ralmelia.bean.cartListbean;
import com.ralmelia.util.RoundImagecfView;
import com.ralmelia.util.ShopCarinfact;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Implements OnClickListener so one listener instance serves the minus and plus buttons of every
 * row; the per-row data travels in each button's tag instead of in the listener.
 */
public class ShopitemAdater extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<cartListbean> cartList;
    private Context mContext;
    /**
     * Callback to the owning screen: goods_price after a check change, goods_count with cart id
     * and new quantity after a plus or minus tap.
     */
    ShopCarinfact shopCarinfact;
    public ShopitemAdater(Context context, List<cartListbean> list, ShopCarinfact shopCarinfact) {
        this.mContext = context;
        this.cartList = list;
        this.shopCarinfact = shopCarinfact;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count follows the shared list's current size, so items the caller adds or removes
        // show up on the next refresh.
        return cartList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_shopcaritem, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the row view, so a recycled convertView skips the ButterKnife
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cartName.setText(cartList.get(position).getProduct_name());
        //保留两位小数
        DecimalFormat df =new  DecimalFormat("#.00");
        double d = Double.parseDouble(cartList.get(position).getNew_price());


        holder.cartPrice.setText("¥"+df.format(d));
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image path is the item's sku_logo appended to a fixed base URL;
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image in Glide's disk
        // cache.
        Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + cartList.get(position).getSku_logo()).apply(options).into(holder.cartPhoto);


        holder.cartCotext.setText("规格：" + cartList.get(position).getSize_name() + "  " + cartList.get(position).getColor_name());
        holder.test.setText(cartList.get(position).getNum());

        // Tag layout read back by onClick: index 0 is the bean, index 1 the count TextView. The
        // tag is replaced on every bind, so a recycled row's buttons act on the item now shown.
        Object[] objects = new Object[3];
        objects[0] = cartList.get(position);
        objects[1] = holder.test;

        objects[2] = holder.cartPrice;

        holder.jian.setTag(objects);
        holder.add.setTag(objects);
        holder.jian.setOnClickListener(this);
        holder.add.setOnClickListener(this);

        // detach the recycled row's listener so it doesn't update the previous item
        holder.cbAgree1.setOnCheckedChangeListener(null);
        // Setting the state while no listener is attached keeps this restore from writing into the
        // bean or triggering goods_price.
        holder.cbAgree1.setChecked(cartList.get(position).isIscheck());
        holder.cbAgree1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Captures the final position of this bind. The flag is stored before goods_price
                // runs, so the recomputed total sees the new selection.
                cartList.get(position).setIscheck(isChecked);
                shopCarinfact.goods_price();
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, not by listener, since both share this instance.
        if (v.getId() == R.id.add) {
            Object[] objects = (Object[]) v.getTag();
            cartListbean cartItem = (cartListbean) objects[0];
            // The count from addNum is written back to the bean as text, shown in the row, and
            // sent with the cart id, keeping bean, screen and owner in step.
            int number = cartItem.addNum();
            cartItem.setNum(number + "");
            ((TextView) objects[1]).setText(number + "");
            shopCarinfact.goods_count(cartItem.getCart_id(), number + "");

        }
        if (v.getId() == R.id.jian) {
            Object[] objects = (Object[]) v.getTag();
            cartListbean cartItem = (cartListbean) objects[0];
            // Same path as plus. Any lower limit on the count comes from subNum, not from this
            // method.
            int number = cartItem.subNum();

            cartItem.setNum(number + "");
            ((TextView) objects[1]).setText(number + "");

            Double.parseDouble(cartItem.getNew_price());

            shopCarinfact.goods_count(cartItem.getCart_id(), number + "");
        }
    }

  /**
   * Static, so holders carry no reference to the adapter. Every annotated id must exist in
   * activity_shopcaritem, or inject fails while the row is created.
   */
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
        @InjectView(R.id.add)
        TextView add;
        @InjectView(R.id.test)
        TextView test;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
