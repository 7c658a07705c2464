package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.CountryAdapter;
import com.melrovel.lvke.bean.CountryBean;
import com.melrovel.lvke.utils.CommonUtils;

/**
 * Lists the countries of the country code file; the one tapped becomes Constant.countryCode, the
 * code the account calls use, and is handed to the listener.
 */
public class ChooseCountryDialog extends Dialog {

    public ChooseCountryDialog(Context context, CountryListener listener) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        setContentView(R.layout.dialog_choose_country);

        RecyclerView rvCountry = findViewById(R.id.rv_country);
        CountryAdapter adapter = new CountryAdapter(context);
        rvCountry.setLayoutManager(new LinearLayoutManager(context));
        rvCountry.setAdapter(adapter);
        // The rows come from the raw country code file, parsed as a JSON array of CountryBean.
        adapter.setNewData(JSON.parseArray(CommonUtils.getFromRaw(context), CountryBean.class));
        adapter.setOnItemClickListener((parent, holder, position) -> {
            CountryBean bean = adapter.getItem(position);
            // Set before the listener runs, so the listener already sees the new code.
            Constant.countryCode = bean.getCountry_code();
            // the name as the row shows it, in the app's language
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            listener.onCountryChoose(name.getText().toString(), bean.getCountry_code());
            // The dialog closes after any pick.
            dismiss();
        });
    }

    public interface CountryListener {
        void onCountryChoose(String countryName, String countryCode);
    }
}
