package com.ralmelia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralmelia.R;

/**
 * Base screen: runs full-screen, sets the subclass layout, binds views, then calls initView and
 * initData in that order.
 */
public abstract class Base2Activity extends AppCompatActivity {

    /**
     * Static, so every activity of this type reuses one Toast and later calls only swap its view.
     * Its views are inflated on the application context, so it keeps no closed screen alive.
     */
    private static Toast toast = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消头部
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(intiLayout());

        // Binding must follow setContentView, because injected views are looked up in the layout
        // just set; initView and initData rely on them.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    //初始化布局的方法
    public abstract int intiLayout();
    //初始化控件的方法
    public abstract void initView();
    //初始化数据的方法
    public abstract void initData();
    //toast
    public void toastLong(String text){

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view=inflater.inflate(R.layout.activity_toast,null);
        TextView textView= view.findViewById(R.id.nam_tos);
        textView.setText(text);

        if(toast == null){
            // Built on the application context because the static field outlives this activity.
            toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            // Despite the method name, the duration is short.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }else {
            toast.setView(view);
            toast.show();
        }

    }

}
