/*
 * Shows a scrolling list of countries parsed from a raw JSON resource and returns the user's pick
 * to the caller that started it for a result.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.CountryAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CountryBean;
import com.melrovel.lvke.utils.CommonUtils;

/**
 * Lists the countries of the country code file; the one tapped is handed back with result 0x02
 * as countryName and countryCode.
 */
public class CountryActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_country;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);
        CountryAdapter adapter = new CountryAdapter(this);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        rvCountry.setAdapter(adapter);
        // CommonUtils.getFromRaw supplies the JSON text, and fastjson turns its array into
        // CountryBean rows.
        adapter.setNewData(JSON.parseArray(CommonUtils.getFromRaw(this), CountryBean.class));
        adapter.setOnItemClickListener((parent, holder, position) -> {
            // the name as the row shows it, in the app's language
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            Intent data = new Intent();
            data.putExtra("countryName", name.getText().toString());
            // The code comes from the data item at the tapped position, not from the row's views.
            data.putExtra("countryCode", adapter.getItem(position).getCountry_code());
            // 0x02 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must compare
            // against 2 to read the extras. Backing out instead leaves RESULT_CANCELED with no
            // data.
            setResult(0x02, data);
            finish();
        });
    }
}
